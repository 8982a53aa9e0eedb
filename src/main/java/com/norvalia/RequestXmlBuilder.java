/*
 * Each method fixes a REQTYPE code and tag names and delegates to RequestBuilder, so every request
 * here gets the session MOBILENO and SMSPWD header and the same escaping. Every parameter is a
 * string, amounts and wallet included, so values are written exactly as the caller formatted them;
 * none gains the trailing .0 that RequestBuilder's double amounts get. In every builder the tags
 * follow the argument order.
 */
package com.norvalia;

/**
 * MRREQ builders of the actions sent through soap.TaskRequest, in the form of RequestBuilder.
 * The HRTC, EKO and PG builders have no caller that sends them; their values are V1, V2.
 */
public class RequestXmlBuilder {

    /**
     * Old and new values go out together; no comparison or length check is made here.
     */
    public static String changePassword(String oldPassword, String newPassword) {
        return RequestBuilder.request("CP", "OLDPWD", oldPassword, "NEWPWD", newPassword);
    }

    public static String changeSmsPin(String oldPin, String newPin) {
        return RequestBuilder.request("CSP", "OLDPIN", oldPin, "NEWPIN", newPin);
    }

    public static String changeMobileNo(String oldMobile, String newMobile) {
        return RequestBuilder.request("CMN", "OLDMOBILE", oldMobile, "NEWMOBILE", newMobile);
    }

    public static String complaintRegister(String type, String remarks) {
        return RequestBuilder.request("CR", "CMPTYPE", type, "REMARKS", remarks);
    }

    /**
     * Address goes out under ADD, state under STID and pincode under PC; a null argument becomes
     * an empty element instead of dropping the tag.
     */
    public static String memberRegistration(String firstName, String firm, String lastName, String mobile, String email, String groupId,
                                            String patternId, String schemeId, String address, String city, String stateId, String pincode) {
        return RequestBuilder.request("MREG", "FNAME", firstName, "FIRM", firm, "LNAME", lastName, "MOBILE", mobile, "EMAIL", email,
                "GROUPID", groupId, "PATTERNID", patternId, "SCHEMEID", schemeId, "ADD", address, "CITY", city, "STID", stateId, "PC", pincode);
    }

    /**
     * Uses the same short tags as registration (ADD, PC, STID), but FIRM comes before FNAME here.
     */
    public static String editMyProfile(String firm, String firstName, String lastName, String address, String email, String pincode,
                                       String city, String stateId) {
        return RequestBuilder.request("EMP", "FIRM", firm, "FNAME", firstName, "LNAME", lastName, "ADD", address, "EMAIL", email,
                "PC", pincode, "CITY", city, "STID", stateId);
    }

    /**
     * amount, date and wallet are strings, so the caller sets their format: an amount passed as
     * "100" is sent as 100, not 100.0.
     */
    public static String memberVoucherEntry(String memberCode, String refNo, String amount, String date, String remarks, String wallet) {
        return RequestBuilder.request("MVE", "MEMBERCODE", memberCode, "REFNO", refNo, "AMOUNT", amount, "VOUCHERDATE", date,
                "REMARKS", remarks, "WALLET", wallet);
    }

    public static String deleteVoucherEntry(String voucherNo) {
        return RequestBuilder.request("DVE", "VOUCHERNO", voucherNo);
    }

    public static String offlineBillPay(String serviceId, String customerId, String billNo, String customerName, String mobile,
                                        String email, String amount) {
        return RequestBuilder.request("OBP", "SERID", serviceId, "CUSTID", customerId, "BILLNO", billNo, "CUSTNAME", customerName,
                "MOBILE", mobile, "EMAIL", email, "AMOUNT", amount);
    }

