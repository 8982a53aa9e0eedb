/*
 * Mutable holder for one chat entry: its text, a long time value, the author kind from RequestType
 * and a MessageStatus delivery state, each set through its own setter.
 */
package com.norvalia.chat;

/**
 * A message shown in the chat list.
 */
public class ChatMessage {
    private String message;
    private long time;
    private RequestType type;
    private MessageStatus status;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public RequestType getType() { return type; }
    /**
     * Fills the field that getType returns, so the author kind is written under this name and read
     * under another.
     */
    public void setUserType(RequestType type) { this.type = type; }
    public void setStatus(MessageStatus status) { this.status = status; }
}
