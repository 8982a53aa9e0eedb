package com.norvalia.common;

/**
 * One entry of the DTH activation lists: a box type (BTID/BTNM), a connection type (CTID/CTNM)
 * or a language (LID/LNM). The "Select" entry has an empty id.
 */
public class DthItem {
    private String id, name;

    public String getId() { return id; }
    public String getName() { return name; }
    public void setOperatorId(String id) { this.id = id; }
    public void setOperatorName(String name) { this.name = name; }
    public void setOfferId(String id) { this.id = id; }
    public void setOfferName(String name) { this.name = name; }
    public void setPlanId(String id) { this.id = id; }
    public void setPlanName(String name) { this.name = name; }
}
