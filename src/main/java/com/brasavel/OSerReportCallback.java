/*
 * Handles the loaded offline service report. On status "0" it opens OSerReport for a result;
 * otherwise it shows the server's status message.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.OfflineReportCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OfflineTransaction;

import java.util.ArrayList;

class OSerReportCallback implements OfflineReportCallback {

    final OfflineReportClickListener clickListener;

    OSerReportCallback(OfflineReportClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onResult(ArrayList<OfflineTransaction> arrayList) {
        // The list argument is not placed in the intent; OSerReport gets its data by some other
        // path.
        if (ApiResponse.getStatusCode().equals("0")) {
            Intent myIntent = new Intent(clickListener.owner, OSerReport.class);
            // Sets the slide-in animation before starting the next screen.
            clickListener.owner.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            // 50 is the request code the input screen sees in onActivityResult.
            clickListener.owner.startActivityForResult(myIntent, 50);

        } else {
            BasePage.showErrorDialog(clickListener.owner, ApiResponse.getStatusMessage(),
                    R.drawable.error);
        }
    }

}
