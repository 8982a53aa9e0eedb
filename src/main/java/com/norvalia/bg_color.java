package com.norvalia;

/**
 * Colour ids of the info dialogs, taken from the generated R.
 */
public final class bg_color {
    public static final int dialogInfoBackgroundColor = R.color.dialogInfoBackgroundColor;
    public static final int white = R.color.white;
}
