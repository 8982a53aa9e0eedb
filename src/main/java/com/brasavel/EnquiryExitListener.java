package com.brasavel;

import android.content.DialogInterface;

/**
 * "Yes" of the enquiry screen's exit prompt. Enquiry is a tab of LoginEnquiryTab, and finishing a
 * child activity finishes its tab host too, so the app closes.
 */
class EnquiryExitListener implements DialogInterface.OnClickListener {
    final Enquiry enquiry;

    EnquiryExitListener(Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        enquiry.finish();
    }
}
