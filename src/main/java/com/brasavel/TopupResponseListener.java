/*
 * Handles the result of a topup accept or reject. On status "0" it shows a long toast, dismisses
 * the dialog and calls refresh on the host activity, which must implement RefreshCallback or the
 * cast throws. Any other status dismisses the dialog and shows the message as an error.
 */
package com.brasavel;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.callback.RefreshCallback;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class TopupResponseListener implements ResultCallback {
    final TopupDialogFragment dialog;

    TopupResponseListener(TopupDialogFragment topupDialogFragment) {
        this.dialog = topupDialogFragment;
    }

    @Override
    public void onResult(String outputXML) {
        if (ApiResponse.getResponseStatus().equals("0")) {
            Toast.makeText(this.dialog.context, ApiResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
            this.dialog.getDialog().dismiss();
            ((RefreshCallback) this.dialog.getActivity()).refresh();
            return;
        }
        this.dialog.getDialog().dismiss();
        BasePage.showErrorDialog(this.dialog.getActivity(), ApiResponse.getResponseMessage(), R.drawable.error);
    }
}
