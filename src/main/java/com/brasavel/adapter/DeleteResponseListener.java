/*
 * Handles the reply to a voucher delete request. On response code "0" the captured row item is
 * dropped from the adapter's list and the list redraws; otherwise an error dialog shows the server
 * message.
 */
package com.brasavel.adapter;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;
import com.brasavel.R;

class DeleteResponseListener implements ResultCallback {
    final ConfirmDeleteListener parent;
    private final Object item;

    DeleteResponseListener(ConfirmDeleteListener parent) {
        this.parent = parent;
        this.item = parent.holder.adapter.items.get(parent.holder.position);
    }

    @Override
    public void onResult(String result) {
        // Success is judged from ApiResponse's static response code rather than from the result
        // argument.
        if (ApiResponse.getResponseCode().equals("0")) {
            // Removes the item captured when the request was made, so a shifted list keeps
            // the right row.
            parent.holder.adapter.items.remove(item);
            parent.holder.adapter.notifyDataSetChanged();
        } else {
            BasePage.showErrorDialog(parent.holder.adapter.context, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
