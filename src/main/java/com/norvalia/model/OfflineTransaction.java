/*
 * Carries one offline report row as text fields plus an int receipt flag; several setters use
 * names that differ from their getters, such as setCustomerMobile feeding getMobileNo and
 * setStatusText feeding getStatus.
 */
package com.norvalia.model;

/**
 * One row of the offline services report. Customer name and bill number are not in the reply, so
 * they stay unset.
 */
public class OfflineTransaction {
    private String trnId, date, mobileNo, amount, status, serviceName, customerName, billNo;
    /**
     * Defaults to 0 until setReceiptFlag is called; this class gives the value no further meaning.
     */
    private int receiptFlag;

    public String getTrnId() { return trnId; }
    public void setTransactionId(String trnId) { this.trnId = trnId; }
    public String getDate() { return date; }
    public void setTransactionDate(String date) { this.date = date; }
    public String getMobileNo() { return mobileNo; }
    public void setCustomerMobile(String mobileNo) { this.mobileNo = mobileNo; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getStatus() { return status; }
    public void setStatusText(String status) { this.status = status; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    /**
     * No setter exists for customerName or billNo, so these two getters always return null.
     */
    public String getCustomerName() { return customerName; }
    public String getBillNo() { return billNo; }
    public int getReceiptFlag() { return receiptFlag; }
    public void setReceiptFlag(int receiptFlag) { this.receiptFlag = receiptFlag; }
}
