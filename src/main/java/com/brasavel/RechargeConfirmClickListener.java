/*
 * Confirm handler for the recharge dialog. It disables the dialog's positive button, closes the
 * dialog and starts payment for the entered mobile number and amount under the "MobileRecharge"
 * label.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.norvalia.AppConstants;
import com.norvalia.model.ApiResponse;

class RechargeConfirmClickListener implements DialogInterface.OnClickListener {
    final PrepaidConfirmClickListener confirmHolder;

    RechargeConfirmClickListener(PrepaidConfirmClickListener ch) {
        this.confirmHolder = ch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Button b = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // Disabling the button before dismissing means a second press cannot start another
        // payment.
        b.setClickable(false);
        dialog.dismiss();

        // Payment options are offered only when userLevel is above retailerLevel and the
        // gateway status is "1"; otherwise the balance is charged directly.
        if (AppConstants.userLevel > AppConstants.retailerLevel && ApiResponse.getPaymentGatewayStatus().equals("1")) {
            // Both paths get the same arguments: the screen, mobile number, amount, serviceCode,
            // "MobileRecharge" and BaseActivity.lastSelection.
            confirmHolder.prepaid.showPaymentOptions(confirmHolder.prepaid,
                    confirmHolder.prepaid.mobileField.getText().toString(),
                    Double.parseDouble(confirmHolder.prepaid.amountField.getText().toString()),
                    confirmHolder.prepaid.serviceCode, "MobileRecharge", BaseActivity.lastSelection);
        } else {
            confirmHolder.prepaid.payWithBalance(confirmHolder.prepaid,
                    confirmHolder.prepaid.mobileField.getText().toString(),
                    Double.parseDouble(confirmHolder.prepaid.amountField.getText().toString()),
                    confirmHolder.prepaid.serviceCode, "MobileRecharge", BaseActivity.lastSelection);
        }
    }
}
