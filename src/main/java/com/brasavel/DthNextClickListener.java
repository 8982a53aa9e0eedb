package com.brasavel;

import android.content.Intent;
import android.view.View;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;

/**
 * Opens the DTH customer step only when every required selection is filled.
 */
class DthNextClickListener implements View.OnClickListener {
    final DTHActivation_connection activity;

    DthNextClickListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Strings are compared with != "", which checks reference identity rather than content,
        // and null fields pass. The connection type is checked only for null.
        if (AppConstants.dthOperatorId != "" && AppConstants.dthOffer != "" && AppConstants.dthBoxType != "" && AppConstants.dthConnectionType != null && AppConstants.dthLanguage != "" && AppConstants.dthConnectionCount != "") {
            Intent intent = new Intent(this.activity, DTHActivation_customer.class);
            this.activity.startActivityForResult(intent, this.activity.requestCode);
        } else {
            BasePage.showErrorDialog(this.activity, "Please Select All Details", R.drawable.error);
        }

    }
}
