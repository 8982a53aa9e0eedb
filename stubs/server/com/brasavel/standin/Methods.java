/*
 * Dispatches each named web-service call to a handler stored in a method-name table, after
 * checking the caller's mobile number, SMS PIN and session state. The handler's result becomes an
 * ordered tag/value reply whose STCODE is "0" on success and "1" on failure. Handlers read trimmed
 * request tags through Req, change the shared Store (members, wallets, transactions, top-ups,
 * vouchers, orders) and throw Refused when validation fails, which call turns into a failure
 * reply. All dispatch runs while holding the Store's monitor, so handlers never interleave. The
 * constructor fills the table group by group, and a later put under the same name replaces an
 * earlier one.
 */
package com.brasavel.standin;

import com.brasavel.standin.Store.*;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The methods of the recharge web-service stand-in (see RechargeWebService), by SOAP/form method name; MRREQ tags as RequestBuilder and RequestXmlBuilder write them. */
class Methods {
	/**
	 * One request's tags. The field me is set by call for every method outside OPEN and stays null
	 * for the open ones.
	 */
	static final class Req {
		final Map<String, String> q;
		Member me;

		Req(Map<String, String> q) { this.q = q; }

		/**
		 * A tag that is absent gives "", and every value is trimmed, so " 9876543210 " and
		 * "9876543210" are treated the same.
		 */
		String s(String tag) { return q.getOrDefault(tag, "").trim(); }

		/**
		 * A missing or non-numeric tag reads as 0, which the amount checks then refuse.
		 */
		double d(String tag) { return num(s(tag)); }
	}

	/**
	 * Created with suppression and a writable stack trace both disabled, so throwing it records no
	 * stack trace. It only carries the message that call sends back.
	 */
	private static final class Refused extends RuntimeException {
		Refused(String msg) { super(msg, null, false, false); }
	}

	/**
	 * Methods in OPEN skip the login check. Methods in BEFORE_OTP are also allowed while a session
	 * is still waiting for its OTP.
	 */
	private static final Set<String> OPEN = Set.of("DoLogin", "ForgotPassword", "MembershipEnquiry"),
			BEFORE_OTP = Set.of("MapDeviceID", "ValidateOTP", "DoLogout");
	private static final String RIGHTS = rights();
	private static final List<String> CIRCLES = List.of("Delhi", "Gujarat", "Karnataka", "Maharashtra", "Mumbai");
	/**
	 * Row layouts by position: OFFERS is {id, name, price, box type id}, and PRODUCTS is {id,
	 * category id, name, dealer price, MRP, shipping, description}. ECOM_GetProductList finds a
	 * category's name at CATS[id - 1], so category ids must run from 1 in order.
	 */
	private static final Object[][] BOXES = {{"1", "SD Box"}, {"2", "HD Box"}}, CONNS = {{"1", "New Connection"}, {"2", "Multi Room"}},
			LANGS = {{"1", "Hindi"}, {"2", "Gujarati"}, {"3", "Tamil"}},
			OFFERS = {{"101", "SD Basic Pack 1 month", 1499.0, "1"}, {"102", "SD Family Pack 3 months", 1999.0, "1"}, {"201", "HD Premium Pack 1 month", 1999.0, "2"}},
			CATS = {{1, "Mobile Accessories"}, {2, "Electronics"}},
			PRODUCTS = {{101, 1, "Power Bank 10000mAh", 899.0, 1199.0, 50.0, "Fast charging power bank"},
					{102, 1, "USB-C Cable", 149.0, 249.0, 30.0, "1 m braided cable"}, {201, 2, "Bluetooth Speaker", 1299.0, 1999.0, 80.0, "Portable speaker"}};
	/**
	 * Choice lists for UB_GetMasterList, keyed by field id. Each row is {display text, value}.
	 */
	private static final Map<String, Object[][]> MASTERS = Map.of("BU", new Object[][]{{"Ahmedabad City", "AC"}, {"Surat", "SU"}, {"Vadodara", "VD"}},
			"ZN", new Object[][]{{"North Zone", "N"}, {"South Zone", "S"}});

	private final Store st;
	/**
	 * Method name to handler, filled once by the constructor. After that it is only read.
	 */
	private final Map<String, Function<Req, Map<String, Object>>> table = new HashMap<>();
	private final Random rnd = new Random();

	Methods(Store st) {
		this.st = st;
		session();
		home();
		money();
		utility();
		members();
		reports();
		profile();
		ecom();
	}

	/**
	 * An unknown name fails before the lock is taken. Otherwise the member is looked up by
	 * MOBILENO, and the SMSPWD must equal their PIN. The session must then be "ON", or "OTP" for a
	 * BEFORE_OTP method. For example, after DoLogin from a new device, ValidateOTP passes but
	 * GetBalance fails with "Session expired". Only Refused becomes a failure reply; any other
	 * exception leaves call.
	 */
	Map<String, Object> call(String method, Map<String, String> q) {
		Function<Req, Map<String, Object>> f = table.get(method);
		if (f == null) return fail("Unknown method " + method);
		Req r = new Req(q);
		synchronized (st) {
			if (!OPEN.contains(method)) {
				r.me = st.byMobile(r.s("MOBILENO"));
				// The null test comes first, so an unknown mobile number never reaches the PIN
				// comparison.
				if (r.me == null || !r.me.pin.equals(r.s("SMSPWD"))) return fail("Invalid mobile number or SMS PIN");
				if (!r.me.session.equals("ON") && !(r.me.session.equals("OTP") && BEFORE_OTP.contains(method)))
					return fail("Session expired. Please login again");
			}
			try {
				return f.apply(r);
			} catch (Refused e) {
				return fail(e.getMessage());
			}
		}
	}

	// ---- replies
	static Map<String, Object> row(Object... kv) {
		// Arguments alternate key then value. The LinkedHashMap keeps the tags in the given order
		// in the reply.
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/**
	 * STMSG can be a text, a single row map or a list of rows. The extra pairs are appended after
	 * it.
	 */
	static Map<String, Object> ok(Object msg, Object... extra) {
		Map<String, Object> m = row("STCODE", "0", "STMSG", msg);
		m.putAll(row(extra));
		return m;
	}

	static Map<String, Object> fail(String msg) { return row("STCODE", "1", "STMSG", msg); }

	/**
	 * An empty result becomes a failure reply rather than an empty success, for example
	 * GetLastRecharge for a member with no transactions.
	 */
	static Map<String, Object> list(List<?> rows) { return rows.isEmpty() ? fail("No Record Found") : ok(rows); }

	private static Refused refuse(String msg) { return new Refused(msg); }

	private static void check(boolean ok, String msg) { if (!ok) throw refuse(msg); }

	/**
	 * Empty, malformed and null input all give 0, because Double.parseDouble's
	 * NumberFormatException and NullPointerException are both RuntimeExceptions.
	 */
	private static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * Locale.ROOT keeps the decimal point a '.' whatever the default locale, so 1499 becomes
	 * "1499.00".
	 */
	private static String m(double v) { return String.format(Locale.ROOT, "%.2f", v); }

	private Map<String, Object> money(Member me, String msg) {
		return ok(msg, "BALANCE", m(me.balance), "DISCOUNT", m(me.discount), "OS", m(me.outstanding()));
	}

	private void put(String method, Function<Req, Map<String, Object>> f) { table.put(method, f); }

	/**
	 * Joins codes 201-215, 301-315 and 401-423 with commas, 53 codes in all. DoLogin sends this
	 * string to members who have no rights of their own.
	 */
	private static String rights() {
		StringJoiner j = new StringJoiner(",");
		for (int[] g : new int[][]{{201, 215}, {301, 315}, {401, 423}}) for (int c = g[0]; c <= g[1]; c++) j.add("" + c);
		return j.toString();
	}

	// ---- look-ups
	private static LocalDate date(String s) {
		// Tries day/month/year with a slash, then with a dash, then year-month-day, and the first
		// pattern that parses wins. Empty or unreadable text gives null.
		for (String p : new String[]{"d/M/yyyy", "d-M-yyyy", "yyyy-M-d"})
			try {
				return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(p));
			} catch (RuntimeException ignored) {
			}
		return null;
	}

