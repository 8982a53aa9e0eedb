/*
 * Starts an order-status search from the report input screen. Exactly one of the date field and
 * the order-id field must be filled; filling both or neither shows an error. With one field filled
 * and a network connection, an OrderStatusLoader runs the "ECOM_OrderStatus" search with
 * OrderStatusResultListener as its callback.
 */
package com.ecommerce.modulelib;

import android.view.View;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;

class SearchClickListener implements View.OnClickListener {

    final EcommReportInput reportInput;

    SearchClickListener(EcommReportInput reportInput){
        this.reportInput = reportInput;
    }

    @Override
    public void onClick(View v) {
        String strDate = reportInput.dateText.getText().toString();
        String strOrderId = reportInput.orderIdField.getText().toString();

        // Emptiness is judged by raw length, so a field holding only spaces counts as filled. The
        // date text set by DatePickerListener always ends with a space.
        if (strDate.length() > 0 && strOrderId.length() > 0) {
            BasePage.showErrorDialog(reportInput, "Please Enter Only One from OrderId or Order Date", ResourceIds.error);
        } else if (strDate.length() == 0 && strOrderId.length() == 0) {
            BasePage.showErrorDialog(reportInput, "Please Enter Any One from OrderId or Order Date",
                    ResourceIds.error);
        } else {
            try {
                if (BasePage.isNetworkConnected(reportInput)) {
                    // The unfilled value is passed through as empty text, and OrderStatusLoader
                    // builds the request from both values.
                    new OrderStatusLoader(reportInput, new OrderStatusResultListener(this), strOrderId, strDate)
                            .search("ECOM_OrderStatus");
                } else {
                    BasePage.showErrorDialog(reportInput, reportInput.getResources().getString(StringRes.checkinternet), ResourceIds.error);
                }
            } catch (Exception e) {
                // Exceptions while starting the search are only logged, and no dialog is shown.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
