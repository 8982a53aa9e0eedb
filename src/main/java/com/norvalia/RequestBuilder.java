/*
 * Every builder ends in request or loginRequest, which open the MRREQ element and hand the partly
 * built text to elements; elements appends the tag pairs and closes it. request reads the mobile
 * number and SMS password from ApiResponse at the moment of the call, so the header reflects
 * whatever session is current then, while loginRequest leaves the header out. The public methods
 * only fix the REQTYPE code and the tag names. Several are plain aliases, and tags always appear
 * in argument order.
 */
package com.norvalia;

import com.norvalia.model.ApiResponse;

/**
 * Builds the plain MRREQ text of each request: REQTYPE, the session's MOBILENO and SMSPWD (both
 * trimmed), then one element per value, with &amp;, &lt; and &gt; escaped (a null value as empty).
 * Callers wrap it in the SOAP envelope or post it as the form field. Where the caller gives no REQTYPE, the code is the
 * initials of the method it is sent to.
 */
public class RequestBuilder {

    /** The MRREQ with the session header; tags holds name, value, name, value ... */
    public static String request(String code, Object... tags) {
        // The two session values are trimmed but inserted without the escaping applied to tag
        // values; a stored mobile number " 12345 " is written as <MOBILENO>12345</MOBILENO>.
        return elements(new StringBuilder("<MRREQ><REQTYPE>").append(code).append("</REQTYPE><MOBILENO>")
                .append(ApiResponse.getMobileNo().trim()).append("</MOBILENO><SMSPWD>")
                .append(ApiResponse.getSmsPassword().trim()).append("</SMSPWD>"), tags);
    }

    /** The MRREQ with REQTYPE only, for the requests sent before login. */
    private static String loginRequest(String code, Object... tags) {
        // Only the login, forgot-password and membership-enquiry builders call this; it adds no
        // MOBILENO or SMSPWD header, so ApiResponse is not read.
        return elements(new StringBuilder("<MRREQ><REQTYPE>").append(code).append("</REQTYPE>"), tags);
    }

    /**
     * Writes each pair as <name>value</name> after the text the builder already holds, then closes
     * MRREQ; names go out as given, and only values pass through escape.
     */
    private static String elements(StringBuilder mrreq, Object... tags) {
        // Stepping by two while i + 1 < length drops a trailing name that has no value: with three
        // tags only the pair at 0 and 1 is written, and with none just </MRREQ> is appended.
        for (int i = 0; i + 1 < tags.length; i += 2) {
            mrreq.append('<').append(tags[i]).append('>').append(escape(tags[i + 1])).append("</").append(tags[i]).append('>');
        }
        return mrreq.append("</MRREQ>").toString();
    }