	/**
	 * Both ends are inclusive and compared by day only. A null bound, from an empty or unreadable
	 * date, leaves that side open.
	 */
	private static boolean in(Req r, LocalDateTime t) {
		LocalDate f = date(r.s("FROMDATE")), to = date(r.s("TODATE")), d = t.toLocalDate();
		return (f == null || !d.isBefore(f)) && (to == null || !d.isAfter(to));
	}

	/**
	 * An empty value, "0", "-1" or any text starting with "all" in any case, such as "All
	 * Operators", means no filter.
	 */
	private static boolean all(String v) { return v.isEmpty() || v.equals("0") || v.equals("-1") || v.toLowerCase().startsWith("all"); }

	private static String dt(LocalDateTime t) { return t == null ? "" : RechargeWebService.DT.format(t); }

	/** A member of {@code me}'s down-line by code, id, mobile or firm; all of them when key is empty. */
	private List<Member> down(Member me, String key) {
		// Only direct children (parentId equal to me.id) are returned, not deeper levels. The firm
		// is compared without case; code, id and mobile must match exactly.
		return st.members.stream().filter(m -> m.parentId == me.id && (key.isEmpty() || key.equals(m.code) || key.equals("" + m.id)
				|| key.equals(m.mobile) || m.firm.equalsIgnoreCase(key))).collect(Collectors.toList());
	}

	/**
	 * An empty key is refused rather than picking the first child. If several members match, the
	 * first in store order is used.
	 */
	private Member one(Member me, String key) {
		List<Member> l = key.isEmpty() ? List.of() : down(me, key);
		if (l.isEmpty()) throw refuse("Member not found");
		return l.get(0);
	}

	/**
	 * Type 0 accepts any service, and type 10 accepts any service whose type is above 10 (the bill
	 * services). Any other value must equal the service's type exactly. An unknown key fails as
	 * "Invalid operator".
	 */
	private Service service(String key, int... types) {
		Service s = st.service(key);
		check(s != null && Arrays.stream(types).anyMatch(t -> t == 0 || t == s.type || t == 10 && s.type > 10), "Invalid operator");
		return s;
	}

	private static <T> List<Map<String, Object>> rows(Collection<T> c, Predicate<T> p, Function<T, Map<String, Object>> f) {
		return c.stream().filter(p).map(f).collect(Collectors.toList());
	}

