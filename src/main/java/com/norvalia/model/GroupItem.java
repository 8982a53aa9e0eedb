package com.norvalia.model;

/**
 * An id and name pair: a discount pattern, scheme or group.
 */
public class GroupItem {
    private String patternId, patternName;

    public String getPatternId() { return patternId; }
    public void setPatternId(String patternId) { this.patternId = patternId; }
    public String getPatternName() { return patternName; }
    public void setPatternName(String patternName) { this.patternName = patternName; }
}
