package com.norvalia.model;

/**
 * One voucher of the voucher report. VoucherListener reads the reply keys REMARKS, VOUCHERNO,
 * MEMBERCODE, FIRMNAME, VOUCHERDATE, REFNO and AMOUNT (by the key order VoucherReportsInput
 * passes) into the values it hands to setServiceName ... setRequestId, in that order.
 */
public class VoucherItem {
    private String remarks, voucherNo, memberCode, firmName, voucherDate, referenceNo, amount;

    public void setServiceName(String remarks) { this.remarks = remarks; }
    public void setExtraInfo(String voucherNo) { this.voucherNo = voucherNo; }
    public void setOtherInfo(String memberCode) { this.memberCode = memberCode; }
    public void setPinCode(String firmName) { this.firmName = firmName; }
    public void setRequestType(String voucherDate) { this.voucherDate = voucherDate; }
    public void setVoucherType(String referenceNo) { this.referenceNo = referenceNo; }
    public void setRequestId(String amount) { this.amount = amount; }

    public String getVoucherNo() { return voucherNo; }
    public String getFirmName() { return firmName; }
    public String getVoucherDate() { return voucherDate; }
    public String getReferenceNo() { return referenceNo; }
    public String getAmount() { return amount; }
    public String getRemarks() { return remarks; }
}
