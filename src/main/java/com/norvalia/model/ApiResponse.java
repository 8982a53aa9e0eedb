/*
 * Keeps one process-wide copy of the latest reply status and of the signed-in member's profile,
 * wallet, customer-care, version and rights data, all in static fields. Each field has one or more
 * setters and often several getters, and every one of them reads or writes the same variable, so a
 * value stored under any setter name is seen through all of that field's aliases. Values stay
 * until a setter overwrites them. No method here clears them as a group, so a field that a later
 * login does not set keeps its earlier value.
 */
package com.norvalia.model;

/**
 * Process-wide store of the last reply's status and of the logged-in member's data (filled by
 * LoginResponseListener). Several getters read one field under the names their callers use.
 * Text fields start empty; the ones parsed as numbers start as "0".
 */
public class ApiResponse {
    /**
     * Each of these holds only the latest value given; a later setter call replaces whatever an
     * earlier reply left.
     */
    private static String statusCode = "", statusMessage = "", mobileNo = "", smsPassword = "", mpinStatus = "";
    /**
     * memberType has to start as a number because getMemberType calls Integer.parseInt, which
     * throws NumberFormatException on "".
     */
    private static String memberType = "0", rtLevel = "0", balance = "0", discount = "0", os = "0", pgs = "";
    private static String loginName = "", password = "", firstName = "", lastName = "", birthDate = "", city = "",
            commission = "", email = "", pattern = "", firm = "", address = "", memberCode = "", memberId = "",
            parentFirm = "", pincode = "", an = "", pcn = "", deviceId = "", chatLabel = "";
    private static String careNo = "", careEmail = "", careSite = "", careAddress1 = "", careAddress2 = "",
            careAddress3 = "", careCity = "", careState = "", version = "0", mver = "0", path = "";
    // Written from the login reply; nothing reads them.
    private static String smsTo, loginLogId, parentId, cwt, loginFlag, pendingInput;
    /**
     * Until a setter runs, the ints read 0 and the booleans false, so getWalletCount, getStateId
     * and getOtpFlag return 0 before login.
     */
    private static int wt, stateId, otp, chn;
    private static boolean smsPinRequired, ctcs;
    /**
     * Starts as an empty array rather than null, so a loop over getRights() before login runs zero
     * times.
     */
    private static String[] rights = new String[0];

    public static void setStatusCode(String v) { statusCode = v; }
    /**
     * Both setters write statusCode, so whichever of them ran last decides what all four getters
     * below return.
     */
    public static void setResponseCode(String v) { statusCode = v; }
    public static String getStatusCode() { return statusCode; }
    public static String getResponseCode() { return statusCode; }
    public static String getResponseStatus() { return statusCode; }
    public static String getStatus() { return statusCode; }

    /**
     * Three setter names and three getter names share statusMessage.
     */
    public static void setStatusMessage(String v) { statusMessage = v; }
    public static void setResponseMessage(String v) { statusMessage = v; }
    public static void setMessage(String v) { statusMessage = v; }
    public static String getStatusMessage() { return statusMessage; }
    public static String getResponseMessage() { return statusMessage; }
    public static String getMessage() { return statusMessage; }

    /**
     * Both setters write mobileNo, which is read back through four getter names, getUserId
     * included.
     */
    public static void setMobileNo(String v) { mobileNo = v; }
    public static void setMobileNumber(String v) { mobileNo = v; }
    public static String getMobileNo() { return mobileNo; }
    public static String getMobileNumber() { return mobileNo; }
    public static String getMobile() { return mobileNo; }
    /** The login id is the member's mobile number. */
    public static String getUserId() { return mobileNo; }
    /** Nothing is cached: the number is read from this store each time. */
    public static void clearMobileCache() { }

    /**
     * setSmsPassword and setSmsPin write the same field, and the three getters that follow return
     * it.
     */
    public static void setSmsPassword(String v) { smsPassword = v; }
    public static void setSmsPin(String v) { smsPassword = v; }
    public static String getSmsPassword() { return smsPassword; }
    public static String getSmsPin() { return smsPassword; }
    public static String getSmsPwd() { return smsPassword; }

    /**
     * One flag sits behind three getter names; false until set.
     */
    public static void setSmsPinRequired(boolean v) { smsPinRequired = v; }
    public static boolean isSmsPinRequired() { return smsPinRequired; }
    public static boolean isSmsPinEnabled() { return smsPinRequired; }
    public static boolean isPinRequired() { return smsPinRequired; }

