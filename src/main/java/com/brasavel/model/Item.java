/*
 * Plain holder that pairs an integer code with a message string, both public and mutable.
 */
package com.brasavel.model;

public class Item {
    public String message;
    public int code;
    
    public Item(int code, String message) {
        this.message = message;
        this.code = code;
    }
}
