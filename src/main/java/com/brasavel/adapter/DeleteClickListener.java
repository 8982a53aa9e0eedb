/*
 * Opens a confirmation dialog for deleting a voucher row when its cancel icon is tapped, wiring
 * CONFIRM to a ConfirmDeleteListener for that voucher number and CANCEL to a CancelDeleteListener.
 */
package com.brasavel.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.brasavel.R;

class DeleteClickListener implements View.OnClickListener {

    final VoucherAdapter adapter;
    final int position;

    DeleteClickListener(VoucherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // A fresh builder is made for each tap and stored on the adapter, so buttons from an
        // earlier row are never reused.
        adapter.dialogBuilder = new AlertDialog.Builder(adapter.context);
        // Voucher number of the clicked row, not of the last bound view holder
        String voucherNo = String.valueOf(adapter.items.get(position).getVoucherNo());
        adapter.dialogBuilder.setTitle(R.string.app_name);
        adapter.dialogBuilder.setIcon(R.drawable.confirmation);
        adapter.dialogBuilder.setMessage("Are you sure you want to delete this?");
        adapter.dialogBuilder.setPositiveButton("CONFIRM", new ConfirmDeleteListener(this, voucherNo));
        adapter.dialogBuilder.setNegativeButton("CANCEL", new CancelDeleteListener(this));
        adapter.dialogBuilder.show();
    }
}
