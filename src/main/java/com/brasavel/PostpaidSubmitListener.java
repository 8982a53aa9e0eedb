/*
 * Validates the postpaid bill form when submit is pressed. The checks run in order: operator
 * chosen, mobile number present, amount present and above zero, then a PIN that passes validatePin
 * when ApiResponse requires an SMS PIN. The first failing check shows its error dialog and, except
 * for the operator check, focuses its field. When all pass, the submit button is locked and a
 * confirmation dialog shows the operator, number and amount. Its CONFIRM and CANCEL listeners take
 * over from there, and CANCEL re-enables the button through CancelClickListener.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.crashlytics.android.Crashlytics;

class PostpaidSubmitListener implements View.OnClickListener {
    final Postpaid activity;

    PostpaidSubmitListener(Postpaid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // amountValue is parsed before validation so the later check can compare it. Empty input
        // leaves the previous value in place, and the empty-amount check below catches that case.
        if (this.activity.amountInput.getText().toString().length() != 0) {
            this.activity.amountValue = Integer.parseInt(this.activity.amountInput.getText().toString());
        }

        // Position 0 of the operator spinner counts as no selection.
        if (this.activity.operatorSpinner.getSelectedItemPosition() == 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
        } else if (this.activity.mobileInput.getText().toString().length() == 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            this.activity.mobileInput.requestFocus();
        } else if (this.activity.amountInput.getText().toString().length() == 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            this.activity.amountInput.requestFocus();
        } else if (this.activity.amountValue <= 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            this.activity.amountInput.requestFocus();
        } else {
            if (ApiResponse.isSmsPinRequired()) {
                String pin = this.activity.pinInput.getText().toString();
                if (!this.activity.validatePin(this.activity, pin)) {
                    BasePage.showErrorDialog(this.activity, BasePage.pinError, R.drawable.error);
                    this.activity.pinInput.requestFocus();
                    return;
                }
            }

            // Locked so repeated taps cannot open more dialogs; CancelClickListener unlocks it.
            this.activity.submitButton.setClickable(false);

            try {
                // BaseActivity.lastSelection supplies the operator name shown in the summary.
                this.activity.newsText = "Operator : " + BaseActivity.lastSelection + "\nMobile No : " + this.activity.mobileInput.getText().toString() + "\nAmount : " + this.activity.amountInput.getText().toString();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.error_occured), R.drawable.error);
                this.activity.submitButton.setClickable(true);
            }

            this.activity.confirmDialog.setTitle(R.string.app_name);
            this.activity.confirmDialog.setIcon(R.drawable.confirmation);
            this.activity.confirmDialog.setMessage(this.activity.newsText);
            this.activity.confirmDialog.setPositiveButton("CONFIRM", new PostpaidConfirmClickListener(this));
            this.activity.confirmDialog.setNegativeButton("CANCEL", new CancelClickListener(this));
            // Not cancelable, so the dialog closes only through CONFIRM or CANCEL.
            this.activity.confirmDialog.setCancelable(false);
            this.activity.confirmDialog.show();
        }
    }
}
