/*
 * Plain holder for one member: eight text fields, each with a matching getter and setter and no
 * checks or conversion, so every value is kept exactly as the caller's string and reads as null
 * until set.
 */
package com.norvalia.model;

/**
 * A down-line member with balances, as in the GetMemberList reply and the member table.
 */
public class MemberInfo {
    /**
     * Both balance and dmrBalance are strings, so any sum or comparison needs parsing by the
     * caller, and an unset one reads as null.
     */
    private String memberId, memberCode, memberName, firmName, mobileNumber, commission, balance, dmrBalance;

    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getMemberCode() { return memberCode; }
    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    public String getFirmName() { return firmName; }
    public void setFirmName(String firmName) { this.firmName = firmName; }
    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }
    public String getCommission() { return commission; }
    public void setCommission(String commission) { this.commission = commission; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getDmrBalance() { return dmrBalance; }
    public void setDmrBalance(String dmrBalance) { this.dmrBalance = dmrBalance; }
}
