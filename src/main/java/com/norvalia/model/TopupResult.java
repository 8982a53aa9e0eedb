/*
 * Carries one top-up request as ten text fields and an int receipt flag, each with a plain getter
 * and setter; TopupProduct groups these under a firm and total in its child list, so a change here
 * reaches every group that holds this row.
 */
package com.norvalia.model;

/**
 * One top-up request of the top-up request list.
 */
public class TopupResult {
    /**
     * amount and topupAmount are separate fields, as are discountPercent and discountRs; all are
     * text, so comparing or adding them needs parsing, and an unset one reads as null.
     */
    private String orderId, amount, operatorCode, topupAmount, bankValue, paymentMode, discountPercent, discountRs;
    private String date, wallet;
    /**
     * Defaults to 0 until setReceiptFlag runs; this class attaches no meaning to particular
     * values.
     */
    private int receiptFlag;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getOperatorCode() { return operatorCode; }
    public void setOperatorCode(String operatorCode) { this.operatorCode = operatorCode; }
    public String getTopupAmount() { return topupAmount; }
    public void setTopupAmount(String topupAmount) { this.topupAmount = topupAmount; }
    public String getBankValue() { return bankValue; }
    public void setBankValue(String bankValue) { this.bankValue = bankValue; }
    public String getPaymentMode() { return paymentMode; }
    public void setPaymentMode(String paymentMode) { this.paymentMode = paymentMode; }
    public String getDiscountPercent() { return discountPercent; }
    public void setDiscountPercent(String discountPercent) { this.discountPercent = discountPercent; }
    public String getDiscountRs() { return discountRs; }
    public void setDiscountRs(String discountRs) { this.discountRs = discountRs; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getWallet() { return wallet; }
    public void setWallet(String wallet) { this.wallet = wallet; }
    public int getReceiptFlag() { return receiptFlag; }
    public void setReceiptFlag(int receiptFlag) { this.receiptFlag = receiptFlag; }
}
