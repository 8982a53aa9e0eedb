package com.brasavel;

import android.content.DialogInterface;

/**
 * Clears the enquiry form after submission and puts focus back on the name field.
 */
class ClearFormListener implements DialogInterface.OnClickListener {
    final EnquiryResponseListener owner;

    ClearFormListener(EnquiryResponseListener enquiryResponseListener) {
        this.owner = enquiryResponseListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.owner.host.activity.firmNameInput.setText("");
        this.owner.host.activity.nameInput.setText("");
        this.owner.host.activity.mobileInput.setText("");
        this.owner.host.activity.emailInput.setText("");
        this.owner.host.activity.cityInput.setText("");
        this.owner.host.activity.addressInput.setText("");
        // The member type is reset to its default label, not blanked like the other fields.
        Enquiry.memberTypeText.setText(R.string.mtype);
        this.owner.host.activity.remarkInput.setText("");
        this.owner.host.activity.nameInput.requestFocus();

        dialogInterface.dismiss();
    }
}
