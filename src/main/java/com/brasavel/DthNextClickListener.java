/*
 * Guards the Next step of DTH activation. When every DTH choice held in the shared AppConstants
 * fields has been set, it opens DTHActivation_customer for a result; otherwise it shows an error
 * dialog.
 */
package com.brasavel;

import android.content.Intent;
import android.view.View;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;

class DthNextClickListener implements View.OnClickListener {
    final DTHActivation_connection activity;

    DthNextClickListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Strings must be non-null and not equal in content to "".
        // The connection type is checked only for null.
        if (AppConstants.dthOperatorId != null && !"".equals(AppConstants.dthOperatorId) && AppConstants.dthOffer != null && !"".equals(AppConstants.dthOffer) && AppConstants.dthBoxType != null && !"".equals(AppConstants.dthBoxType) && AppConstants.dthConnectionType != null && AppConstants.dthLanguage != null && !"".equals(AppConstants.dthLanguage) && AppConstants.dthConnectionCount != null && !"".equals(AppConstants.dthConnectionCount)) {
            Intent intent = new Intent(this.activity, DTHActivation_customer.class);
            // The activity's own requestCode tags this launch, so the returned result can be
            // matched to it.
            this.activity.startActivityForResult(intent, this.activity.requestCode);
        } else {
            BasePage.showErrorDialog(this.activity, "Please Select All Details", R.drawable.error);
        }

    }
}
