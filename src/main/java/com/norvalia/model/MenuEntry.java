package com.norvalia.model;

/**
 * A home menu tile: title and icon resource id.
 */
public class MenuEntry {
    private String title;
    private int iconId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIconId() { return iconId; }
    public void setIconId(int iconId) { this.iconId = iconId; }
}
