/*
 * Integer menu ids; the two set in the static block aren't compile-time constants.
 */
package com.ecommerce.modulelib;

public final class MenuIds {
    public static final int menu_rt;
    public static final int menu_signout;
    public static final int ucrop_menu_activity = 0x7f0d0004;

    static {
        menu_rt = 0x7f0d0002;
        menu_signout = 0x7f0d0003;
    }
}
