package com.norvalia.model;

/**
 * A name with a description, used for banks (name, account number) and circles (circle name).
 */
public class DescriptionItem {
    private String bankId, name, description;

    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getName() { return name; }
    public void setBankName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setAccountNo(String description) { this.description = description; }
    public void setCircleName(String description) { this.description = description; }
}
