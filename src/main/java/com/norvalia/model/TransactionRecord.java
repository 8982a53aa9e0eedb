/*
 * Holds one transfer row in ten text fields; the same type serves both listed reports, and any
 * field a caller does not set reads as null.
 */
package com.norvalia.model;

/**
 * One row of the top-up (wallet transfer) list or of the received top-up list.
 */
public class TransactionRecord {
    /**
     * date, amount and paymentMode sit beside transferDate, transferAmount and the other transfer
     * fields; each is stored independently and nothing here keeps the pairs in step.
     */
    private String date, amount, paymentMode, transferDate, transferAmount, transferBy, transferWallet, transferStatus, fromName, memberCode;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getPaymentMode() { return paymentMode; }
    public void setPaymentMode(String paymentMode) { this.paymentMode = paymentMode; }
    public String getTransferDate() { return transferDate; }
    public void setTransferDate(String transferDate) { this.transferDate = transferDate; }
    public String getTransferAmount() { return transferAmount; }
    public void setTransferAmount(String transferAmount) { this.transferAmount = transferAmount; }
    public String getTransferBy() { return transferBy; }
    public void setTransferBy(String transferBy) { this.transferBy = transferBy; }
    public String getTransferWallet() { return transferWallet; }
    public void setTransferWallet(String transferWallet) { this.transferWallet = transferWallet; }
    public String getTransferStatus() { return transferStatus; }
    public void setTransferStatus(String transferStatus) { this.transferStatus = transferStatus; }
    public String getFromName() { return fromName; }
    public void setFromName(String fromName) { this.fromName = fromName; }
    /**
     * memberCode can be set but has no getter, so it cannot be read back through this class.
     */
    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
}
