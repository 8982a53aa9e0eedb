/*
 * Dialog button handler for HomePage: whichever button was pressed, it plays a left-to-right slide
 * transition and then logs out through the BaseActivity logout routine.
 */
package com.brasavel;

import android.content.DialogInterface;

class HomePageLogoutListener implements DialogInterface.OnClickListener {
    final HomePage homePage;

    HomePageLogoutListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.homePage.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        this.homePage.logout(this.homePage);
    }
}
