/*
 * A plain holder whose id starts at 0 and name at null until the setters fill them.
 */
package com.ecommerce.modulelib.model;

/**
 * A product category: id and name.
 */
public class Category {
    private int id;
    private String name;

    public int getId() { return id; }
    public void setCategoryId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setCategoryName(String name) { this.name = name; }
}
