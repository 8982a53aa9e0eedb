/*
 * Runs when the positive button of the postpaid bill confirmation dialog is pressed. It disables
 * that button and dismisses the dialog. It then sends the Postpaid mobile number and amount,
 * tagged PostPaidBillPay with the chosen operator name, either to showPaymentOptions or straight
 * to payWithBalance.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norvalia.AppConstants;
import com.norvalia.model.ApiResponse;

class PostpaidConfirmClickListener implements DialogInterface.OnClickListener {
    final PostpaidSubmitListener owner;

    PostpaidConfirmClickListener(PostpaidSubmitListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((AlertDialog) dialog).getButton(-1).setClickable(false);
        dialog.dismiss();
        // Payment options are offered only when userLevel is above retailerLevel and the
        // part-pay flag is "1".
        if (AppConstants.userLevel > AppConstants.retailerLevel && ApiResponse.getPartPayFlag().equals("1")) {
            Postpaid postpaid = owner.activity;
            // Double.parseDouble throws NumberFormatException on an empty or non-numeric amount,
            // such as "" or "12a".
            postpaid.showPaymentOptions(postpaid, postpaid.mobileInput.getText().toString(),
                    Double.parseDouble(owner.activity.amountInput.getText().toString()), "",
                    "PostPaidBillPay", BaseActivity.lastSelection);
            return;
        }

        Postpaid postpaid = owner.activity;
        postpaid.payWithBalance(postpaid, postpaid.mobileInput.getText().toString(),
                Double.parseDouble(owner.activity.amountInput.getText().toString()), "",
                "PostPaidBillPay", BaseActivity.lastSelection);
    }
}