    /**
     * Values of any type become text through toString, so a double amount of 100 is written as
     * 100.0 and an int wallet of 1 as 1; null gives an empty element.
     */
    private static String escape(Object value) {
        if (value == null) {
            return "";
        }
        // & is replaced first so that the & inside the &lt; and &gt; added afterwards is not
        // escaped again; a<b&c becomes a&lt;b&amp;c.
        return value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Gives the header-only MRREQ for codes that take no parameters, as buildBalanceRequest below
     * also does.
     */
    public static String buildRequest(String code) {
        return request(code);
    }

    public static String buildBalanceRequest(String code) {
        return request(code);
    }

    /** GBL: 2 parent / 3 admin; ECGPL: category id; GDM: pattern id. */
    public static String buildRequest(String code, int id) {
        return request(code, "ID", id);
    }

    /**
     * Alias of buildRequest(code, id), with identical output.
     */
    public static String build(String code, int id) {
        return buildRequest(code, id);
    }

    /**
     * ID is written before IMGNO.
     */
    public static String buildRequest(String code, int id, int imageNo) {
        return request(code, "ID", id, "IMGNO", imageNo);
    }

    /** UB_VerifyBill; fields is "FLDID|value$FLDID|value". */
    public static String buildRequest(String code, String serviceId, String fields, String longitude, String latitude, String accuracy) {
        // Escaping touches only &, < and >, so the | and $ separators inside fields reach the
        // server unchanged.
        return request(code, "SERID", serviceId, "FIELDS", fields, "LONGITUDE", longitude, "LATITUDE", latitude, "ACCURACY", accuracy);
    }

    public static String buildServiceRequest(String code, String serviceId) {
        return request(code, "SERID", serviceId);
    }

    /**
     * The amount is a double, so a whole amount such as 50 is sent as 50.0.
     */
    public static String buildMobileRechargeRequest(String mobile, double amount, String operatorCode, String operator) {
        return request("MR", "MOBILE", mobile, "AMOUNT", amount, "OPRCODE", operatorCode, "OPERATOR", operator);
    }

    /**
     * The customer id goes out under the MOBILE tag, as in the mobile recharge.
     */
    public static String buildDthRechargeRequest(String customerId, double amount, String operatorCode, String operator) {
        return request("DTHR", "MOBILE", customerId, "AMOUNT", amount, "OPRCODE", operatorCode, "OPERATOR", operator);
    }

    public static String buildPostpaidBillRequest(String mobile, double amount, String operator) {
        return request("PPBP", "MOBILE", mobile, "AMOUNT", amount, "OPERATOR", operator);
    }

    public static String buildMemberDebitRequest(String memberCode, double amount, String remarks, int wallet) {
        return request("MD", "MEMBERCODE", memberCode, "AMOUNT", amount, "REMARKS", remarks, "WALLET", wallet);
    }

    public static String buildTopupTransferRequest(String memberCode, double amount, int wallet, String mpin) {
        return request("TT", "MEMBERCODE", memberCode, "AMOUNT", amount, "WALLET", wallet, "MPIN", mpin);
    }

    public static String buildRedeemDiscountRequest(double amount) {
        return request("RD", "AMOUNT", amount);
    }

    public static String buildCmpStatusRequest(String complaintId, String complaintDate) {
        return request("GCS", "COMPLAINTID", complaintId, "COMPLAINTDATE", complaintDate);
    }

    /**
     * Dates are strings placed as given; nothing here checks or reformats them, so the caller
     * decides their format.
     */
    public static String buildDiscLedgerRequest(String fromDate, String toDate) {
        return request("GMDL", "FROMDATE", fromDate, "TODATE", toDate);
    }

    public static String buildLedgerRequest(String fromDate, String toDate, String memberCode, int wallet) {
        return request("GML", "FROMDATE", fromDate, "TODATE", toDate, "MEMBERCODE", memberCode, "WALLET", wallet);
    }

    /**
     * Alias of buildLedgerRequest, producing the same GML text.
     */
    public static String memberLedger(String fromDate, String toDate, String memberCode, int wallet) {
        return buildLedgerRequest(fromDate, toDate, memberCode, wallet);
    }

    public static String buildDthOfferRequest(String operatorId, String boxType, String connectionType) {
        return request("DAGOL", "OPRID", operatorId, "BOXTYPE", boxType, "CONNTYPE", connectionType);
    }

    /** DA_GetBCLList. Nothing is encrypted. */
    public static String encryptSecret(String operatorId) {
        return request("DAGBCL", "OPRID", operatorId);
    }

    public static String buildMemberListRequest() {
        return request("GMLST");
    }

    public static String buildMoRequest(String memberCode, int wallet) {
        return request("GMO", "MEMBERCODE", memberCode, "WALLET", wallet);
    }

    public static String buildOldChatRequest() {
        return request("GWAM");
    }

    public static String buildOnlineDetailXml() {
        return request("GLR");
    }

    public static String buildOperatorListRequest() {
        return request("GSL");
    }

    public static String buildPatternRequest() {
        return request("GPL");
    }

    public static String getNewsKey() {
        return request("GNL");
    }

    public static String buildTopupListRequest(String memberCode, String fromDate, String toDate) {
        return request("GTL", "MEMBERCODE", memberCode, "FROMDATE", fromDate, "TODATE", toDate);
    }

    public static String buildTopupXml() {
        return request("GTRL");
    }

    public static String buildTrnStatusRequest(String mobile, String trnNo) {
        return request("GTS", "MOBILE", mobile, "TRNNO", trnNo);
    }

    public static String buildVoucherRequest(String fromDate, String toDate, String memberCode, int wallet) {
        return request("GVR", "FROMDATE", fromDate, "TODATE", toDate, "MEMBERCODE", memberCode, "WALLET", wallet);
    }

    /** GTRR: top-up order id; OFFTRNREC: transaction id. */
    public static String buildReceiptRequest(String code, String id) {
        return request(code, "ID", id);
    }

    public static String buildReportRequest(String code, String fromDate, String toDate, String operatorId, String status) {
        return request(code, "FROMDATE", fromDate, "TODATE", toDate, "OPRID", operatorId, "STATUS", status);
    }

    /**
     * Alias of buildReportRequest; the caller chooses the report's REQTYPE code.
     */
    public static String buildReportXml(String code, String fromDate, String toDate, String operatorId, String status) {
        return buildReportRequest(code, fromDate, toDate, operatorId, status);
    }

    /** Images are Base64 text; ext is "png" or "jpg". */
    public static String buildKycUploadRequest(String code, String memberId, String panNo, String panImage, String panExt,
                                               String aadharNo, String aadharImage, String aadharExt, String gstNo, String gstImage,
                                               String gstExt, String dlNo, String dlImage, String dlExt, String voterNo,
                                               String voterImage, String voterExt) {
        // Each document adds number, image and extension tags in the order PAN, AADHAR, GST, DL,
        // VOTER; a document passed as null still yields empty elements rather than being left out.
        return request(code, "MEMBERID", memberId, "PANNO", panNo, "PANIMG", panImage, "PANEXT", panExt,
                "AADHARNO", aadharNo, "AADHARIMG", aadharImage, "AADHAREXT", aadharExt, "GSTNO", gstNo, "GSTIMG", gstImage,
                "GSTEXT", gstExt, "DLNO", dlNo, "DLIMG", dlImage, "DLEXT", dlExt, "VOTERNO", voterNo, "VOTERIMG", voterImage,
                "VOTEREXT", voterExt);
    }

    /** otp is 1 when the number still has to be confirmed by OTP. */
    public static String buildLoginRequest(String userId, String password, String model, String osVersion, String appVersion, int otp) {
        // The user id is written under MOBILENO, and otp, an int, as its decimal digits.
        return loginRequest("LGN", "MOBILENO", userId, "PASSWORD", password, "MODEL", model, "OSVER", osVersion, "APPVER", appVersion, "OTP", otp);
    }

    public static String buildForgotPasswordRequest(String mobile, String smsPin, String email) {
        // Here SMSPWD is a value supplied by the caller, not the session's stored SMS password
        // that request reads.
        return loginRequest("FP", "MOBILENO", mobile, "SMSPWD", smsPin, "EMAIL", email);
    }

    /** The second argument carries the firm, the fourth the mobile (EnquiryClickListener swaps the names). */
    public static String buildMembershipEnquiry(String firstName, String firm, String lastName, String mobile, String email,
                                                String refMobile, String city, String memberType) {
        return loginRequest("ME", "FNAME", firstName, "FIRM", firm, "LNAME", lastName, "MOBILE", mobile, "EMAIL", email,
                "REFMOBILE", refMobile, "CITY", city, "MEMBERTYPE", memberType);
    }

    /**
     * Unlike LGN, FP and ME, VOTP is built with request, so it carries the session's MOBILENO and
     * SMSPWD header.
     */
    public static String buildOtpRequest(String otp) {
        return request("VOTP", "OTP", otp);
    }

    /**
     * LGO carries the session header and no other tags.
     */
    public static String getLogoutRequest() {
        return request("LGO");
    }

    public static String buildOrderStatusRequest(String orderId, String orderDate) {
        return request("ECOS", "ORDID", orderId, "ORDDATE", orderDate);
    }
}
