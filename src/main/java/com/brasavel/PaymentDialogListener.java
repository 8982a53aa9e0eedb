/*
 * Click handler for the payment-method dialog. It holds the payment's number, amount, operator,
 * extra text and reference until the user picks an option, then routes them to the chosen payment
 * path.
 */
package com.brasavel;

import android.content.Context;
import android.content.DialogInterface;

class PaymentDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Context context;
    final String reference;
    final String number;
    final double amount;
    final String operator;
    final String extra;

    PaymentDialogListener(BaseActivity activity, Context context, String number, double amount, String operator, String extra, String reference) {
        this.activity = activity;
        this.context = context;
        this.number = number;
        this.amount = amount;
        this.operator = operator;
        this.extra = extra;
        this.reference = reference;
    }

    // Option 0 pays from the balance, option 1 goes through the payment gateway
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The balance route receives the extra value, while the gateway route below passes
                // the fixed "PGPaymentProcess" in its place.
                activity.payWithBalance(this.context, this.number, this.amount, this.operator, this.extra, this.reference);
                break;
            case 1:
                activity.checkInternetConnection(this.context, this.number, this.amount, this.operator, "PGPaymentProcess", this.reference);
        }

        // After any choice, including indexes other than 0 and 1, it dismisses the shared
        // BaseActivity.paymentDialog, not the dialog argument.
        BaseActivity.paymentDialog.dismiss();
    }
}
