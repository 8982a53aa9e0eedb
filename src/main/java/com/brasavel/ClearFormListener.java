/*
 * Dialog button handler that empties every field of the enquiry form, resets the member-type label
 * to its default text, puts focus back on the first-name field and closes the dialog. It reaches
 * the form through the EnquiryResponseListener that created it.
 */
package com.brasavel;

import android.content.DialogInterface;

class ClearFormListener implements DialogInterface.OnClickListener {
    final EnquiryResponseListener owner;

    ClearFormListener(EnquiryResponseListener enquiryResponseListener) {
        this.owner = enquiryResponseListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.owner.host.enquiry.firmEdit.setText("");
        this.owner.host.enquiry.firstNameEdit.setText("");
        this.owner.host.enquiry.mobileEdit.setText("");
        this.owner.host.enquiry.emailEdit.setText("");
        this.owner.host.enquiry.cityEdit.setText("");
        this.owner.host.enquiry.lastNameEdit.setText("");
        // The member-type label is a static field of Enquiry, unlike the other views reached
        // through the instance.
        Enquiry.enquiryTypeView.setText(R.string.mtype);
        this.owner.host.enquiry.refMobileEdit.setText("");
        this.owner.host.enquiry.firstNameEdit.requestFocus();

        dialogInterface.dismiss();
    }
}
