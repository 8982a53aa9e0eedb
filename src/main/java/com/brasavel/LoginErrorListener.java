/*
 * On a failed login request, dismisses the progress indicator and shows the generic error message
 * on the OTP fragment's host activity, whatever the error type.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

class LoginErrorListener implements Response.ErrorListener {
    final OtpDialogFragment fragment;

    LoginErrorListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Crashlytics.logException(error);

        BasePage.dismissProgress();

        BasePage.showErrorDialog(fragment.getActivity(),
                fragment.getActivity().getResources().getString(R.string.error_occured),
                R.drawable.error);
    }
}
