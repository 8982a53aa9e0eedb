/*
 * A click listener for the login screen whose handler does nothing, so clicks on its view have no
 * effect.
 */
package com.brasavel;

import android.view.View;

class LoginNoopClickListener implements View.OnClickListener {
    final LoginActivity loginScreen;

    LoginNoopClickListener(final LoginActivity loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void onClick(View v) {

    }
}
