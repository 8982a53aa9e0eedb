package com.norvalia;

/**
 * Colour ids, taken from the generated R.
 */
public final class ColorRes {
    public static final int statusBarColor = R.color.statusBarColor;
}
