package com.brasavel;

import android.content.DialogInterface;

import com.norvalia.model.ApiResponse;

/**
 * OK handler after a successful topup. It resets the transfer form to its initial state.
 */
class TopupSuccessListener implements DialogInterface.OnClickListener {
    final TopupBalanceListener parent;

    TopupSuccessListener(TopupBalanceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // MPIN status is cleared first, so the TRUE check below cannot pass after this call.
        ApiResponse.setMpinStatus("");
        this.parent.parent.parent.activity.mobileInput.setText("");
        this.parent.parent.parent.activity.amountInput.setText("");
        if ("TRUE".equals(ApiResponse.getMpinStatus())) {
            this.parent.parent.parent.activity.pinInput.setText("");
        }

        // Wallet selection goes back to index 1, the regular wallet.
        BaseActivity.selectedWalletIndex = 1;
        this.parent.parent.parent.activity.rememberCheck.setChecked(false);
        // 8 hides the confirmation layout.
        this.parent.parent.parent.activity.confirmLayout.setVisibility(8);
        this.parent.parent.parent.activity.mobileInput.requestFocus();
        this.parent.parent.parent.activity.pendingConfirm = false;
    }
}
