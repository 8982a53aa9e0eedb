/*
 * Opens the forgotten-password screen from login; request code 1 identifies its result when it
 * comes back to the login activity.
 */
package com.brasavel;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
    final LoginActivity loginScreen;
    ForgetPwdClickListener(final LoginActivity loginScreen) {
        this.loginScreen = loginScreen;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginScreen, ForgetPwd.class);
        loginScreen.startActivityForResult(intent, 1);
    }
}