    public static void setMpinStatus(String v) { mpinStatus = v; }
    public static String getMpinStatus() { return mpinStatus; }

    /** MEMBERTYPE: the member's own level, compared with RTLEVEL, the retailer level. */
    public static void setMemberType(String v) { memberType = v; }
    /**
     * These six getters return memberType as text without parsing, so they work even when the
     * value is not numeric.
     */
    public static String getUserLevel() { return memberType; }
    public static String getMemberLevel() { return memberType; }
    public static String getCurrentLevel() { return memberType; }
    public static String getCurrentRank() { return memberType; }
    public static String getAccessLevel() { return memberType; }
    public static String getViewMode() { return memberType; }
    /**
     * Parses on every call, so a value like "" or "3a" throws NumberFormatException; after
     * setMemberType("4") it returns 4, while getUserLevel returns "4".
     */
    public static int getMemberType() { return Integer.parseInt(memberType); }

    /**
     * rtLevel has one setter and six getter names, all of which return the text unparsed.
     */
    public static void setRtLevel(String v) { rtLevel = v; }
    public static String getRetailerLevel() { return rtLevel; }
    public static String getRequiredLevel() { return rtLevel; }
    public static String getRequiredRank() { return rtLevel; }
    public static String getMaxAccessLevel() { return rtLevel; }
    public static String getViewModeLimit() { return rtLevel; }
    public static String getMinistatementLevel() { return rtLevel; }

    /** WT: 2 means a regular and a DMR wallet. */
    public static void setWt(int v) { wt = v; }
    /**
     * Four names for wt; after setWt(2), getWalletCount, getWalletType, getWalletMode and
     * getUserType all return 2.
     */
    public static int getWalletCount() { return wt; }
    public static int getWalletType() { return wt; }
    public static int getWalletMode() { return wt; }
    public static int getUserType() { return wt; }

    /**
     * Balance, discount and outstanding are stored and returned as the exact text given; nothing
     * here parses or formats them.
     */
    public static void setBalance(String v) { balance = v; }
    public static String getBalance() { return balance; }
    public static void setDiscount(String v) { discount = v; }
    public static String getDiscount() { return discount; }
    /**
     * getDiscountAmount and getRedeemLimit both return the discount field, not separate values.
     */
    public static String getDiscountAmount() { return discount; }
    public static String getRedeemLimit() { return discount; }
    public static void setOs(String v) { os = v; }
    /**
     * The outstanding amount comes in through setOs and goes out as getOutstanding.
     */
    public static String getOutstanding() { return os; }

    public static void setPgs(String v) { pgs = v; }
    public static String getPaymentGatewayStatus() { return pgs; }
    /**
     * pgs is read under two names, getPaymentGatewayStatus and getPartPayFlag.
     */
    public static String getPartPayFlag() { return pgs; }

    public static void setLoginName(String v) { loginName = v; }
    public static String getUserName() { return loginName; }
    /**
     * The login name also serves as the SOAP user id, and the stored password as the SOAP
     * password, through the getters that follow.
     */
    public static String getSoapUserId() { return loginName; }
    public static void setPassword(String v) { password = v; }
    public static String getPassword() { return password; }
    public static String getSoapPassword() { return password; }
    public static void setFirstName(String v) { firstName = v; }
    public static String getFirstName() { return firstName; }
    public static void setLastName(String v) { lastName = v; }
    public static String getLastName() { return lastName; }
    public static void setBirthDate(String v) { birthDate = v; }
    public static String getBirthDate() { return birthDate; }
    public static void setCity(String v) { city = v; }
    public static String getCity() { return city; }
    public static void setCommission(String v) { commission = v; }
    public static String getCommission() { return commission; }
    public static void setEmail(String v) { email = v; }
    public static String getEmail() { return email; }
    public static void setPattern(String v) { pattern = v; }
    /**
     * The value given to setPattern is read back as getDatePattern.
     */
    public static String getDatePattern() { return pattern; }
    public static void setFirm(String v) { firm = v; }
    public static String getFirmName() { return firm; }
    public static void setAddress(String v) { address = v; }
    public static String getAddress() { return address; }
    public static void setMemberCode(String v) { memberCode = v; }
    public static String getMemberCode() { return memberCode; }
    public static void setMemberId(String v) { memberId = v; }
    public static String getMemberId() { return memberId; }
    public static void setParentFirm(String v) { parentFirm = v; }
    /**
     * The value given to setParentFirm is read back as getParentName.
     */
    public static String getParentName() { return parentFirm; }
    /**
     * setPc and setPincode both write pincode.
     */
    public static void setPc(String v) { pincode = v; }
    public static void setPincode(String v) { pincode = v; }
    public static String getPincode() { return pincode; }
    public static void setAn(String v) { an = v; }
    /**
     * an is returned by getAadharNo and pcn by getPanNo.
     */
    public static String getAadharNo() { return an; }
    public static void setPcn(String v) { pcn = v; }
    public static String getPanNo() { return pcn; }
    public static void setStateId(int v) { stateId = v; }
    public static int getStateId() { return stateId; }

