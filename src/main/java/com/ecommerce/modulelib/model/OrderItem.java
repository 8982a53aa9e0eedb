/*
 * One mutable class carries both product fields for the shop and order fields for the report. All
 * values except the two ids and the image file are kept as strings exactly as received, and no
 * setter converts or checks them. The static selectedProduct is state shared between screens: it
 * is set when a product is picked and read later by the buy screen.
 */
package com.ecommerce.modulelib.model;

import java.io.File;

/**
 * A product of the shop list or a row of the order list. The product picked in the list is kept
 * statically for the buy screen.
 */
public class OrderItem {
    /**
     * It is shared by every screen and never cleared by this class; it stays null until
     * setSelectedProduct is first called, and each later pick overwrites it.
     */
    private static OrderItem selectedProduct;
    private int productId, categoryId;
    /**
     * Prices, discount and shipping charge are strings, so any sum over them needs parsing by the
     * caller.
     */
    private String productName, categoryName, price, dealerPrice, discount, shippingCharge, description;
    private String imageName, thumbFileName, orderId, orderDate, quantity, totalAmount, status;
    /**
     * imageFile is set separately from imageName; neither setter derives one from the other.
     */
    private File imageFile;

    public static OrderItem getSelectedProduct() { return selectedProduct; }
    public static void setSelectedProduct(OrderItem item) { selectedProduct = item; }

    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getPrice() { return price; }
    /**
     * setMrp stores into price, the field getPrice returns; there is no separate MRP field.
     */
    public void setMrp(String price) { this.price = price; }
    public void setDealerPrice(String dealerPrice) { this.dealerPrice = dealerPrice; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getShippingCharge() { return shippingCharge; }
    public void setShippingCharge(String shippingCharge) { this.shippingCharge = shippingCharge; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImageName() { return imageName; }
    /**
     * setImageFileName fills the field that getImageName reads.
     */
    public void setImageFileName(String imageName) { this.imageName = imageName; }
    public void setThumbFileName(String thumbFileName) { this.thumbFileName = thumbFileName; }
    public File getImageFile() { return imageFile; }
    public void setImageFile(File imageFile) { this.imageFile = imageFile; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getTotalAmount() { return totalAmount; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
