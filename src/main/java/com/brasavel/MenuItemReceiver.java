/*
 * Routes side-menu selections that arrive as a "menu_name" broadcast extra. The name is compared
 * with string resources and with the chat name from ApiResponse. A match closes the drawer and
 * then does one of three things: it opens another screen and finishes this one, it starts logout,
 * or for the mini statement it fetches the last recharges so that LastRechargeListener can open
 * that screen. The checks are separate if statements, not else-if, so a name equal to several
 * entries acts on each match.
 */
package com.brasavel;

import android.view.Gravity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.OnlineDetail;
import com.crashlytics.android.Crashlytics;

class MenuItemReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    MenuItemReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // A broadcast without menu_name leaves this null, and the first equals call throws
        // NullPointerException.
        String menu_name = intent.getStringExtra("menu_name");
        Intent in;
        if (menu_name.equals(this.activity.getResources().getString(R.string.home_page))) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            in = new Intent(context, HomePage.class);
            this.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.activity.startActivity(in);
            this.activity.finish();
        }
        if (menu_name.equals(this.activity.getResources().getString(R.string.trnstatus))) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            in = new Intent(context, TransactionStatus.class);
            this.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.activity.startActivity(in);
            this.activity.finish();
        }
        if (menu_name.equals(this.activity.getResources().getString(R.string.contactus))) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            in = new Intent(context, ContactUs.class);
            this.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.activity.startActivity(in);
            this.activity.finish();
        }
        // The chat label is read from the shared ApiResponse at run time, not from resources.
        if (menu_name.equals(ApiResponse.getChatMenuName())) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            in = new Intent(context, Chat_main_Activity.class);
            this.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.activity.startActivity(in);
            this.activity.finish();
        }
        // Notifications open without the slide animation used by the other screens.
        if (menu_name.equals(this.activity.getResources().getString(R.string.notification_txt))) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            this.activity.startActivity(new Intent(context, NotificationList.class));
            this.activity.finish();
        }
        if (menu_name.equals(this.activity.getResources().getString(R.string.btn_logout))) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            // Logout is handed to the activity; nothing is started or finished here.
            this.activity.logout(this.activity);
        }
        if (menu_name.equals(this.activity.getResources().getString(R.string.ministatement))) {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            try {
                // With no connection, the error dialog shows and no request is made. With a
                // connection, the method returns right after starting the fetch.
                if (BasePage.isNetworkConnected(this.activity)) {
                    // The string arguments name the columns passed to OnlineDetail.
                    // LastRechargeListener receives the result.
                    OnlineDetail onlineDetail = new OnlineDetail(this.activity, new LastRechargeListener(this, context), "TRNNO", "SERNAME", "CUSTNO", "AMT", "STATUS", "TRNDATE", "OPRID", "STATUSMSG", "SERID", "SERTYPE");
                    onlineDetail.fetchOnlineDetail("GetLastRecharge");
                    return;
                }
                BasePage.showErrorDialog(context, this.activity.getResources().getString(R.string.checkinternet), R.drawable.error);
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }
}
