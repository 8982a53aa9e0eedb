/*
 * Reacts to the order-placement result by reading the status held in ApiResponse. Code "0" shows a
 * success dialog titled with the app name, whose Yes button closes the purchase screen; any other
 * code shows the status message as an error.
 */
package com.ecommerce.modulelib;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;

class OrderPlacedResultListener implements ResultCallback {

    final PlaceOrderClickListener clickListener;

    OrderPlacedResultListener(PlaceOrderClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String string) {
        // The string argument is not used; the code comes from ApiResponse.
        if (ApiResponse.getStatusCode().equals("0")) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(clickListener.buy);
            builder.setTitle(AppConfig.getAppName());
            builder.setMessage(ApiResponse.getStatusMessage());
            builder.setIcon(ResourceIds.success);
            // A null listener makes No only dismiss the dialog, which leaves the purchase screen
            // open.
            builder.setNegativeButton(android.R.string.no, null);
            builder.setPositiveButton(android.R.string.yes, new FinishActivityListener(this));
            builder.create().show();

        } else {

            BasePage.showErrorDialog(clickListener.buy, ApiResponse.getStatusMessage(), ResourceIds.error);
        }
    }
}
