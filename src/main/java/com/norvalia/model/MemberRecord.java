package com.norvalia.model;

/**
 * A down-line member as listed from the member table for the search boxes. The getters without a
 * setter return null: the table loader fills only firm, mobile, code and balance.
 */
public class MemberRecord {
    private String firmName, mobileNumber, memberCode, balance;
    private String memberId, fromDate, toDate;

    public String getFirmName() { return firmName; }
    public void setFirmName(String firmName) { this.firmName = firmName; }
    public String getMobileNo() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }
    public String getMemberCode() { return memberCode; }
    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getMemberId() { return memberId; }
    public String getFromDate() { return fromDate; }
    public String getToDate() { return toDate; }

    /** What a search box shows for the picked member. */
    @Override
    public String toString() { return firmName; }
}
