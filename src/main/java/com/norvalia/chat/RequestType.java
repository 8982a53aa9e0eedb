package com.norvalia.chat;

/**
 * Who wrote a chat message. The ordinal is the list row type, and the name is stored in the chat
 * table and read back with valueOf.
 */
public enum RequestType {
    SELF, OTHER
}
