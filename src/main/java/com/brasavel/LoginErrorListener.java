/*
 * On a failed login request, dismisses the progress indicator and shows the generic error message
 * on the OTP fragment's host activity, whatever the error type.
 */
package com.brasavel;

import com.norvalia.BasePage;

class LoginErrorListener implements b.a.a.s.a_2 {
    final OtpDialogFragment fragment;

    LoginErrorListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        b.d.a.a_2.a(error);

        BasePage.dismissProgress();

        BasePage.showMessage(fragment.getActivity(),
                fragment.getActivity().getResources().getString(R.string.error_occured),
                R.drawable.error);
    }
}
