/*
 * Negative button of the top-up confirmation: it only closes the dialog, so no request is sent.
 */
package com.brasavel;

import android.content.DialogInterface;

class TopupCancelListener implements DialogInterface.OnClickListener {
    final TopupRequest topupRequest;

    TopupCancelListener(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
