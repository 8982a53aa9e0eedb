package com.norvalia.model;

/**
 * One complaint of the complaint status reply. By the key order ComplaintSearchClickListener
 * passes, TaskResponseListener reads COMPLAINTID, COMPLAINTDATE, COMPLAINTTYPE, DESCRIPTION, STATUS
 * and REPLY into the values it hands to setStatusCode ... setSessionId, in that order.
 */
public class ReplyHolder {
    private String complaintId, date, complaintType, description, status, reply;

    public void setStatusCode(String complaintId) { this.complaintId = complaintId; }
    public void setStatusMessage(String date) { this.date = date; }
    public void setTransactionId(String complaintType) { this.complaintType = complaintType; }
    public void setRequestType(String description) { this.description = description; }
    public void setResponseBody(String status) { this.status = status; }
    public void setSessionId(String reply) { this.reply = reply; }

    public String getComplaintId() { return complaintId; }
    public String getDate() { return date; }
    public String getComplaintType() { return complaintType; }
    public String getDescription() { return description; }
    public String getStatus() { return status; }
    public String getReply() { return reply; }
}
