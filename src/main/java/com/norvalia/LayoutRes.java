/*
 * Exposes five layout ids of the app's resources as constants, each equal to its R.layout value,
 * so callers can name them without R.
 */
package com.norvalia;

/**
 * Layout ids, taken from the generated R.
 */
public final class LayoutRes {
    public static final int custom_complaint_dialog = R.layout.custom_complaint_dialog;
    public static final int lastrecharge_report = R.layout.lastrecharge_report;
    public static final int oser_detail_layout = R.layout.oser_detail_layout;
    public static final int trnreport_custom_row = R.layout.trnreport_custom_row;
    public static final int utilityservices = R.layout.utilityservices;
}
