/*
 * Handles a failed login request: it logs the Volley error to Crashlytics, closes the progress
 * indicator, and shows an error dialog whose text LoginPage builds from the request tag and the
 * error.
 */
package com.norvalia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

class LoginErrorListener implements Response.ErrorListener {
    final LoginPage owner;
    final String tag;

    LoginErrorListener(LoginPage owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(LoginPage.appContext, owner.buildErrorMessage(LoginPage.appContext, tag, error), DrawableIds.error);
    }
}
