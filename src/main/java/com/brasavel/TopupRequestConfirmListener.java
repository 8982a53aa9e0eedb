/*
 * Positive button of the top-up confirmation dialog. It closes the dialog, then starts the top-up
 * request through TopupRequest's sendTopup with the current wallet index.
 */
package com.brasavel;

import android.content.DialogInterface;

class TopupRequestConfirmListener implements DialogInterface.OnClickListener {
    final TopupRequest topupRequest;

    TopupRequestConfirmListener(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // Uses the static selectedWalletIndex from BaseActivity; any exception is printed and
            // the dialog stays closed.
            TopupRequest.sendTopup(topupRequest, topupRequest, BaseActivity.selectedWalletIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
