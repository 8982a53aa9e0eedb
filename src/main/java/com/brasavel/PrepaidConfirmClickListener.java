/*
 * Validates the Prepaid recharge form on a submit click and then asks the user to confirm in a
 * dialog. Checks run in a fixed order and the first failure shows its message and returns, so one
 * click shows at most one error. When every check passes, the chosen service code and a summary
 * text are written back onto the Prepaid instance. This listener is then handed to the dialog's
 * confirm and cancel listeners, which reach the Prepaid screen through it.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.crashlytics.android.Crashlytics;

class PrepaidConfirmClickListener implements android.view.View.OnClickListener {
    final Prepaid prepaid;

    PrepaidConfirmClickListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public void onClick(View v) {
        // Parsed before any check so the zero test below sees this click's value: "50" sets
        // maxItems to 50, while an empty field keeps the old value and is then rejected by the
        // empty-amount check.
        if (prepaid.amountField.getText().toString().length() != 0) {
            prepaid.maxItems = Integer.parseInt(prepaid.amountField.getText().toString());
        }

        if (prepaid.operatorSpinner.getSelectedItemPosition() == 0) {
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.plsselectoperatoroption),
                    R.drawable.error);
            return;
        }

        if (prepaid.mobileField.getText().toString().length() == 0) {
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.plsentermobileno),
                    R.drawable.error);
            prepaid.mobileField.requestFocus(0);
            return;
        }

        // Exactly ten characters are required: "98765" passes the empty check but stops here.
        if (prepaid.mobileField.getText().toString().length() != 10) {
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.plsenterdigitmobno),
                    R.drawable.error);
            return;
        }

        if (prepaid.amountField.getText().toString().length() == 0) {
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.plsenteramnt),
                    R.drawable.error);
            return;
        }

        // Catches amounts that parse but are not positive, such as "0".
        if (prepaid.maxItems <= 0) {
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.plsentercrectamnt),
                    R.drawable.error);
            return;
        }

        if (ApiResponse.isPinRequired()) {
            String pin = prepaid.pinField.getText().toString();
            if (!prepaid.validatePin(prepaid, pin)) {
                BasePage.showErrorDialog(prepaid,
                        BasePage.pinError,
                        R.drawable.error);
                prepaid.pinField.requestFocus();
                return;
            }
        }

        // Made unclickable before the dialog opens so another tap cannot start a second
        // confirmation.
        prepaid.submitButton.setClickable(false);

        String typeLabel = null;
        // Code "0" goes with the top-up label and "1" with the scheme label; the radio buttons
        // decide only when balance is enabled and ready is false, otherwise top-up is used.
        if (BaseActivity.balanceEnabled) {
            if (!prepaid.ready) {
                if (prepaid.radioType0.isChecked()) {
                    prepaid.serviceCode = "0";
                    typeLabel = prepaid.getResources().getString(R.string.lbl_topup);
                }
                if (prepaid.radioType1.isChecked()) {
                    prepaid.serviceCode = "1";
                    typeLabel = prepaid.getResources().getString(R.string.lbl_scheme);
                }
            } else {
                prepaid.serviceCode = "0";
                typeLabel = prepaid.getResources().getString(R.string.lbl_topup);
            }
        } else {
            prepaid.serviceCode = "0";
            typeLabel = prepaid.getResources().getString(R.string.lbl_topup);
        }

        try {
            prepaid.newsText = "Operator : " + prepaid.serviceName + "\nType : " + typeLabel +
                    "\nMobile No : " + prepaid.mobileField.getText().toString() +
                    "\nAmount : " + prepaid.amountField.getText().toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.error_occured),
                    R.drawable.error);
            prepaid.submitButton.setClickable(true);
        }

        // alertBuilder is kept on the screen and reused, so the title, icon, message and both
        // buttons are set again on every click.
        prepaid.alertBuilder.setTitle(R.string.app_name);
        prepaid.alertBuilder.setIcon(R.drawable.confirmation);
        prepaid.alertBuilder.setMessage(prepaid.newsText);
        prepaid.alertBuilder.setPositiveButton("CONFIRM", new RechargeConfirmClickListener(this));
        prepaid.alertBuilder.setNegativeButton("CANCEL", new ConfirmDismissListener(this));
        // Not cancelable, so the dialog closes only through CONFIRM or CANCEL.
        prepaid.alertBuilder.setCancelable(false);
        prepaid.alertBuilder.show();
    }
}
