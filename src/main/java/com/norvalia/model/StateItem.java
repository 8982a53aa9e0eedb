package com.norvalia.model;

/**
 * A state with its numeric id, as stored in the StateInfo table.
 */
public class StateItem {
    private int stateId;
    private String stateName;

    public int getStateId() { return stateId; }
    public void setStateId(int stateId) { this.stateId = stateId; }
    public String getStateName() { return stateName; }
    public void setStateName(String stateName) { this.stateName = stateName; }
}
