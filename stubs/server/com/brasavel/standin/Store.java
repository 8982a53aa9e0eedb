package com.brasavel.standin;

import java.time.LocalDateTime;
import java.util.*;

/** In-memory data of the recharge web-service stand-in (see RechargeWebService): members, services and what was recorded. */
public class Store {
	public static class Member {
		/**
		 * wallets defaults to 1; pattern, group and commission are filled in by add, and the other
		 * numbers start at zero.
		 */
		public int id, type, parentId, stateId, pattern, group, wallets = 1;
		public String code, userId, password, pin, mobile, firstName, lastName, firm, email, address, city, pincode,
				birthDate = "01-01-1990", pan = "", aadhaar = "", token = "", session = "", otp, otpDevice, loginLogId = "";
		public String rights;                                          // menu codes (MRIGHTS); null: all of them
		public double balance, discount, commission, refill, received, debit;
		public final Set<String> devices = new HashSet<>();
		public final List<Entry> ledger = new ArrayList<>(), discLedger = new ArrayList<>();
		public final List<Object[]> banks = new ArrayList<>(), kyc = new ArrayList<>();
		public final List<String[]> outbox = new ArrayList<>();        // chat messages {id, text, date} not yet delivered
		public final List<String> notices = new ArrayList<>();

		/**
		 * For member 1002 as seeded this is 15000 − 12000 − 0 = 3000; for 1004 it is 700.
		 */
		public double outstanding() { return refill - received - debit; }
		/**
		 * String concatenation prints a missing part as "null".
		 */
		public String name() { return firstName + " " + lastName; }
	}

	/** One money movement of a member's wallet or discount account. */
	public static class Entry {
		/**
		 * Taken from the clock when the entry is created; nothing sets it later.
		 */
		public final LocalDateTime date = LocalDateTime.now();
		public final String particulars;
		/**
		 * balance is the account's value after this movement, as passed in by move or discount.
		 */
		public final double cr, dr, balance;
		Entry(String p, double cr, double dr, double bal) { particulars = p; this.cr = cr; this.dr = dr; balance = bal; }
	}

	public static class Service {
		/**
		 * Among the seeded services, mode is 1 for all but service 37, and ub is 1 only for types
		 * above 10.
		 */
		public final int id, type, mode, ub;
		public final String name, smsCode, operatorId;
		Service(int id, String name, String sms, int type, String opr, int mode, int ub) {
			this.id = id; this.name = name; smsCode = sms; this.type = type; operatorId = opr; this.mode = mode; this.ub = ub;
		}
	}

	public static class Txn {
		public final LocalDateTime date = LocalDateTime.now();
		public String no, customer, status, statusMsg, oprId, kind, details = "";
		public Member member;
		public Service service;
		public double amount, discP, discR;
	}

	/** A top-up: a member's fund request to a parent, or a direct transfer (then already "Accepted"). */
	public static class Topup {
		public final LocalDateTime date = LocalDateTime.now();
		public LocalDateTime doneDate;
		/**
		 * A new top-up starts as "Pending" with empty bank id, remarks, reason and file names;
		 * file stays null until it is set.
		 */
		public String id, bankId = "", remarks = "", payMode, wallet, status = "Pending", reason = "", fileName = "", fileType = "";
		public byte[] file;
		public final Member from, to;      // from = the member who gets the money, to = the one who gives it (null: admin)
		public double amount, topupAmount;

		public Topup(String id, Member from, Member to, double amount, String wallet, String payMode) {
			this.id = id; this.from = from; this.to = to; this.amount = amount; this.wallet = wallet; this.payMode = payMode;
		}
	}

	public record Voucher(String no, Member by, Member member, String refNo, double amount, String voucherDate, String remarks, String wallet) {}

	public record Complaint(String id, Member member, String type, String description, LocalDateTime date) {}

	/**
	 * Records compare their components, but product is an array and is compared by reference, so
	 * two orders with equal product contents are not equal.
	 */
	public record Order(String id, Member member, Object[] product, int qty, double total, String name, String mobile, String shipping, LocalDateTime date) {}

