/*
 * Stores one last-recharge row as eleven text fields with a getter and setter each;
 * OnlineDetailResponseListener builds one per STMSG row and fills every field, so a row missing a
 * key throws in getString before that item is added to the list, rather than leaving a field null.
 */
package com.norvalia.model;

/**
 * One row of the last-recharge (online detail) report.
 */
public class OnlineDetailItem {
    /**
     * discountPercent is filled from the reply's RTDP key and discountAmount from RTDR; both stay
     * strings exactly as received.
     */
    private String transactionNo, transactionDate, mobileNo, amount, operatorId, discountAmount, discountPercent;
    private String status, serviceType, operatorCode, logoUrl;

    public String getTransactionNo() { return transactionNo; }
    public void setTransactionNo(String transactionNo) { this.transactionNo = transactionNo; }
    public String getTransactionDate() { return transactionDate; }
    public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
    public String getMobileNo() { return mobileNo; }
    public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getOperatorId() { return operatorId; }
    public void setOperatorId(String operatorId) { this.operatorId = operatorId; }
    public String getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(String discountAmount) { this.discountAmount = discountAmount; }
    public String getDiscountPercent() { return discountPercent; }
    public void setDiscountPercent(String discountPercent) { this.discountPercent = discountPercent; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getOperatorCode() { return operatorCode; }
    public void setOperatorCode(String operatorCode) { this.operatorCode = operatorCode; }
    /**
     * Returns whatever setLogoUrl stored, unchanged; no address is built here.
     */
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
}
