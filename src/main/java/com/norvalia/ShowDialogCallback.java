/*
 * Acts on a result callback by checking the status code last stored in ApiResponse, not the list
 * it receives. "0" opens a last-recharge dialog that cannot be dismissed by back press or an
 * outside tap, and any other code shows the stored status message in an error dialog.
 */
package com.norvalia;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import com.norvalia.callback.OnlineDetailAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OnlineDetailItem;

import java.util.ArrayList;

class ShowDialogCallback implements OnlineDetailAdapter {
    final BasePage page;
    final Context context;

    ShowDialogCallback(BasePage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onResult(final ArrayList<OnlineDetailItem> result) {

        if (ApiResponse.getStatusCode().equals("0")) {
            // The context must be an Activity; its fragment manager hosts the dialog under the tag
            // "dialog".
            FragmentManager fm = ((Activity) context).getFragmentManager();
            LastRechargeDialog dialog = new LastRechargeDialog();
            dialog.setCancelable(false);
            dialog.show(fm, "dialog");
        } else {
            BasePage.showErrorDialog(context,
                    ApiResponse.getStatusMessage(),
                    R.drawable.error);
        }
    }
}
