/*
 * Runs after the detail request started by a report list click. On status "0" it opens
 * LastRecharge with returnPage set to "report" and finishes the report list. Otherwise it shows
 * the server's status message in an error dialog.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.OnlineDetailAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OnlineDetailItem;

import java.util.ArrayList;

class ReportOpenCallback implements OnlineDetailAdapter {

    final com.brasavel.ReportListItemClickListener itemClickListener;

    ReportOpenCallback(com.brasavel.ReportListItemClickListener ist)
    {
        this.itemClickListener = ist;
    }

    @Override
    public void onResult(ArrayList<OnlineDetailItem> onlineDetailItems) {

        if (ApiResponse.getStatusCode().equals("0")) {

            // The intent is kept on the report list activity, not in this callback.
            itemClickListener.reportList.intent = new Intent(itemClickListener.reportList, LastRecharge.class);
            itemClickListener.reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            // The extra tells LastRecharge that it was opened from the report list.
            itemClickListener.reportList.intent.putExtra("returnPage", "report");
            itemClickListener.reportList.startActivity(itemClickListener.reportList.intent);
            // Finishing removes the report list from the back stack, so back from LastRecharge
            // does not return here.
            itemClickListener.reportList.finish();
        } else {
            BasePage.showErrorDialog(itemClickListener.reportList, ApiResponse.getStatusMessage(), R.drawable.error);
        }

    }
}
