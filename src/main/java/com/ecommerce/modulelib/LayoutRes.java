/*
 * Collects the shopping module's layout ids in one class, so its screens can name their layouts
 * without importing the app's generated R directly.
 */
package com.ecommerce.modulelib;

import com.brasavel.R;

/**
 * Layout ids, taken from the generated R.
 */
public final class LayoutRes {
    /**
     * Each constant equals its R.layout id; a layout renamed or removed in the resources makes its
     * line fail to compile.
     */
    public static final int ecomm_home_page = R.layout.ecomm_home_page;
    public static final int ecomm_report_layout = R.layout.ecomm_report_layout;
    public static final int ecomm_report_row = R.layout.ecomm_report_row;
    public static final int ecommerce_report_input = R.layout.ecommerce_report_input;
    public static final int product_buy = R.layout.product_buy;
    public static final int product_fragment_layout = R.layout.product_fragment_layout;
    public static final int row_products = R.layout.row_products;
}
