package com.norvalia.data;

/**
 * A DTH offer pack: id (its code), name, amount (shown as subtitle) and rate (shown as category).
 */
public class DthOffer {
    private String code, name, subtitle, category;

    public void setOfferId(String code) { this.code = code; }
    public void setOfferName(String name) { this.name = name; }
    public void setAmount(String subtitle) { this.subtitle = subtitle; }
    public void setRate(String category) { this.category = category; }

    public String getCode() { return code; }
    public String getName() { return name; }
    public String getSubtitle() { return subtitle; }
    public String getCategory() { return category; }
}
