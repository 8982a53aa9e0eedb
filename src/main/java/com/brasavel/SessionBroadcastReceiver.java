/*
 * On each broadcast, creates a new SessionManage for BaseActivity and stores the current Firebase
 * instance token in it. It then calls mapDeviceId with the success_dialog and progressNeed flags
 * from the intent, each false when absent.
 */
package com.brasavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.SessionManage;
import com.google.firebase.iid.FirebaseInstanceId;
import com.crashlytics.android.Crashlytics;

class SessionBroadcastReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    SessionBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // session2 is replaced on each broadcast, so any SessionManage held there before is
        // dropped.
        activity.session2 = new SessionManage(context);
        activity.session2.setTokenKey(FirebaseInstanceId.getInstance().getToken());
        try {
            activity.mapDeviceId(activity, activity.session2, intent.getBooleanExtra("success_dialog", false),
                    intent.getBooleanExtra("progressNeed", false));
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
