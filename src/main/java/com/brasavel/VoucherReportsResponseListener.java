/*
 * Handles the voucher report result. On status "0" it opens VoucherReports with the input screen's
 * callerName as "activity_name" and finishes the input screen. Otherwise it shows the server
 * message as an error; the list itself is not read.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.VoucherCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.VoucherItem;

import java.util.ArrayList;

class VoucherReportsResponseListener implements VoucherCallback {
    final VoucherReportsInput inputScreen;
    /**
     * Both fields hold the input screen: contextScreen builds the intent and error dialog, and
     * inputScreen animates, starts and finishes.
     */
    final VoucherReportsInput contextScreen;

    VoucherReportsResponseListener(VoucherReportsInput inputScreen, VoucherReportsInput contextScreen) {
        this.inputScreen = inputScreen;
        this.contextScreen = contextScreen;
    }

    @Override
    public void onResult(ArrayList<VoucherItem> mylist) {
        if (ApiResponse.getResponseStatus().equals("0")) {
            Intent nextscr = new Intent(this.contextScreen, VoucherReports.class);
            this.inputScreen.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            nextscr.putExtra("activity_name", inputScreen.callerName);
            this.inputScreen.startActivity(nextscr);
            this.inputScreen.finish();
        } else {
            BasePage.showErrorDialog(this.contextScreen, ApiResponse.getResponseMessage(), R.drawable.error);
        }
        // Set on every response, so the wallet index is back to 1 after any wallet choice.
        BaseActivity.selectedWalletIndex = 1;
    }
}