	public final List<Member> members = new ArrayList<>();
	public final List<Service> services = new ArrayList<>();
	public final List<Txn> txns = new ArrayList<>();
	public final List<Topup> topups = new ArrayList<>();
	public final List<Voucher> vouchers = new ArrayList<>();
	public final List<Complaint> complaints = new ArrayList<>();
	public final List<Order> orders = new ArrayList<>();
	public final List<String[]> enquiries = new ArrayList<>(), callRequests = new ArrayList<>(), sms = new ArrayList<>();
	/**
	 * List.of gives immutable lists: add or set on news, states, patterns, groups, payModes or
	 * adminBanks throws UnsupportedOperationException, though the arrays inside can still be
	 * changed.
	 */
	public final List<String[]> news = List.of(new String[]{"1", "Welcome to the recharge service"}, new String[]{"2", "Earn 3% discount on every DTH recharge"});
	/**
	 * Pairs of {state id, name}; add puts every seeded member in state 11.
	 */
	public final List<Object[]> states = List.of(new Object[]{11, "Gujarat"}, new Object[]{16, "Karnataka"}, new Object[]{21, "Maharashtra"}, new Object[]{29, "Rajasthan"});
	public final List<Object[]> patterns = List.of(new Object[]{1, "Retailer Standard"}, new Object[]{2, "Retailer Gold"}, new Object[]{3, "Distributor Standard"});
	public final List<Object[]> groups = List.of(new Object[]{1, "General"}, new Object[]{2, "Premium"});
	public final List<Object[]> payModes = List.of(new Object[]{1, "Cash"}, new Object[]{2, "NEFT"}, new Object[]{3, "IMPS"}, new Object[]{4, "Cheque"});
	public final List<Object[]> adminBanks = List.of(new Object[]{"1", "State Bank", "30001234567"}, new Object[]{"2", "HDFC Bank", "50100012345"});
	/** R-offers by operator (service id): {Rs, description}; plans by operator and circle ("id circle"): {Rs, validity, benefit}. */
	public final Map<Integer, List<String[]>> offers = new HashMap<>();
	/**
	 * Plan keys are the service id and circle name joined by one space, e.g. "3 Gujarat"; a key
	 * that is not present gives null from get.
	 */
	public final Map<String, List<String[]>> plans = new HashMap<>();
	/** Discount slabs: pattern id -> service id -> {rate, "%" or "Rs"}. */
	public final Map<Integer, Map<Integer, Object[]>> slabs = new HashMap<>();
	/**
	 * next pre-increments, so the first next("TX") returns "TX1001", the next "TX1002"; all
	 * prefixes share this one counter.
	 */
	public int seq = 1000;
	public String version = "1.7", mandatoryVersion = "1.0";        // latest and mandatory app versions (login VER, MVER)

	public Store() {
		// Arguments follow add: id, code, mobile, password, pin, type, parent id, first and last
		// name, firm, balance.
		Member d = add(1001, "DS1001", "9800000001", "dist123", "4321", 3, 0, "Sai", "Kumar", "Sai Distributors", 50000);
		d.banks.add(new Object[]{"3", "ICICI Bank", "000401234567"});
		Member r = add(1002, "RT1002", "9876543210", "pass123", "1234", 4, 1001, "Ravi", "Patel", "Ravi Mobile Shop", 10000);
		// These fields are set directly, so no ledger or discount ledger entries are written for
		// them.
		r.discount = 125.5; r.refill = 15000; r.received = 12000; r.pan = "ABCDE1234F"; r.aadhaar = "123412341234";
		add(1003, "RT1003", "9876500001", "pass123", "1111", 4, 1001, "Asha", "Shah", "Asha Communication", 2500);
		// add returns the member, so refill can be set in the same statement.
		add(1004, "EU1004", "9876500002", "pass123", "2222", 5, 1002, "Mohan", "Das", "Mohan Stores", 500).refill = 700;
		add(1005, "EU1005", "9876500003", "pass123", "3333", 5, 1002, "Neha", "Joshi", "Neha Mobiles", 250);
		r.outbox.add(new String[]{"1", "Hello, how can we help you?", RechargeWebService.DT.format(LocalDateTime.now())});
		Object[][] s = {{1, "Airtel", "AT", 1, "AT"}, {2, "Vodafone Idea", "VF", 1, "VF"}, {3, "Jio", "JO", 1, "JO"},
				{11, "Tata Sky", "TS", 2, "TS"}, {12, "Dish TV", "DT", 2, "DT"}, {21, "Airtel Postpaid", "AP", 3, "AP"},
				{31, "City Gas", "CG", 11, "CG"}, {32, "FiberNet", "FN", 12, "FN"}, {33, "State Electricity", "SE", 14, "SE"},
				{34, "BSNL Landline", "BL", 17, "BL"}, {35, "Life Insurance", "LI", 18, "LI"}, {36, "City Water", "CW", 19, "CW"}};
		// Each row is {id, name, SMS code, type, operator id}; mode is 1 for all rows, and ub is 1
		// only for types above 10, so Airtel gets 0 and City Gas 1.
		for (Object[] o : s) {
			int type = (Integer) o[3];
			services.add(new Service((Integer) o[0], (String) o[1], (String) o[2], type, (String) o[4], 1, type > 10 ? 1 : 0));
		}
		services.add(new Service(37, "Metro Gas Agency", "MG", 11, "MG", 0, 0));    // an offline biller (ServiceMode 0): the legacy form
		offers.put(1, List.of(new String[]{"49", "1 GB data, 3 days"}, new String[]{"199", "unlimited calls, 1.5 GB/day, 28 days"},
				new String[]{"399", "unlimited calls, 2.5 GB/day, 56 days"}));
		offers.put(3, List.of(new String[]{"149", "1 GB/day, 20 days"}, new String[]{"239", "unlimited calls, 1.5 GB/day, 28 days"}));
		plans.put("1 Gujarat", List.of(new String[]{"199", "28 days", "1.5 GB/day"}, new String[]{"399", "56 days", "2.5 GB/day"}));
		plans.put("1 Delhi", List.of(new String[]{"179", "28 days", "1 GB/day"}, new String[]{"449", "56 days", "3 GB/day"}));
		plans.put("3 Gujarat", List.of(new String[]{"239", "28 days", "1.5 GB/day"}, new String[]{"666", "84 days", "1.5 GB/day"}));
		// Runs after every service is added, including 37, so each pattern has a rate for all
		// thirteen, kept in service order by the LinkedHashMap. For pattern 1 this gives Airtel
		// (type 1) 1.0 + 1/2.0 = 1.5%, Tata Sky (type 2) 3%, City Gas 5 Rs; for pattern 3, 2.5%,
		// 5% and 15 Rs.
		for (Object[] p : patterns) {
			Map<Integer, Object[]> m = new LinkedHashMap<>();
			int pid = (Integer) p[0];
			for (Service v : services)
				m.put(v.id, v.type == 2 ? new Object[]{2.0 + pid, "%"} : v.type > 10 ? new Object[]{5.0 * pid, "Rs"} : new Object[]{1.0 + pid / 2.0, "%"});
			slabs.put(pid, m);
		}
	}

