package com.norvalia.model;

import java.util.ArrayList;

/**
 * A group of the top-up request list: a member's firm and total, with its requests.
 */
public class TopupProduct {
    private String firm, amount;
    private ArrayList<TopupResult> children;

    public String getFirm() { return firm; }
    public void setFirm(String firm) { this.firm = firm; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public ArrayList<TopupResult> getChildren() { return children; }
    public void setChildren(ArrayList<TopupResult> children) { this.children = children; }
}
