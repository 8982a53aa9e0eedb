package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.listener.TopupListener;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TransactionRecord;

import java.util.ArrayList;

/**
 * Handles the result of the topup report request. On status code "0" it opens TopupListReport with
 * the extra topupreport=tlist and closes the owning list screen. Otherwise it shows the server's
 * status message in an error dialog.
 */
class TopupReportCallback implements TopupListener {
    final TopupListClickListener owner;

    TopupReportCallback(TopupListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<TransactionRecord> txnItems) {
        if (ApiResponse.getStatusCode().equals("0")) {
            Intent intent = new Intent(this.owner.topupList, TopupListReport.class);
            intent.putExtra("topupreport", "tlist");
            this.owner.topupList.startActivity(intent);
            this.owner.topupList.finish();
            // The return keeps the error dialog from showing on the finished activity after a
            // success.
            return;
        }
        BasePage.showErrorDialog(this.owner.topupList, ApiResponse.getStatusMessage(), R.drawable.error);
    }
}
