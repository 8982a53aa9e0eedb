/*
 * Acts on the order-status result. With ApiResponse code "0" it opens the EcommReport screen from
 * the report input screen for a result with request code 200; otherwise it shows the status
 * message in an error dialog.
 */
package com.ecommerce.modulelib;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class OrderStatusResultListener implements ResultCallback {

    final SearchClickListener searchClick;

    OrderStatusResultListener(SearchClickListener searchClick){
        this.searchClick = searchClick;
    }

    @Override
    public void onResult(String string) {
        // The string argument is not read; the code comes from ApiResponse.
        if (ApiResponse.getStatusCode().equals("0")) {

            Intent i = new Intent(searchClick.reportInput, EcommReport.class);
            searchClick.reportInput.overridePendingTransition(AnimRes.pull_in_right, AnimRes.push_out_left);
            searchClick.reportInput.startActivityForResult(i, 200);
        } else {
            BasePage.showErrorDialog(searchClick.reportInput, ApiResponse.getStatusMessage(), ResourceIds.error);
        }

    }
}
