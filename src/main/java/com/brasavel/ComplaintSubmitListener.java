/*
 * Handles the complaint form's submit button by checking, in order, that a type other than
 * "Select" is chosen, that the remarks are not empty, and, when the server requires it, that the
 * PIN is valid. Each failed check shows an error dialog and moves focus to that field. On success
 * it stores the remarks and the mapped type code on ComplaintRegister and sends a
 * "ComplaintRegister" TaskRequest, whose reply goes to ResetResponseListener.
 */
package com.brasavel;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.TaskRequest;
import com.crashlytics.android.Crashlytics;

class ComplaintSubmitListener implements View.OnClickListener {
    final ComplaintRegister complaintRegister;
    final EditText remarksField;
    final Spinner typeSpinner;
    final EditText verifyField;

    ComplaintSubmitListener(ComplaintRegister complaintRegister, Spinner spinner, EditText editText, EditText editText2) {
        this.complaintRegister = complaintRegister;
        this.typeSpinner = spinner;
        this.remarksField = editText;
        this.verifyField = editText2;
    }

    @Override
    public void onClick(View view) {
        // The placeholder check ignores case, so "select" is also refused.
        if (this.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            BasePage.showErrorDialog(this.complaintRegister, this.complaintRegister.getResources().getString(R.string.plsslctcmplnttype), R.drawable.error);
            this.typeSpinner.requestFocus(0);
        } else if (this.remarksField.getText().toString().length() == 0) {
            BasePage.showErrorDialog(this.complaintRegister, this.complaintRegister.getResources().getString(R.string.plsslctcmplnt), R.drawable.error);
            this.remarksField.requestFocus();
        } else {
            // The PIN is checked only when ApiResponse.isPinRequired is true. A failed check
            // returns early, so nothing is stored or sent.
            if (ApiResponse.isPinRequired()) {
                String pin = this.verifyField.getText().toString();
                ComplaintRegister complaintRegister = this.complaintRegister;
                if (!complaintRegister.validatePin(complaintRegister, pin)) {
                    BasePage.showErrorDialog(this.complaintRegister, BasePage.pinError, R.drawable.error);
                    this.verifyField.requestFocus();
                    return;
                }
            }
            // The remarks text goes into pinText and the type code into complaintText. TaskRequest
            // receives complaintText first and pinText second.
            this.complaintRegister.pinText = this.remarksField.getText().toString();
            String txt = this.typeSpinner.getSelectedItem().toString();
            ComplaintRegister complaintRegister2 = this.complaintRegister;
            // The code is looked up by the displayed type text; a label missing from typeCodes
            // gives a null code.
            complaintRegister2.complaintText = (String) complaintRegister2.typeCodes.get(txt);
            try {
                // When offline, the fields have already been assigned but no request is sent.
                if (BasePage.isNetworkConnected(this.complaintRegister)) {
                    new TaskRequest(this.complaintRegister, new ResetResponseListener(this), this.complaintRegister.complaintText, this.complaintRegister.pinText).execute("ComplaintRegister");
                } else {
                    BasePage.showErrorDialog(this.complaintRegister, this.complaintRegister.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }
}
