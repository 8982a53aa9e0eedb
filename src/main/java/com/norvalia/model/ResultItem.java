/*
 * Two-field holder for a plan; amount is kept as text, so sorting or summing plans needs parsing
 * by the caller.
 */
package com.norvalia.model;

/**
 * A recharge plan: amount and description.
 */
public class ResultItem {
    private String amount, description;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
