/*
 * Receives the top-up receive list result and moves on to the report screen when the session
 * status is successful.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.listener.TopupListener;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TransactionRecord;

import java.util.ArrayList;

class TopupReceiveResponseListener implements TopupListener {
    final ReceiveSubmitClickListener owner;
    TopupReceiveResponseListener(ReceiveSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<TransactionRecord> list) {
        // A status of "0" opens TopupReceiveListReport with the "trlist" extra and finishes the
        // requesting activity. Any other status leaves the user on the screen and shows the
        // message from ApiResponse.
        if (ApiResponse.getStatus().equals("0")) {
            Intent it = new Intent(owner.activity, TopupReceiveListReport.class);
            it.putExtra("topupreport", "trlist");
            owner.activity.startActivity(it);
            owner.activity.finish();
        } else {
            BasePage.showErrorDialog(owner.activity, ApiResponse.getMessage(), R.drawable.error);
        }
    }
}