	Member add(int id, String code, String mobile, String pwd, String pin, int type, int parent, String first, String last, String firm, double bal) {
		Member m = new Member();
		m.id = id; m.code = code; m.userId = mobile; m.mobile = mobile; m.password = pwd; m.pin = pin; m.type = type; m.parentId = parent;
		m.firstName = first; m.lastName = last; m.firm = firm; m.balance = bal; m.email = first.toLowerCase() + "@mail.example";
		m.address = "12 Market Road"; m.city = "Ahmedabad"; m.stateId = 11; m.pincode = "380001"; m.pattern = type > 3 ? 1 : 3; m.group = 1;
		m.commission = type > 3 ? 2 : 1;
		members.add(m);
		return m;
	}

	/**
	 * Linear scan returning the first match, or null; byMobile with a null argument simply finds
	 * nothing.
	 */
	public Member member(int id) { return members.stream().filter(m -> m.id == id).findFirst().orElse(null); }
	public Member byMobile(String mobile) { return members.stream().filter(m -> m.mobile.equals(mobile)).findFirst().orElse(null); }
	/**
	 * A fixed id, so it returns null once member 1002 is removed from the list.
	 */
	public Member retailer() { return member(1002); }

	/**
	 * Each service in list order is checked against its id as text, its operator id and its name,
	 * the last two ignoring case; the first hit wins, so "1" gives Airtel and "jio" gives Jio. A
	 * null key throws NullPointerException.
	 */
	public Service service(String key) {
		for (Service s : services)
			if (key.equals("" + s.id) || key.equalsIgnoreCase(s.operatorId) || key.equalsIgnoreCase(s.name)) return s;
		return null;
	}

	public String next(String prefix) { return prefix + (++seq); }

	/** Moves money in or out of a member's wallet and writes the ledger line. */
	public void move(Member m, double cr, double dr, String text) {
		// Applies the net change: a balance of 10000 with move(m, 0, 250, text) becomes 9750, and
		// the new entry records 9750.
		m.balance += cr - dr;
		m.ledger.add(new Entry(text, cr, dr, m.balance));
	}

	/**
	 * Same as move, but on the discount account and its own ledger.
	 */
	public void discount(Member m, double cr, double dr, String text) {
		m.discount += cr - dr;
		m.discLedger.add(new Entry(text, cr, dr, m.discount));
	}
}
