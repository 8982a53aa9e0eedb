/*
 * Receives the result of the GetLastRecharge fetch started from the side menu. It ignores the list
 * it is given and reads the status left in the shared ApiResponse. On "0" it opens LastRecharge
 * with returnPage "home" and finishes the current activity. Any other status shows the stored
 * status message as an error.
 */
package com.brasavel;

import android.content.Context;
import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.OnlineDetailAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OnlineDetailItem;

import java.util.ArrayList;

class LastRechargeListener implements OnlineDetailAdapter {
    final MenuItemReceiver menuReceiver;
    final android.content.Context context;

    LastRechargeListener(MenuItemReceiver receiver, Context ctx) {
        this.menuReceiver = receiver;
        this.context = ctx;
    }

    @Override
    public void onResult(ArrayList<OnlineDetailItem> arrayList) {
        if (ApiResponse.getStatusCode().equals("0")) {
            Intent intent = new Intent(context, LastRecharge.class);
            menuReceiver.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            intent.putExtra("returnPage", "home");
            menuReceiver.activity.startActivity(intent);
            menuReceiver.activity.finish();
            // Returning here keeps the error dialog from also appearing after a successful
            // navigation.
            return;
        }
        BasePage.showErrorDialog(context, ApiResponse.getStatusMessage(), R.drawable.error);
    }
}
