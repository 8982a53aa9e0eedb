package com.norvalia.chat;

/**
 * Delivery state of a chat message.
 */
public enum MessageStatus {
    SENT, DELIVERED
}
