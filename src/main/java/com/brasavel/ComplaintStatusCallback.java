/*
 * Handles the reply to a complaint status search started from ComplaintSearchClickListener. The
 * outcome comes from the shared ApiResponse status, not from the reply list passed in. A status
 * code of "0" opens ComplaintStatusReport and closes the search screen. Any other code shows the
 * stored status message in an error dialog.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.listener.ReplyListener;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.ReplyHolder;

import java.util.ArrayList;

class ComplaintStatusCallback implements ReplyListener {
    final ComplaintSearchClickListener searchListener;

    ComplaintStatusCallback(ComplaintSearchClickListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onResult(ArrayList<ReplyHolder> responseList) {
        // responseList is never read here. The decision rests only on the status code held
        // statically in ApiResponse.
        if (ApiResponse.getStatusCode().equals("0")) {
            Intent toComplaintStatusReport = new Intent(this.searchListener.complaintStatus, ComplaintStatusReport.class);
            // The transition is set before startActivity. finish() then removes the search screen,
            // so back from the report skips it.
            this.searchListener.complaintStatus.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.searchListener.complaintStatus.startActivity(toComplaintStatusReport);
            this.searchListener.complaintStatus.finish();
            return;
        }
        BasePage.showErrorDialog(this.searchListener.complaintStatus, ApiResponse.getStatusMessage(), R.drawable.error);
    }
}