    public static void setCustomerCareNo(String v) { careNo = v; }
    /**
     * careNo is read under two names; each other care field has one setter and one getter with a
     * different name.
     */
    public static String getContactMobile() { return careNo; }
    public static String getCustomerNumber() { return careNo; }
    public static void setCustomerCareEmail(String v) { careEmail = v; }
    public static String getContactEmail() { return careEmail; }
    public static void setCustomerCareSite(String v) { careSite = v; }
    public static String getContactSite() { return careSite; }
    public static void setCustomerCareAddress1(String v) { careAddress1 = v; }
    public static String getAddressLine1() { return careAddress1; }
    public static void setCustomerCareAddress2(String v) { careAddress2 = v; }
    public static String getAddressLine2() { return careAddress2; }
    public static void setCustomerCareAddress3(String v) { careAddress3 = v; }
    public static String getAddressLine3() { return careAddress3; }
    public static void setCustomerCareCity(String v) { careCity = v; }
    public static String getContactCity() { return careCity; }
    public static void setCustomerCareState(String v) { careState = v; }
    public static String getContactState() { return careState; }

    public static void setVersion(String v) { version = v; }
    /**
     * version and mver start as "0", like the other number-valued fields, and are returned as text
     * for callers to compare.
     */
    public static String getLatestVersion() { return version; }
    public static void setMver(String v) { mver = v; }
    public static String getMandatoryVersion() { return mver; }
    public static void setPath(String v) { path = v; }
    /**
     * getUrl returns the path set by setPath, a separate field from AppConfig's base url.
     */
    public static String getUrl() { return path; }

    /**
     * Stores the caller's array itself, so getRights and getServiceList return that same array,
     * and a change to its elements is seen by every later reader; passing null makes both getters
     * return null.
     */
    public static void setRights(String[] v) { rights = v; }
    public static String[] getRights() { return rights; }
    public static String[] getServiceList() { return rights; }

    public static void setCtcs(boolean v) { ctcs = v; }
    /**
     * ctcs and otp are plain flags: false and 0 until set.
     */
    public static boolean isCtcEnabled() { return ctcs; }
    public static void setOtp(int v) { otp = v; }
    public static int getOtpFlag() { return otp; }
    public static void setDeviceId(String v) { deviceId = v; }
    /**
     * The device id given to setDeviceId is what getSavedToken returns.
     */
    public static String getSavedToken() { return deviceId; }

    /** CTI: the chat entry's title, also the chat screen's title. */
    public static void setCti(String v) { chatLabel = v; }
    /**
     * Three getter names return the chat label set through setCti.
     */
    public static String getChatLabel() { return chatLabel; }
    public static String getChatMenuName() { return chatLabel; }
    public static String getDisplayName() { return chatLabel; }
    /** The menu type is login CHN (set, never read otherwise); "1" adds the theme entry to the settings. */
    public static String getMenuType() { return "" + chn; }

    public static void setSmsTo(String v) { smsTo = v; }
    public static void setLoginLogId(String v) { loginLogId = v; }
    public static void setParentId(String v) { parentId = v; }
    public static void setCwt(String v) { cwt = v; }
    /**
     * setChn(1) makes getMenuType return "1"; setChn(0), or no call at all, makes it return "0".
     */
    public static void setChn(int v) { chn = v; }
    public static void setLoginFlag(String v) { loginFlag = v; }
    public static void setPendingInput(String v) { pendingInput = v; }
}
