/*
 * Validates the offline bill-payment form on OServicesInput and, if every check passes and the
 * device is online, submits it as an OfflineBillPay request. Each click reads all fields as text
 * and stops at the first failing check, showing an error dialog and focusing that field. The
 * outcome goes to BillPayResponseListener, which keeps this listener so it can reach the form. The
 * service id sent is the static BaseActivity.lastSelection, which ServiceSpinnerListener sets when
 * a service is chosen.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;

class BillPayClickListener implements View.OnClickListener {
    final OServicesInput input;

    BillPayClickListener(OServicesInput oServicesInput) {
        this.input = oServicesInput;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String customerId = this.input.customerIdInput.getText().toString();
        String billNo = this.input.billNoInput.getText().toString();
        String customerName = this.input.nameField.getText().toString();
        String mobile = this.input.mobileInput.getText().toString();
        String email = this.input.emailInput.getText().toString();
        String amountText = this.input.amountInput.getText().toString();
        this.input.serviceSpinner.getSelectedItem().toString();
        // amount is parsed only from non-empty text, so an empty field keeps the value from an
        // earlier click; the empty-text check further down still rejects it.
        if (amountText.length() != 0) {
            this.input.amount = Integer.parseInt(this.input.amountInput.getText().toString());
        }
        // Position 0 is treated as the placeholder, so a real service must sit at position 1 or
        // later.
        if (this.input.serviceSpinner.getSelectedItemPosition() <= 0) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsselectservice), R.drawable.error);
        } else if (customerId.length() == 0) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsentercustid_no), R.drawable.error);
            this.input.customerIdInput.requestFocus();
        } else if (billNo.length() == 0) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsenterbillno), R.drawable.error);
            this.input.billNoInput.requestFocus();
        } else if (mobile.length() == 0) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            this.input.mobileInput.requestFocus();
        } else if (this.input.amount <= 0) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            this.input.amountInput.requestFocus();
        } else if (amountText.length() == 0) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            this.input.amountInput.requestFocus();
        } else if (mobile.length() != 10) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsenterdigitmobno), R.drawable.error);
            this.input.mobileInput.requestFocus();
        } else if (email.length() != 0 && !BasePage.isValidEmail(email)) {
            BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.plsenteremailformat), R.drawable.error);
            this.input.emailInput.requestFocus();
        } else if (com.norvalia.model.ApiResponse.isPinRequired() && !this.input.validatePin(this.input, this.input.smsPinField.getText().toString())) {
            BasePage.showErrorDialog(this.input, BasePage.pinError, R.drawable.error);
            this.input.smsPinField.requestFocus();
        } else {
            try {
                if (BasePage.isNetworkConnected(this.input)) {
                    // The outcome is delivered to BillPayResponseListener; returning here skips
                    // the offline error dialog below.
                    new com.norvalia.soap.TaskRequest(this.input, new BillPayResponseListener(this), BaseActivity.lastSelection, customerId, billNo, customerName, mobile, email, amountText, "").execute("OfflineBillPay");
                    return;
                }
                BasePage.showErrorDialog(this.input, this.input.getResources().getString(R.string.checkinternet), R.drawable.error);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
