/*
 * Keeps one form field's settings; the setters carry the reply's key names while the getters use
 * other names, for example setFieldId feeds getCode and setIsAf feeds getAmountFlag.
 */
package com.norvalia.model;

/**
 * One input field of an offline service form (FLDID, FLDNAME, FLDTYPE, MAXLEN, ISPF, ISAF, ISMND).
 */
public class ServiceField {
    private String code, label, type;
    private int maxLength, isPf, amountFlag;
    private boolean required;

    public String getCode() { return code; }
    public void setFieldId(String code) { this.code = code; }
    public String getLabel() { return label; }
    public void setFieldName(String label) { this.label = label; }
    public String getType() { return type; }
    public void setFieldType(String type) { this.type = type; }
    public int getMaxLength() { return maxLength; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    /**
     * isPf has a setter but no getter, so the value stored here cannot be read back through this
     * class.
     */
    public void setIsPf(int isPf) { this.isPf = isPf; }
    public int getAmountFlag() { return amountFlag; }
    public void setIsAf(int amountFlag) { this.amountFlag = amountFlag; }
    public boolean isRequired() { return required; }
    /**
     * required stays false until setMandatory is called.
     */
    public void setMandatory(boolean required) { this.required = required; }
}
