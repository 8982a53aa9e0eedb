package com.norvalia.data;

/**
 * A stored chat message with its date text.
 */
public class ChatItem {
    private String message, date;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
