/*
 * Dialog button that makes the DTH submit button clickable again and closes the dialog, so the
 * user can submit once more.
 */
package com.brasavel;

import android.content.DialogInterface;

class ResetClickableListener implements DialogInterface.OnClickListener {
    final DthSubmitClickListener submitListener;

    ResetClickableListener(DthSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Restored before dismissing, so the form is usable as soon as the dialog is gone.
        submitListener.owner.btn_paynow.setClickable(true);
        dialog.dismiss();
    }
}