    /** fileData is the Base64 text of the attached slip. */
    public static String topupRequest(String type, String amount, String bankId, String remarks, String wallet, String requestToId,
                                      String bankRef, String fileName, String fileType, String fileData) {
        // FILEDATA can be long, and since escape replaces only &, < and >, Base64 text passes
        // through unchanged, because its alphabet contains none of them.
        return RequestBuilder.request("TR", "TYPE", type, "AMOUNT", amount, "BANKID", bankId, "REMARKS", remarks, "WALLET", wallet,
                "REQTOID", requestToId, "BANKREF", bankRef, "FILENAME", fileName, "FILETYPE", fileType, "FILEDATA", fileData);
    }

    /** action: "1" accept, "9" reject. */
    public static String topupRequestAction(String orderId, String amount, String action, String targetId, String remarks) {
        return RequestBuilder.request("TRA", "ORDERID", orderId, "AMOUNT", amount, "ACTION", action, "TARGETID", targetId,
                "REMARKS", remarks);
    }

    public static String daTransactionRequest(String operatorId, String boxType, String connectionType, String language, String offerId,
                                              String connectionCount, String firstName, String lastName, String address, String pincode,
                                              String city, String stateId, String mobile, String email) {
        // Fourteen tags: six describing the connection, OPRID to CONNCOUNT, followed by eight
        // customer fields, FNAME to EMAIL.
        return RequestBuilder.request("DATR", "OPRID", operatorId, "BOXTYPE", boxType, "CONNTYPE", connectionType, "LANGUAGE", language,
                "OFFERID", offerId, "CONNCOUNT", connectionCount, "FNAME", firstName, "LNAME", lastName, "ADD", address, "PC", pincode,
                "CITY", city, "STID", stateId, "MOBILE", mobile, "EMAIL", email);
    }

    public static String ecomProductBuy(String productId, String buyer, String name, String mobile, String email, String address,
                                        String shippingAddress, String quantity) {
        // productId is a string here, while OrderItem.getProductId returns an int; SHIPADD is sent
        // separately from ADD.
        return RequestBuilder.request("ECPB", "PROID", productId, "BUYER", buyer, "NAME", name, "MOBILE", mobile, "EMAIL", email,
                "ADD", address, "SHIPADD", shippingAddress, "QTY", quantity);
    }

    public static String clickToCall(String code) {
        // Only the REQTYPE varies; the request has no tags beyond the session header.
        return RequestBuilder.request(code);
    }

    public static String ubBillPayment(String code, String serviceId, String fields, String longitude, String latitude, String accuracy) {
        // Delegates to the six-argument RequestBuilder.buildRequest, so its tags and their order
        // match the UB_VerifyBill request, and only the code differs.
        return RequestBuilder.buildRequest(code, serviceId, fields, longitude, latitude, accuracy);
    }

    public static String schemeRequest() {
        return RequestBuilder.request("GSCL");
    }

    /**
     * This and the HRTC and EKO builders write positional values under V1 and V2, so argument
     * order alone decides which value lands in which tag.
     */
    public static String pgTransactionFail(String v1, String v2) {
        return RequestBuilder.request("PGTF", "V1", v1, "V2", v2);
    }

    public static String hrtcConfirmBook(String v1) {
        return RequestBuilder.request("HCB", "V1", v1);
    }

    public static String hrtcSeatBlockTimeOut(String v1, String v2) {
        return RequestBuilder.request("HSBT", "V1", v1, "V2", v2);
    }

    /**
     * Like the three EKO builders, this takes its REQTYPE from the caller instead of fixing it.
     */
    public static String hrtcTicketStatus(String code, String v1) {
        return RequestBuilder.request(code, "V1", v1);
    }

    public static String hrtcTicketCancel(String v1, String v2) {
        return RequestBuilder.request("HTC", "V1", v1, "V2", v2);
    }

    public static String ekoRecipientHvtEnroll(String code, String v1, String v2) {
        return RequestBuilder.request(code, "V1", v1, "V2", v2);
    }

    public static String ekoTransactionRefund(String code, String v1, String v2) {
        return RequestBuilder.request(code, "V1", v1, "V2", v2);
    }

    public static String ekoTransactionInquiry(String code, String v1) {
        return RequestBuilder.request(code, "V1", v1);
    }
}
