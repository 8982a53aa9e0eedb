package com.brasavel;

import com.norvalia.BasePage;

class EnquiryErrorListener implements b.a.a.s.a_2 {
    //Shows an error dialog when the enquiry request fails
    final EnquirySubmitListener host;

    EnquiryErrorListener(EnquirySubmitListener host) {
        this.host = host;
    }

    @Override
    public void a(b.a.a.x error) {
        String TAG="Enquiry";
        String ERROR_MSG = "";
        b.a.a.y.a(TAG, "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        // The error classes are checked from most specific to fallback. Every branch except the
        // no-connection one appends the "try again" text.
        if (error instanceof b.a.a.w) {
            ERROR_MSG = host.activity.getResources().getString(
                    R.string.timeout)
                    + " " + host.activity.getResources().getString(R.string.tryAgain);
        } else if (error instanceof b.a.a.n) {
            ERROR_MSG = host.activity.getResources().getString(R.string.checkinternet);
        } else if (error instanceof b.a.a.a_2) {
            ERROR_MSG = host.activity.getResources().getString(
                    R.string.networkAuth)
                    + " " + host.activity.getResources().getString(R.string.tryAgain);
        } else if (error instanceof b.a.a.v) {
            ERROR_MSG = host.activity.getResources().getString(
                    R.string.serverError)
                    + " " + host.activity.getResources().getString(R.string.tryAgain);
        } else if (error instanceof b.a.a.l) {
            ERROR_MSG = host.activity.getResources().getString(
                    R.string.networkError)
                    + " " + host.activity.getResources().getString(R.string.tryAgain);
        } else {
            ERROR_MSG = host.activity.getResources().getString(R.string.error_occured)
                    + " " + host.activity.getResources().getString(R.string.tryAgain);
        }

        // The "Enquiry" prefix matches the one used for parse errors in EnquiryResponseListener.
        BasePage.showErrorDialog(host.activity, "Enquiry "+" "+ERROR_MSG,R.drawable.error);


    }
}
