package com.brasavel.adapter;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;
import com.brasavel.R;

/**
 * Handles the server reply to a voucher delete and removes the row only on success.
 */
class DeleteResponseListener implements ResultCallback {
    final ConfirmDeleteListener parent;

    DeleteResponseListener(ConfirmDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        // The status is read from the shared ApiResponse state, not from the result string passed
        // in.
        if (ApiResponse.getResponseCode().equals("0")) {
            // Removes by the position captured at click time; if the list changed meanwhile,
            // another row goes.
            parent.holder.adapter.items.remove(parent.holder.position);
            parent.holder.adapter.notifyDataSetChanged();
        } else {
            BasePage.showErrorDialog(parent.holder.adapter.context, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
