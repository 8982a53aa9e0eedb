package com.norvalia.data;

/**
 * A member's outstanding row (GetMemberOutstanding). MoRequest reads the reply keys MEMBERID,
 * MEMBERCODE, FIRMNAME, REFILL, RECEIVED, DEBIT, OUTSTANDING and BAL in that order into the
 * values it passes to setTxnId ... setVoucherType, so each setter fills the column of its place.
 */
public class MoneyOrder {
    private String memberId, memberCode, firm, refillValue, receivedValue, debitValue, outstanding, balance;

    public void setTxnId(String memberId) { this.memberId = memberId; }
    public void setMobileNumber(String memberCode) { this.memberCode = memberCode; }
    public void setAmount(String firm) { this.firm = firm; }
    public void setPin(String refillValue) { this.refillValue = refillValue; }
    public void setRemarks(String receivedValue) { this.receivedValue = receivedValue; }
    public void setReference(String debitValue) { this.debitValue = debitValue; }
    public void setAgentCode(String outstanding) { this.outstanding = outstanding; }
    public void setVoucherType(String balance) { this.balance = balance; }

    public String getMemberCode() { return memberCode; }
    public String getFirm() { return firm; }
    public String getRefillValue() { return refillValue; }
    public String getReceivedValue() { return receivedValue; }
    public String getDebitValue() { return debitValue; }
    public String getOutstanding() { return outstanding; }
    public String getBalance() { return balance; }
}
