/*
 * Starts VoucherReportsInput from the VoucherEntry screen and tags the intent with "VoucherEntry"
 * under the "activity_name" extra.
 */
package com.brasavel;

import android.content.Intent;
import android.view.View;

class OpenVoucherReportsListener implements View.OnClickListener {
    final VoucherEntry activity;

    OpenVoucherReportsListener(VoucherEntry voucherEntry) {
        this.activity = voucherEntry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VoucherReportsInput.class);
        intent.putExtra("activity_name", "VoucherEntry");
        this.activity.startActivity(intent);
    }
}
