/*
 * Validates the DTH activation form and submits it as a "DA_TransactionRequest" task. On click it
 * copies each field's text onto the screen object and checks the values in a fixed order. It stops
 * at the first failure with an error dialog and focus on that field. Email is optional but must be
 * well formed when given. Once every check passes, getStateId turns the selected state into its
 * id. If the id is positive and the network is up, the task sends the AppConstants DTH settings
 * with the customer details, and ShowSuccessCallback handles the reply.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.soap.TaskRequest;

class DthActivationClickListener implements View.OnClickListener {
    final DTHActivation_customer dthActivationScreen;

    DthActivationClickListener(DTHActivation_customer dth) {
        this.dthActivationScreen = dth;
    }

    @Override
    public void onClick(View arg0) {
        // The values are kept on the screen rather than in locals because getStateId and the
        // request read them from there.
        dthActivationScreen.firstName = dthActivationScreen.firstNameField.getText().toString();
        dthActivationScreen.lastName = dthActivationScreen.lastNameField.getText().toString();
        dthActivationScreen.mobileNo = dthActivationScreen.mobileField.getText().toString();
        dthActivationScreen.email = dthActivationScreen.emailField.getText().toString();
        dthActivationScreen.pinCode = dthActivationScreen.pincodeField.getText().toString();
        dthActivationScreen.address = dthActivationScreen.addressField.getText().toString();
        dthActivationScreen.city = dthActivationScreen.cityField.getText().toString();

        // Order: first name, last name, mobile present, mobile at least 10 characters, PIN code,
        // address, city, state, then email. Only a lower bound applies to the mobile number, so 11
        // digits pass.
        if (dthActivationScreen.firstName.length() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsenterfname), R.drawable.error);
            dthActivationScreen.firstNameField.requestFocus();
        } else if (dthActivationScreen.lastName.length() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsenterlname), R.drawable.error);
            dthActivationScreen.lastNameField.requestFocus();
        } else if (dthActivationScreen.mobileNo.length() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            dthActivationScreen.mobileField.requestFocus();
        } else if (dthActivationScreen.mobileNo.length() < 10) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.mobilelength), R.drawable.error);
            dthActivationScreen.mobileField.requestFocus();
        } else if (dthActivationScreen.pinCode.length() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsenterpincode), R.drawable.error);
            dthActivationScreen.pincodeField.requestFocus();
        } else if (dthActivationScreen.address.length() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsenteradres), R.drawable.error);
            dthActivationScreen.addressField.requestFocus();
        } else if (dthActivationScreen.city.length() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsentercity), R.drawable.error);
            dthActivationScreen.cityField.requestFocus();
        } else if (dthActivationScreen.stateSpinner.getSelectedItemPosition() <= 0) {
            BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsselectstate), R.drawable.error);
            dthActivationScreen.stateSpinner.requestFocus();
        } else if (dthActivationScreen.email.length() > 0) {
            if (!BasePage.isValidEmail(dthActivationScreen.email)) {
                BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.plsenteremailformat), R.drawable.error);
                dthActivationScreen.emailField.requestFocus();
            } else {
                getStateId();
            }
        } else {
            getStateId();
        }
    }

    /**
     * Resolves the selected state to its id and sends the activation request only when that id is
     * positive. Zero or a negative id shows "State ID not Found".
     */
    private void getStateId() {
        String lvObj = dthActivationScreen.stateSpinner.getSelectedItem().toString();
        // The id comes from stateIdMap keyed by the spinner's display text, so the spinner labels
        // must match those keys exactly.
        dthActivationScreen.stateId = dthActivationScreen.stateIdMap.get(lvObj);
        // parseInt throws on a non-numeric id and on a name missing from stateIdMap, before the try
        // block can catch it.
        if (Integer.parseInt(dthActivationScreen.stateId) > 0) {
            try {
                // With no network the request is not sent and an error dialog is shown instead.
                if (BasePage.isNetworkConnected(dthActivationScreen)) {
                    // Arguments are positional: six AppConstants DTH settings, then first name,
                    // last name, address, PIN code, city, state id, mobile number and email.
                    TaskRequest task = new TaskRequest(dthActivationScreen, new ShowSuccessCallback(this),
                            AppConstants.dthOperatorId, AppConstants.dthBoxType, AppConstants.dthConnectionType, AppConstants.dthLanguage,
                            AppConstants.dthOffer, AppConstants.dthConnectionCount,
                            dthActivationScreen.firstName, dthActivationScreen.lastName, dthActivationScreen.address, dthActivationScreen.pinCode,
                            dthActivationScreen.city, dthActivationScreen.stateId, dthActivationScreen.mobileNo, dthActivationScreen.email);
                    task.execute("DA_TransactionRequest");
                } else {
                    BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                BasePage.showErrorDialog(dthActivationScreen, dthActivationScreen.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.showErrorDialog(dthActivationScreen, "State ID not Found", R.drawable.error);
        }
    }
}
