/*
 * Dialog button handler for HomePage: whichever button was pressed, it plays a left-to-right slide
 * transition and then logs out through the BaseActivity logout routine.
 */
package com.brasavel;

import android.content.DialogInterface;

class HomePageLogoutListener implements DialogInterface.OnClickListener {
    final HomePage this$homePage;

    HomePageLogoutListener(HomePage changeHomePage) {
        this.this$homePage = changeHomePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$homePage.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        BaseActivity activity = this.this$homePage;
        activity.logout(activity);
    }
}