	/**
	 * Maps each array row to the keys by position, so a row must have at least as many cells as
	 * there are keys.
	 */
	private static List<Map<String, Object>> rows(Object[][] t, String... keys) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Object[] o : t) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (int i = 0; i < keys.length; i++) m.put(keys[i], o[i]);
			l.add(m);
		}
		return l;
	}

	private static Object[][] arr(List<Object[]> l) { return l.toArray(new Object[0][]); }

	/**
	 * The MIME decoder ignores line breaks inside the Base64. Any other bad input is refused as
	 * "<what> is not valid".
	 */
	private static byte[] decode(String b64, String what) {
		try {
			return Base64.getMimeDecoder().decode(b64);
		} catch (IllegalArgumentException e) {
			throw refuse(what + " is not valid");
		}
	}

	// ---- session
	private void session() {
		// The user id or mobile number can both be given in MOBILENO. The device is DEVID whenever
		// that tag is sent, even if empty, and MODEL otherwise. An unknown device gets session
		// "OTP" and a zero-padded six-digit code (42 becomes "000042"), which goes only to the sms
		// queue. A known device gets "ON" at once.
		put("DoLogin", r -> {
			Member m = st.members.stream().filter(x -> x.userId.equals(r.s("MOBILENO")) || x.mobile.equals(r.s("MOBILENO"))).findFirst().orElse(null);
			if (m == null || !m.password.equals(r.s("PASSWORD"))) return fail("Invalid User ID or Password");
			String device = r.q.containsKey("DEVID") ? r.s("DEVID") : r.s("MODEL");
			boolean otp = !m.devices.contains(device);
			m.session = otp ? "OTP" : "ON";
			m.loginLogId = st.next("");
			if (otp) {
				m.otp = String.format("%06d", rnd.nextInt(1000000));
				m.otpDevice = device;
				st.sms.add(new String[]{m.mobile, "Your login OTP is " + m.otp});
			}
			Member p = st.member(m.parentId);
			// MRIGHTS falls back to the full RIGHTS list. PGS is "1" only for member types above
			// 4, and OTP tells the app whether a code is pending.
			return ok("Login Successful", "MRIGHTS", m.rights == null ? RIGHTS : m.rights, "BAL", m(m.balance), "MEMBERCODE", m.code, "FNAME", m.firstName, "LNAME", m.lastName,
					"BDATE", m.birthDate, "COMM", m(m.commission), "CITY", m.city, "EMAIL", m.email, "PATTERN", patternName(m.pattern),
					"FIRM", m.firm, "ADD", m.address, "MOBNO", m.mobile, "SMSPWD", m.pin, "SMSTO", "9000000000", "MEMBERTYPE", "" + m.type,
					"MEMBERID", "" + m.id, "LOGINLOGID", m.loginLogId, "SMSPINREQ", true, "CUNO", "1800 000 000",
					"CUEMAIL", "care@recharge.example", "CUSITE", "www.recharge.example", "CUADD1", "2nd Floor, Trade Centre",
					"CUADD2", "Ashram Road", "CUADD3", "Near City Mall", "CUCITY", "Ahmedabad", "CUSTATE", "Gujarat",
					"PARENTID", "" + m.parentId, "PARENTFIRM", p == null ? "Admin" : p.firm, "RTLEVEL", "4", "CWT", "We reply within minutes",
					"CTI", "Chat with us", "VER", st.version, "MVER", st.mandatoryVersion, "PATH", "https://www.recharge.example/app", "PGS", m.type > 4 ? "1" : "0",
					"OS", m(m.outstanding()), "AN", m.aadhaar, "PCN", m.pan, "STID", m.stateId, "PC", m.pincode, "WT", m.wallets, "CHN", 1,
					"CTCS", 1, "OTP", otp ? 1 : 0, "DEVID", m.token);
		});
		// The device is remembered only after the right code. Clearing otp and setting "ON" means
		// later logins from it skip the OTP step.
		put("ValidateOTP", r -> {
			check(r.me.session.equals("OTP"), "No OTP is pending. Please login again");
			check(r.s("OTP").equals(r.me.otp), "Invalid OTP");
			r.me.devices.add(r.me.otpDevice);
			r.me.session = "ON";
			r.me.otp = null;
			return ok("OTP verified successfully");
		});
		// The stored DEVID is sent back as DEVID in the next DoLogin reply.
		put("MapDeviceID", r -> {
			check(!r.s("DEVID").isEmpty(), "Device id missing");
			r.me.token = r.s("DEVID");
			return ok("Device mapped successfully");
		});
		// An empty session makes every method outside OPEN fail until the next login.
		put("DoLogout", r -> {
			r.me.session = "";
			return ok("Logout successfully");
		});
		// This method is in OPEN, so it checks the PIN itself. The e-mail is compared only when
		// given, and the password is queued as an sms, never returned in the reply.
		put("ForgotPassword", r -> {
			Member m = st.byMobile(r.s("MOBILENO"));
			check(m != null && m.pin.equals(r.s("SMSPWD")), "Invalid mobile number or SMS PIN");
			check(r.s("EMAIL").isEmpty() || r.s("EMAIL").equalsIgnoreCase(m.email), "E-mail does not match the registered one");
			st.sms.add(new String[]{m.mobile, "Your password is " + m.password});
			return ok("Your password has been sent to your registered mobile number");
		});
		put("MembershipEnquiry", r -> {
			check(r.s("MOBILE").matches("\\d{10}"), "Invalid mobile number");
			st.enquiries.add(new String[]{r.s("FNAME"), r.s("LNAME"), r.s("FIRM"), r.s("MOBILE"), r.s("EMAIL"), r.s("REFMOBILE"), r.s("CITY"), r.s("MEMBERTYPE")});
			return ok("Thank you. We will get back to you soon");
		});
	}

	/**
	 * An unknown pattern id is shown as the id itself.
	 */
	private String patternName(int id) {
		return st.patterns.stream().filter(p -> p[0].equals(id)).map(p -> (String) p[1]).findFirst().orElse("" + id);
	}

	// ---- home
	private void home() {
		put("GetServiceList", r -> list(rows(st.services, s -> true, s -> row("SERVICEID", "" + s.id, "SERVICENAME", s.name,
				"SMSCODE", s.smsCode, "SERVICETYPE", "" + s.type, "OPERATORID", s.operatorId, "SERVICEMODE", "" + s.mode,
				"LINK", "https://www.recharge.example/plans/" + s.id, "UB", s.ub))));
		put("GetMemberList", r -> list(rows(down(r.me, ""), m -> true, m -> row("FIRMNAME", m.firm, "MEMBERNAME", m.name(),
				"MOBILENO", m.mobile, "COMMISSION", m(m.commission), "BALANCE", m(m.balance), "MEMBERID", "" + m.id, "MEMBERCODE", m.code, "DMRBAL", "0.00"))));
		put("GetStateList", r -> list(rows(arr(st.states), "STID", "STNM")));
		put("GetPatternList", r -> list(rows(arr(st.patterns), "PATTERNID", "PATTERNNAME")));
		put("GetGroupList", r -> list(rows(arr(st.groups), "GROUPID", "GROUPNAME")));
		put("GetPaymentMode", r -> list(rows(arr(st.payModes), "ID", "NAME")));
		put("GetNewsList", r -> list(rows(st.news.toArray(new Object[0][]), "NEWSID", "NEWS")));
		put("GetNotificationsList", r -> {
			List<Map<String, Object>> l = new ArrayList<>();
			// Newest first. SMSID is the 1-based position in the list, so an older notice keeps
			// its id as new ones are added.
			for (int i = r.me.notices.size() - 1; i >= 0; i--) l.add(row("SMSID", "" + (i + 1), "TEXT", r.me.notices.get(i)));
			return list(l);
		});
		// Here STMSG is itself a row map holding the three figures.
		put("GetBalance", r -> ok(row("BALANCE", m(r.me.balance), "DISCOUNT", m(r.me.discount), "OS", m(r.me.outstanding()))));
		put("GetLastRecharge", r -> {
			// Transactions are stored oldest first. Reversing and taking at most ten gives the ten
			// latest, newest first.
			List<Map<String, Object>> l = rows(st.txns, t -> t.member == r.me, this::txnRow);
			Collections.reverse(l);
			return list(l.subList(0, Math.min(10, l.size())));
		});
		put("GetClickToCallCounter", r -> {
			// Counts today's requests by comparing date text. With 0, 1 or 2 earlier requests it
			// passes; at 3 it is refused. ClickToCallRequest itself does not check this limit.
			long n = st.callRequests.stream().filter(c -> c[0].equals(r.me.mobile) && c[1].equals(LocalDate.now().toString())).count();
			check(n < 3, "You have reached today's limit of call back requests");
			return ok("You have made " + n + " call back request(s) today. Do you want our executive to call you?");
		});
		put("ClickToCallRequest", r -> {
			st.callRequests.add(new String[]{r.me.mobile, LocalDate.now().toString()});
			return ok("Your request is registered. Our executive will call you on " + r.me.mobile);
		});
		put("GetServiceLogo", r -> ok(row("LOGO", RechargeWebService.image(service(r.s("SID"), 0).id))));
	}

	// ---- money
	private Txn pay(Member me, Service s, String customer, double amount, String status, String kind) {
		// Both checks happen before anything changes, so a refused payment leaves the store
		// untouched.
		check(amount > 0, "Invalid amount");
		check(amount <= me.balance, "Insufficient balance");
		// Uses the slab of the member's pattern, falling back to pattern 1's table. A slab is
		// {value, unit}, and only the unit "%" makes it a percentage.
		Object[] slab = st.slabs.getOrDefault(me.pattern, st.slabs.get(1)).get(s.id);
		Txn t = new Txn();
		t.no = st.next("T");
		t.member = me;
		t.service = s;
		t.customer = customer;
		t.amount = amount;
		t.status = status;
		t.kind = kind;
		t.statusMsg = status.equals("Success") ? "Transaction successful" : "Transaction under process";
		t.oprId = status.equals("Success") ? "OP" + (100000 + rnd.nextInt(900000)) : "";
		t.discP = "%".equals(slab[1]) ? (Double) slab[0] : 0;
		// For example, 200 with slab {2.0, "%"} gives a rate of 2 and a discount of 4.00, while a
		// slab {5.0, another unit} gives a rate of 0 and a flat 5.00.
		t.discR = "%".equals(slab[1]) ? amount * t.discP / 100 : (Double) slab[0];
		// The full amount is debited even for a PENDING payment. The discount is then credited to
		// the separate discount ledger.
		st.move(me, 0, amount, s.name + " " + customer + " Trn No " + t.no);
		st.discount(me, t.discR, 0, "Discount on Trn No " + t.no);
		st.txns.add(t);
		me.notices.add(s.name + " Rs " + m(amount) + " for " + customer + ": " + status + ". Trn No " + t.no);
		return t;
	}

	private Map<String, Object> recharge(Req r, int type) {
		Service s = service(r.s("OPERATOR"), type);      // OPRCODE is the topup/scheme type
		// DTH (type 2) accepts any non-empty customer id. Mobile and postpaid need exactly ten
		// digits.
		check(type == 2 ? !r.s("MOBILE").isEmpty() : r.s("MOBILE").matches("\\d{10}"), type == 2 ? "Invalid customer id" : "Invalid mobile number");
		Txn t = pay(r.me, s, r.s("MOBILE"), r.d("AMOUNT"), "Success", "R");
		return money(r.me, "Recharge successful. Trn No: " + t.no + ", Number: " + t.customer + ", Amount: Rs " + m(t.amount) + ", Operator Ref: " + t.oprId);
	}

	private Map<String, Object> txnRow(Txn t) {
		// The same values are written under several tag names (TRNNO and TRNID, AMT and AMOUNT,
		// SERID and SERVICEID and OPRI, and so on), so a reader of any one of those names finds
		// them.
		String d = dt(t.date), amt = m(t.amount), type = "" + t.service.type, sid = "" + t.service.id;
		return row("TRNNO", t.no, "TRNID", t.no, "TRNDATE", d, "CUSTNO", t.customer, "CUSTOMERMOBILE", t.customer, "CSTMOB", t.customer,
				"AMT", amt, "AMOUNT", amt, "STATUS", t.status, "STATUSTEXT", t.status, "STTEXT", t.status, "STATUSMSG", t.statusMsg,
				"SERID", sid, "SERVICEID", sid, "SERNAME", t.service.name, "SERVICENAME", t.service.name, "SERTYPE", type,
				"SERVICETYPE", type, "OPRID", t.oprId, "OPRI", sid, "RTDP", m(t.discP), "RTDR", m(t.discR));
	}

	private void money() {
		put("MobileRecharge", r -> recharge(r, 1));
		put("DTHRecharge", r -> recharge(r, 2));
		put("PostPaidBillPay", r -> recharge(r, 3));
		put("GetPrepaidROffer_Dynamic", r -> {
			Service s = service(r.s("SERID"), 1);
			// The number must have ten digits and start with 6 to 9. An operator without offers
			// gives "No Record Found".
			check(r.s("MOBILE").matches("[6-9]\\d{9}"), "Invalid mobile number");
			return list(rows(st.offers.getOrDefault(s.id, List.of()), o -> true, o -> row("RS", o[0], "DESC", s.name + ": " + o[1])));
		});
		put("GetMplanCircleList", r -> ok(rows(CIRCLES.stream().map(c -> new Object[]{c}).toArray(Object[][]::new), "CIRNM")));
		put("GetSimplePlan", r -> {
			Service s = service(r.s("SERID"), 1);
			check(CIRCLES.contains(r.s("CIRCLE")), "Invalid circle");
			// Plans are keyed by "<service id> <circle>". Each plan is {price, validity, benefit}.
			List<String[]> plans = st.plans.get(s.id + " " + r.s("CIRCLE"));
			if (plans == null) return fail("No Record Found");
			StringBuilder h = new StringBuilder("<html><body><h3>" + s.name + " - " + r.s("CIRCLE") + "</h3><table border=1><tr><th>Rs</th><th>Validity</th><th>Benefit</th></tr>");
			for (String[] p : plans) h.append("<tr><td>").append(p[0]).append("</td><td>").append(p[1]).append("</td><td>").append(p[2]).append("</td></tr>");
			// The plan table is sent as Base64 of UTF-8 HTML inside STMSG.
			return ok(Base64.getEncoder().encodeToString(h.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8)));
		});
		put("GetDTHInfo_Dynamic", r -> {
			Service s = service(r.s("SERID"), 2);
			String id = r.s("MOBILE");
			check(id.matches("\\d{6,}"), "Invalid customer id");
			// Equals 150 plus 25 times the last digit of the id's digit sum. For "123456" the sum
			// is 21, giving 175, and the balance is 175 / 5 = 35 by integer division.
			int amt = 150 + id.chars().map(c -> c - '0').sum() % 10 * 25;
			return ok(row("AMT", "" + amt, "F1", "Customer Name : Customer " + id.substring(id.length() - 4), "F2", "Operator : " + s.name,
					"F3", "Monthly Recharge : Rs " + amt, "F4", "Balance : Rs " + amt / 5, "F5", "Next Recharge Date : "
							+ LocalDate.now().plusDays(6).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "F6", "Status : Active"));
		});
		put("DA_GetBCLList", r -> {
			// The operator check is the only use of OPRID here; the three lists are the same for
			// every DTH operator.
			service(r.s("OPRID"), 2);
			return ok(row("BTL", rows(BOXES, "BTID", "BTNM"), "CTL", rows(CONNS, "CTID", "CTNM"), "LGL", rows(LANGS, "LID", "LNM")));
		});
		put("DA_GetOfferList", r -> {
			service(r.s("OPRID"), 2);
			// The box type can be sent as an id or a name. An unknown one becomes "", which
			// matches no offer and so gives "No Record Found".
			String box = Arrays.stream(BOXES).filter(b -> b[0].equals(r.s("BOXTYPE")) || b[1].equals(r.s("BOXTYPE"))).map(b -> (String) b[0]).findFirst().orElse("");
			return list(rows(Arrays.asList(OFFERS), o -> o[3].equals(box), o -> row("OID", o[0], "ONM", o[1], "AMT", m((Double) o[2]), "RTD", "2.00")));
		});
		put("DA_TransactionRequest", r -> {
			Service s = service(r.s("OPRID"), 2);
			// The offer can be matched by id or name, but the connection type must match a name,
			// not an id.
			Object[] o = Arrays.stream(OFFERS).filter(x -> x[0].equals(r.s("OFFERID")) || x[1].equals(r.s("OFFERID"))).findFirst().orElseThrow(() -> refuse("Invalid offer"));
			check(Arrays.stream(CONNS).anyMatch(x -> x[1].equals(r.s("CONNTYPE"))), "Invalid connection type");
			check(!r.s("FNAME").isEmpty() && r.s("MOBILE").matches("\\d{10}"), "Invalid customer details");
			// A count outside 1-5 becomes 1. The debit is price times count, for example 1999 × 2
			// = 3998, recorded as PENDING.
			int n = r.s("CONNCOUNT").matches("[1-5]") ? Integer.parseInt(r.s("CONNCOUNT")) : 1;
			Txn t = pay(r.me, s, r.s("MOBILE"), (Double) o[2] * n, "PENDING", "A");
			t.details = o[1] + " x " + n + ", " + r.s("CONNTYPE") + ", for " + r.s("FNAME") + " " + r.s("LNAME") + ", " + r.s("ADD") + ", " + r.s("CITY") + " " + r.s("PC");
			return ok("DTH activation request registered. Trn No: " + t.no);
		});
	}

	// ---- utility bills
	private static Object[][] fields(Service s) {
		// Each row is {id, name, type, max length, ISPF, ISAF, ISMND}, in the order
		// UB_GetFieldList labels them. Index 5 (ISAF) is 1 only for the amount.
		Object[] cn = {"CN", s.type == 18 ? "Policy Number" : "Consumer Number", "Numeric", 12, 1, 0, 1}, amt = {"AMT", "Amount", "Numeric", 6, 0, 1, 0};
		Object[] bu = {"BU", "Billing Unit", "master", 20, 0, 0, 1};
		// Type 14 adds a billing unit, type 19 adds a zone and a billing unit, and every other
		// type has only consumer number and amount.
		return s.type == 14 ? new Object[][]{cn, bu, amt} : s.type == 19 ? new Object[][]{cn, {"ZN", "Zone", "choice", 10, 0, 0, 1}, bu, amt} : new Object[][]{cn, amt};
	}

	private Map<String, String> billFields(Req r, Service s) {
		Map<String, String> f = new HashMap<>();
		// FIELDS has the form "CN|123$AMT|450". Pieces without a '|' are dropped, and the limit of
		// 2 keeps any further '|' inside the value.
		for (String kv : r.s("FIELDS").split("\\$")) {
			String[] p = kv.split("\\|", 2);
			if (p.length == 2) f.put(p[0], p[1].trim());
		}
		// Every field except the one with index 5 set to 1 must be non-empty, so CN is always
		// present. A missing AMT later reads as 0 through num and is refused by pay as "Invalid
		// amount".
		for (Object[] d : fields(s)) check(d[5].equals(1) || !f.getOrDefault(d[0], "").isEmpty(), "Please enter " + d[1]);
		return f;
	}

	private void utility() {
		put("UB_GetFieldList", r -> {
			return ok(rows(fields(service(r.s("SERID"), 10)), "FLDID", "FLDNAME", "FLDTYPE", "MAXLEN", "ISPF", "ISAF", "ISMND"), "ISVBE", 1);
		});
		put("UB_GetMasterList", r -> MASTERS.containsKey(r.s("FLDID")) ? ok(rows(MASTERS.get(r.s("FLDID")), "DF", "VF")) : fail("No Record Found"));
		put("UB_VerifyBill", r -> {
			Service s = service(r.s("SERID"), 10);
			String cn = billFields(r, s).get("CN");
			// The bill is derived from the consumer number's hash, so the same number always gets
			// the same bill, ranging from 100.00 to 999.99.
			double amt = 100 + Math.abs(cn.hashCode()) % 90000 / 100.0;
			return ok(row("Customer-Name", "Customer " + cn.substring(Math.max(0, cn.length() - 4)), "Biller", s.name,
					"Bill-Number", "B" + Math.abs(cn.hashCode() % 100000), "Due-Date", LocalDate.now().plusDays(10).toString(), "Bill-Amount", m(amt)), "BAMT", m(amt));
		});
		put("UB_BillPayment", r -> {
			Service s = service(r.s("SERID"), 10);
			Map<String, String> f = billFields(r, s);
			// The amount comes from the AMT field, not from an AMOUNT tag. details keeps all
			// fields as "ID: value, ID: value".
			Txn t = pay(r.me, s, f.get("CN"), num(f.get("AMT")), "Success", "U");
			t.details = r.s("FIELDS").replace("|", ": ").replace("$", ", ");
			return ok("Bill paid successfully. Trn No: " + t.no);
		});
		put("OfflineBillPay", r -> {
			Service s = service(r.s("SERID"), 10);
			check(!r.s("CUSTID").isEmpty(), "Please enter customer id");
			// Recorded as PENDING, so receipt() gives it no receipt.
			Txn t = pay(r.me, s, r.s("CUSTID"), r.d("AMOUNT"), "PENDING", "O");
			t.details = "Bill No " + r.s("BILLNO") + ", " + r.s("CUSTNAME") + ", " + r.s("MOBILE") + ", " + r.s("EMAIL");
			return ok("Bill payment request registered. Trn No: " + t.no);
		});
		put("GetOfflineTransactionReport", r -> list(rows(st.txns, t -> t.member == r.me && "UO".contains(t.kind) && report(r, t),
				t -> row("TRNID", t.no, "TRNDATE", dt(t.date), "CSTMOB", t.customer, "AMT", m(t.amount), "STTEXT", t.status, "SERNAME", t.service.name,
						"ISRECEIPT", receipt(t) ? 1 : 0))));
		put("GetTransactionReport", r -> list(rows(st.txns, t -> t.member == r.me && report(r, t), this::txnRow)));
		put("GetTransactionStatus", r -> {
			// At least one of the two tags must be given. A transaction matches by number ignoring
			// case, or by exact customer number.
			check(!(r.s("TRNNO") + r.s("MOBILE")).isEmpty(), "Enter transaction number or mobile number");
			return list(rows(st.txns, t -> t.member == r.me && (t.no.equalsIgnoreCase(r.s("TRNNO")) || t.customer.equals(r.s("MOBILE"))), this::txnRow));
		});
		put("GetOfflineTransactionReceipt", r -> {
			// Only a successful bill payment (kind U or O) of the caller's own can produce a PDF.
			Txn t = st.txns.stream().filter(x -> x.member == r.me && x.no.equals(r.s("ID")) && receipt(x)).findFirst().orElseThrow(() -> refuse("Receipt not found"));
			byte[] pdf = RechargeWebService.pdf(List.of("Payment Receipt", r.me.firm, "Trn No: " + t.no, "Date: " + dt(t.date), "Biller: " + t.service.name,
					"Customer: " + t.customer, "Amount: Rs " + m(t.amount), "Status: " + t.status, t.details));
			return ok(row("FN", "Receipt_" + t.no + ".pdf", "FT", ".pdf", "FI", Base64.getEncoder().encodeToString(pdf)));
		});
		put("ComplaintRegister", r -> {
			check(!r.s("REMARKS").isEmpty(), "Please enter complaint details");
			// Codes 1-5 map to fixed type texts, and any other code is stored as sent.
			Complaint c = new Complaint(st.next(""), r.me, Map.of("1", "Recharge not received", "2", "Wrong recharge", "3", "Amount debited twice", "4", "Balance not updated", "5", "Other")
					.getOrDefault(r.s("CMPTYPE"), r.s("CMPTYPE")), r.s("REMARKS"), LocalDateTime.now());
			st.complaints.add(c);
			return ok("Complaint registered successfully. Complaint ID: " + c.id());
		});
		put("GetComplaintStatus", r -> {
			LocalDate d = date(r.s("COMPLAINTDATE"));
			// An empty COMPLAINTID and an unreadable or empty date each drop that filter. Every
			// complaint is reported as PENDING.
			return list(rows(st.complaints, c -> c.member() == r.me && (r.s("COMPLAINTID").isEmpty() || c.id().equals(r.s("COMPLAINTID")))
							&& (d == null || c.date().toLocalDate().equals(d)),
					c -> row("COMPLAINTID", c.id(), "COMPLAINTDATE", dt(c.date()), "COMPLAINTTYPE", c.type(), "DESCRIPTION", c.description(),
							"STATUS", "PENDING", "REPLY", "")));
		});
	}

	/** A bill payment that went through gets a receipt. */
	private static boolean receipt(Txn t) { return "UO".contains(t.kind) && t.status.equals("Success"); }

	/** Date range, operator and status asked by a report request; status ids 1-4 = Success, Failed, PENDING, Refunded. */
	private boolean report(Req r, Txn t) {
		String opr = r.s("OPRID"), status = r.s("STATUS");
		// A status that is not one of the ids is compared as text, ignoring case.
		status = Map.of("1", "Success", "2", "Failed", "3", "PENDING", "4", "Refunded").getOrDefault(status, status);
		return in(r, t.date) && (all(opr) || t.service == st.service(opr)) && (all(status) || t.status.equalsIgnoreCase(status));
	}

	// ---- down-line members and top-ups
	private Map<String, Object> topupRow(Topup t) {
		// Wallet "2" is the DMR wallet and any other value the regular one. A pending request
		// shows its requested amount, and a top-up without a giver shows "Admin".
		String wallet = "2".equals(t.wallet) ? "DMR Wallet" : "Regular Wallet";
		return row("ORDERID", t.id, "ORDERDATE", dt(t.date), "ORDERAMT", m(t.amount), "PAYMENTMODE", t.payMode, "TOPUPDATE", dt(t.doneDate),
				"TOPUPAMT", m(t.status.equals("Pending") ? t.amount : t.topupAmount), "FIRMNAME", t.from.firm, "MEMBERCODE", t.from.code, "TRANSFERBY", t.to == null ? "Admin" : t.to.firm,
				"BANKNAME", bank(t.bankId), "REMARKS", t.remarks, "DISCP", "0.00", "DISCAMT", "0.00", "WTN", wallet, "STATUS", t.status,
				"REASON", t.reason, "ISRECEIPT", t.file == null ? 0 : 1);
	}

	/** A top-up: giver's wallet to the receiver's, who then owes it to the giver. */
	private void transfer(Member giver, Member receiver, double amount, String note) {
		// Callers check amount > 0 first. The giver is debited before the receiver is credited,
		// inside the same lock.
		check(amount <= giver.balance, "Insufficient balance");
		st.move(giver, 0, amount, "Topup to " + receiver.firm + " (" + receiver.code + ")" + note);
		st.move(receiver, amount, 0, "Topup from " + giver.firm + " (" + giver.code + ")" + note);
		receiver.refill += amount;
	}

	private String bank(String id) {
		// Looks in the admin banks first, then in every member's banks. An unknown id is shown as
		// the id itself.
		return Stream.concat(st.adminBanks.stream(), st.members.stream().flatMap(m -> m.banks.stream())).filter(b -> b[0].equals(id))
				.map(b -> (String) b[1]).findFirst().orElse(id);
	}

	private void members() {
		put("GetBankList", r -> {
			Member p = st.member(r.me.parentId);
			// ID "2" uses the parent's banks when there is a parent, and the admin banks
			// otherwise. Copying into a new list keeps the "Select" row out of the store's list.
			List<Object[]> l = new ArrayList<>(r.s("ID").equals("2") && p != null ? p.banks : st.adminBanks);
			l.add(0, new Object[]{"0", "Select", ""}); // the app's spinner takes row 0 as "no bank"
			return list(rows(arr(l), "BANKID", "BANKNAME", "ACNO"));
		});
		put("GetMemberOutstanding", r -> {
			List<Member> l = down(r.me, r.s("MEMBERCODE"));
			Map<String, Object> o = list(rows(l, m -> true, m -> row("MEMBERID", "" + m.id, "MEMBERCODE", m.code, "FIRMNAME", m.firm,
					"REFILL", m(m.refill), "RECEIVED", m(m.received), "DEBIT", m(m.debit), "OUTSTANDING", m(m.outstanding()), "BAL", m(m.balance))));
			// TOTALOS is added even to a failure reply, so no down-line gives STCODE "1" with
			// TOTALOS "0.00".
			o.put("TOTALOS", m(l.stream().mapToDouble(Member::outstanding).sum()));
			return o;
		});
		put("TopupTransfer", r -> {
			Member m = one(r.me, r.s("MEMBERCODE"));
			// The PIN is checked only when MPIN is sent.
			check(r.s("MPIN").isEmpty() || r.s("MPIN").equals(r.me.pin), "Invalid SMS PIN");
			double amt = r.d("AMOUNT");
			check(amt > 0, "Invalid amount");
			transfer(r.me, m, amt, "");
			Topup t = new Topup(st.next("TR"), m, r.me, amt, r.s("WALLET"), "Wallet Transfer");
			// A direct transfer is stored as already accepted, with its done date equal to its
			// order date.
			t.topupAmount = amt;
			t.status = "Accepted";
			t.doneDate = t.date;
			st.topups.add(t);
			return money(r.me, "Topup of Rs " + m(amt) + " to " + m.firm + " done successfully");
		});
		put("MemberDebit", r -> {
			Member m = one(r.me, r.s("MEMBERCODE"));
			double amt = r.d("AMOUNT");
			check(amt > 0, "Invalid amount");
			check(amt <= m.balance, "Member balance is less than the amount");
			// The reverse of a top-up: the member is debited, the caller credited, and the
			// member's debit total grows.
			st.move(m, 0, amt, "Debit by " + r.me.firm + ": " + r.s("REMARKS"));
			st.move(r.me, amt, 0, "Debit from " + m.firm + ": " + r.s("REMARKS"));
			m.debit += amt;
			return money(r.me, "Rs " + m(amt) + " debited from " + m.firm);
		});
		put("MemberVoucherEntry", r -> {
			Member m = one(r.me, r.s("MEMBERCODE"));
			check(r.d("AMOUNT") > 0, "Invalid amount");
			// A voucher only adds to the member's received total; no wallet balance moves.
			Voucher v = new Voucher(st.next("V"), r.me, m, r.s("REFNO"), r.d("AMOUNT"), r.s("VOUCHERDATE"), r.s("REMARKS"), r.s("WALLET"));
			m.received += v.amount();
			st.vouchers.add(v);
			return ok("Voucher saved successfully. Voucher No: " + v.no());
		});
		// A voucher whose date cannot be read is always included, whatever the date range.
		put("GetVoucherReport", r -> list(rows(st.vouchers, v -> v.by() == r.me && (r.s("MEMBERCODE").isEmpty() || down(r.me, r.s("MEMBERCODE")).contains(v.member()))
						&& (date(v.voucherDate()) == null || in(r, date(v.voucherDate()).atStartOfDay())),
				v -> row("VOUCHERNO", v.no(), "MEMBERCODE", v.member().code, "FIRMNAME", v.member().firm, "VOUCHERDATE", v.voucherDate(),
						"REFNO", v.refNo(), "AMOUNT", m(v.amount()), "REMARKS", v.remarks()))));
		put("DeleteVoucherEntry", r -> {
			Voucher v = st.vouchers.stream().filter(x -> x.by() == r.me && x.no().equals(r.s("VOUCHERNO"))).findFirst().orElseThrow(() -> refuse("Voucher not found"));
			st.vouchers.remove(v);
			// Deleting undoes exactly the amount the entry added to received.
			v.member().received -= v.amount();
			return ok("Voucher " + v.no() + " deleted successfully");
		});
		put("MemberRegistration", r -> {
			check(!r.s("FNAME").isEmpty() && !r.s("FIRM").isEmpty() && r.s("MOBILE").matches("\\d{10}"), "Invalid member details");
			check(st.byMobile(r.s("MOBILE")) == null, "Mobile number already registered");
			// The new id is one above the highest existing one, or 1001 in an empty store. The
			// code is "EU" plus the id under a caller of type 4 or more and "RT" plus the id
			// otherwise, and the new member's type is one above the caller's.
			int id = st.members.stream().mapToInt(x -> x.id).max().orElse(1000) + 1;
			Member m = st.add(id, (r.me.type >= 4 ? "EU" : "RT") + id, r.s("MOBILE"), "p" + (1000 + rnd.nextInt(9000)), "" + (1000 + rnd.nextInt(9000)),
					r.me.type + 1, r.me.id, r.s("FNAME"), r.s("LNAME"), r.s("FIRM"), 0);
			m.email = r.s("EMAIL");
			m.address = r.s("ADD");
			m.city = r.s("CITY");
			m.pincode = r.s("PC");
			// Defaults are state 11, pattern 1 (only 1-3 are accepted) and group 1.
			m.stateId = r.s("STID").matches("\\d+") ? Integer.parseInt(r.s("STID")) : 11;
			m.pattern = r.s("PATTERNID").matches("[1-3]") ? Integer.parseInt(r.s("PATTERNID")) : 1;
			m.group = r.s("GROUPID").matches("\\d+") ? Integer.parseInt(r.s("GROUPID")) : 1;
			st.sms.add(new String[]{m.mobile, "Welcome. User id " + m.userId + ", password " + m.password + ", SMS PIN " + m.pin});
			return ok("Member registered successfully. Member Code: " + m.code + ". Login details are sent to " + m.mobile);
		});
		put("RedeemDiscount", r -> {
			double amt = r.d("AMOUNT");
			// The 0.005 margin lets the shown two-decimal figure be redeemed. For example, a
			// stored 10.996 shows as "11.00", and 11.00 is still within 10.996 + 0.005.
			check(amt > 0 && amt <= r.me.discount + 0.005, "Invalid amount");
			st.discount(r.me, 0, amt, "Redeemed to balance");
			st.move(r.me, amt, 0, "Discount redeemed");
			return money(r.me, "Rs " + m(amt) + " redeemed to your balance");
		});
		put("TopupRequest", r -> {
			double amt = r.d("AMOUNT");
			check(amt > 0, "Invalid amount");
			// REQTOID "2" sends the request to the admin (no receiver member) and any other value
			// to the parent. TYPE is turned into a payment mode name by id, or kept as sent.
			Topup t = new Topup(st.next("TR"), r.me, r.s("REQTOID").equals("2") ? null : st.member(r.me.parentId),
					amt, r.s("WALLET"), st.payModes.stream().filter(p -> r.s("TYPE").equals("" + p[0])).map(p -> (String) p[1]).findFirst().orElse(r.s("TYPE")));
			t.bankId = r.s("BANKID");
			t.remarks = r.s("REMARKS");
			// The receipt file is optional. It must be valid Base64, or the whole request is
			// refused.
			if (!r.s("FILEDATA").isEmpty()) {
				t.file = decode(r.s("FILEDATA"), "Receipt file");
				t.fileName = r.s("FILENAME");
				t.fileType = r.s("FILETYPE");
			}
			st.topups.add(t);
			return ok("Topup request sent successfully. Request No: " + t.id);
		});
		put("GetTopupRequestList", r -> list(rows(st.topups, t -> t.to == r.me && t.status.equals("Pending"), this::topupRow)));
		put("TopupRequestAction", r -> {
			Topup t = st.topups.stream().filter(x -> x.to == r.me && x.id.equals(r.s("ORDERID")) && x.status.equals("Pending")).findFirst()
					.orElseThrow(() -> refuse("Topup request not found"));
			// ACTION "9" rejects and needs a reason, and only "1" accepts. Acceptance may be
			// partial: a request for 1000 accepted at 600 moves 600 and stores 600 as topupAmount.
			if (r.s("ACTION").equals("9")) {
				check(!r.s("REMARKS").isEmpty(), "Please enter the reason");
				t.status = "Rejected";
				t.reason = r.s("REMARKS");
			} else {
				check(r.s("ACTION").equals("1"), "Invalid action");
				double amt = r.d("AMOUNT");
				check(amt > 0 && amt <= t.amount, "Invalid amount");
				transfer(r.me, t.from, amt, " against request " + t.id);
				t.topupAmount = amt;
				t.status = "Accepted";
			}
			t.doneDate = LocalDateTime.now();
			return ok("Topup request " + t.id + " " + t.status.toLowerCase());
		});
		put("GetTopupRequestReceipt", r -> {
			Topup t = st.topups.stream().filter(x -> (x.to == r.me || x.from == r.me) && x.id.equals(r.s("ID")) && x.file != null).findFirst()
					.orElseThrow(() -> refuse("Receipt not found"));
			// An empty type becomes ".jpg" and "png" becomes ".png". A sent file name is used as
			// is.
			String ext = t.fileType.isEmpty() ? ".jpg" : t.fileType.startsWith(".") ? t.fileType : "." + t.fileType;
			return ok(row("FN", t.fileName.isEmpty() ? "Receipt_" + t.id + ext : t.fileName, "FT", ext, "FI", Base64.getEncoder().encodeToString(t.file)));
		});
	}

	// ---- reports
	private static Map<String, Object> entryRow(Entry e) {
		return row("TRNDATE", dt(e.date), "PARTICULARS", e.particulars, "CRAMT", m(e.cr), "DRAMT", m(e.dr), "BALANCE", m(e.balance));
	}

	private void reports() {
		// With no MEMBERCODE this is the caller's own ledger; otherwise it is a direct down-line
		// member's.
		put("GetMemberLedger", r -> list(rows((r.s("MEMBERCODE").isEmpty() ? r.me : one(r.me, r.s("MEMBERCODE"))).ledger, e -> in(r, e.date), Methods::entryRow)));
		put("GetMemberDiscLedger", r -> list(rows(r.me.discLedger, e -> in(r, e.date), Methods::entryRow)));
		put("GetTopupList", r -> {
			// Filters on the accept date (doneDate), not the request date. TOTALAMT sums the
			// accepted amounts and is added even when the list is empty.
			List<Topup> l = st.topups.stream().filter(t -> t.to == r.me && t.status.equals("Accepted") && in(r, t.doneDate)
					&& (r.s("MEMBERCODE").isEmpty() || down(r.me, r.s("MEMBERCODE")).contains(t.from))).collect(Collectors.toList());
			Map<String, Object> o = list(rows(l, t -> true, this::topupRow));
			o.put("TOTALAMT", m(l.stream().mapToDouble(t -> t.topupAmount).sum()));
			return o;
		});
		put("GetTopupReceiveList", r -> list(rows(st.topups, t -> t.from == r.me && in(r, t.date)
				&& (all(r.s("STATUS")) || t.status.equalsIgnoreCase(r.s("STATUS"))), this::topupRow)));
		put("GetDiscountMatrix", r -> {
			// ID must be a positive integer, or the caller's own pattern is used.
			int p = r.s("ID").matches("[1-9]\\d*") ? Integer.parseInt(r.s("ID")) : r.me.pattern;
			check(st.slabs.containsKey(p), "Invalid pattern");
			return list(rows(st.services, s -> true, s -> row("SN", s.name, "DP", m((Double) st.slabs.get(p).get(s.id)[0]), "DT", st.slabs.get(p).get(s.id)[1])));
		});
	}

	// ---- chat and profile
	private void profile() {
		put("WhatsAppRequest", r -> {
			// Every message queues an acknowledgement in the outbox. Then "format" or "help"
			// anywhere wins over a "bal" prefix.
			String text = r.s("MSGTEXT"), low = text.toLowerCase();
			check(!text.isEmpty(), "Empty message");
			r.me.outbox.add(new String[]{st.next(""), "Our executive has noted your message: " + text, dt(LocalDateTime.now())});
			if (low.contains("format") || low.contains("help"))
				return ok("Formats:\nBAL - your balance\nAny other text - message to support");
			if (low.startsWith("bal")) return ok("Dear " + r.me.firm + ", your balance is Rs " + m(r.me.balance));
			return ok("Thank you " + r.me.firstName + ", we received your message \"" + text + "\". We will reply shortly.");
		});
		put("GetWhatsAppMessages", r -> {
			List<Map<String, Object>> l = rows(r.me.outbox, x -> true, x -> row("MSGID", x[0], "MSGTEXT", x[1], "MSGDATE", x[2]));
			// Each queued message is returned once, since reading empties the outbox.
			r.me.outbox.clear();
			return l.isEmpty() ? fail("No new message") : ok(l);
		});
		put("EditMyProfile", r -> {
			// E-mail, PIN code and city are overwritten even when sent empty. The state changes
			// only for a numeric STID.
			check(!r.s("FNAME").isEmpty() && !r.s("LNAME").isEmpty() && !r.s("ADD").isEmpty(), "Please enter name and address");
			Member m = r.me;
			m.firstName = r.s("FNAME");
			m.lastName = r.s("LNAME");
			m.address = r.s("ADD");
			m.email = r.s("EMAIL");
			m.pincode = r.s("PC");
			m.city = r.s("CITY");
			if (r.s("STID").matches("\\d+")) m.stateId = Integer.parseInt(r.s("STID"));
			return ok("Profile updated successfully");
		});
		put("ChangePassword", r -> {
			check(r.me.password.equals(r.s("OLDPWD")), "Old password is wrong");
			// At least four characters, with no quotes or spaces.
			check(r.s("NEWPWD").matches("[^'\" ]{4,}"), "Invalid new password");
			r.me.password = r.s("NEWPWD");
			return ok("Password changed successfully. Please login again");
		});
		put("ChangeSMSPin", r -> {
			check(r.me.pin.equals(r.s("OLDPIN")), "Old SMS PIN is wrong");
			check(r.s("NEWPIN").matches("\\d{4}"), "SMS PIN must be 4 digits");
			r.me.pin = r.s("NEWPIN");
			return ok("SMS PIN changed successfully");
		});
		put("ChangeMobileNo", r -> {
			check(r.me.mobile.equals(r.s("OLDMOBILE")), "Old mobile number is wrong");
			check(r.s("NEWMOBILE").matches("\\d{10}"), "Invalid new mobile number");
			check(st.byMobile(r.s("NEWMOBILE")) == null, "Mobile number already registered");
			r.me.mobile = r.s("NEWMOBILE");
			return ok("Mobile number changed successfully");
		});
		put("MemberKYCUpload", r -> {
			// Another member's id must belong to the caller's direct down-line, because one()
			// matches it by id.
			Member m = r.s("MEMBERID").isEmpty() || r.s("MEMBERID").equals("" + r.me.id) ? r.me : one(r.me, r.s("MEMBERID"));
			check(r.s("PANNO").matches("[A-Za-z]{5}\\d{4}[A-Za-z]"), "Invalid PAN number");
			check(r.s("AADHARNO").isEmpty() || r.s("AADHARNO").matches("\\d{12}"), "Invalid Aadhaar number");
			check(r.s("GSTNO").isEmpty() || r.s("GSTNO").matches("\\w{15}"), "Invalid GST number");
			// PAN alone is not enough; at least one other document number must be given.
			check(!(r.s("AADHARNO") + r.s("GSTNO") + r.s("DLNO") + r.s("VOTERNO")).isEmpty(), "Enter one more document");
			List<Object[]> docs = new ArrayList<>();
			for (String d : new String[]{"PAN", "AADHAR", "GST", "DL", "VOTER"}) {
				if (r.s(d + "NO").isEmpty()) continue;
				byte[] img = decode(r.s(d + "IMG"), d + " image");
				// The first byte must be the one a JPEG (0xFF) or PNG (0x89) file begins with, and
				// the extension must be jpg, jpeg or png in any case.
				check(img.length > 2 && (img[0] == (byte) 0xFF || img[0] == (byte) 0x89) && r.s(d + "EXT").matches("(?i)jpe?g|png"),
						"Please attach the " + d + " image (jpg or png)");
				docs.add(new Object[]{d, r.s(d + "NO"), img, r.s(d + "EXT"), LocalDateTime.now()});
			}
			// Documents are added only after every given one has passed, so one bad image adds
			// none of them.
			m.kyc.addAll(docs);
			m.pan = r.s("PANNO").toUpperCase();
			if (!r.s("AADHARNO").isEmpty()) m.aadhaar = r.s("AADHARNO");
			return ok("KYC documents uploaded successfully for " + m.firm);
		});
	}

	// ---- e-commerce
	private Object[] product(String id) {
		return Arrays.stream(PRODUCTS).filter(p -> id.equals("" + p[0])).findFirst().orElseThrow(() -> refuse("Product not found"));
	}

	private void ecom() {
		put("ECOM_GetCategoryList", r -> list(rows(CATS, "CATID", "CATNM")));
		put("ECOM_GetProductList", r -> list(rows(Arrays.asList(PRODUCTS), p -> r.s("ID").equals("" + p[1]), p -> {
			double dlr = (Double) p[3], mrp = (Double) p[4];
			// DISC here is the percentage off MRP: the power bank gives (1199 - 899) × 100 / 1199
			// = 25.02.
			return row("CATID", p[1], "CATNM", CATS[(Integer) p[1] - 1][1], "PROID", p[0], "PRONM", p[2], "DLRPRC", m(dlr), "MRP", m(mrp),
					"DISC", m((mrp - dlr) * 100 / mrp), "SHPCHG", m((Double) p[5]), "TFN", "p" + p[0] + ".jpg", "IFN", "p" + p[0] + ".jpg", "DSC", p[6]);
		})));
		put("ECOM_GetProductImage", r -> {
			Object[] p = product(r.s("ID"));
			return ok(row("TFN", "p" + p[0] + ".jpg", "TI", RechargeWebService.image((Integer) p[0])));
		});
		put("ECOM_ProductBuy", r -> {
			Object[] p = product(r.s("PROID"));
			// Anything but one to three digits becomes 0 and is refused.
			int qty = r.s("QTY").matches("\\d{1,3}") ? Integer.parseInt(r.s("QTY")) : 0;
			check(qty > 0 && qty <= 10, "Quantity must be 1 to 10");
			check(!r.s("NAME").isEmpty() && r.s("MOBILE").matches("\\d{10}") && !r.s("SHIPADD").isEmpty(), "Invalid buyer details");
			// Shipping is charged once: two USB-C cables cost 149 × 2 + 30 = 328.00. The order
			// debits no wallet.
			Order o = new Order(st.next(""), r.me, p, qty, (Double) p[3] * qty + (Double) p[5], r.s("NAME"), r.s("MOBILE"), r.s("SHIPADD"), LocalDateTime.now());
			st.orders.add(o);
			return ok("Order placed successfully. Order ID: " + o.id() + ", Amount: Rs " + m(o.total()));
		});
		put("ECOM_OrderStatus", r -> {
			LocalDate d = date(r.s("ORDDATE"));
			return list(rows(st.orders, o -> o.member() == r.me && (r.s("ORDID").isEmpty() || o.id().equalsIgnoreCase(r.s("ORDID")))
					&& (d == null || o.date().toLocalDate().equals(d)), o -> {
				Object[] p = o.product();
				double dlr = (Double) p[3], mrp = (Double) p[4];
				// DISC here is the saving in rupees for the whole quantity, not a percentage as in
				// the product list.
				return row("ORDID", o.id(), "ORDDATE", dt(o.date()), "PRONM", p[2], "MRP", m(mrp), "DLRPRC", m(dlr), "SHPCHG", m((Double) p[5]),
						"QTY", "" + o.qty(), "TAMT", m(o.total()), "DISC", m((mrp - dlr) * o.qty()), "STATUS", "Order Placed");
			}));
		});
	}
}
