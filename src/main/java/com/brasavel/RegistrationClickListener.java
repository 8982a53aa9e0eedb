/*
 * Handles the submit button of Registration. It checks the required fields and spinner selections
 * in order, stopping at the first failure with an error dialog. It then checks the optional email,
 * copies the inputs into Registration's fields and turns spinner positions into ids through
 * Registration's lists. Next it starts a MemberRegistration TaskRequest with ReportFormCallback,
 * which reloads the member list once the reply reports success.
 */
package com.brasavel;

import android.util.Log;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.GroupItem;
import com.norvalia.soap.TaskRequest;
import com.crashlytics.android.Crashlytics;

class RegistrationClickListener implements View.OnClickListener {
    final Registration registration;

    RegistrationClickListener (Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: firm, first name, last name, mobile presence, mobile length,
        // then the spinner selections. Each failure returns before anything is sent.
        if (registration.firmNameEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsenterfirm), R.drawable.error);
            registration.firmNameEdit.requestFocus();
            return;
        } else if (registration.firstNameEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsenterfname), R.drawable.error);
            registration.firstNameEdit.requestFocus();
            return;
        } else if (registration.lastNameEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsenterlname), R.drawable.error);
            registration.lastNameEdit.requestFocus();
            return;
        } else if (registration.mobileEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            registration.mobileEdit.requestFocus();
            return;
        } else if (registration.mobileEdit.getText().toString().length() != 10) {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.mobilelength), R.drawable.error);
            return;
        } else if (Registration.discountSpinner.getSelectedItemPosition() < 0)  {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsenterdiscount), R.drawable.error);
            Registration.discountSpinner.requestFocus();
            return;
        } else if (Registration.groupSpinner.getSelectedItemPosition() < 0)  {
            BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsentergroup), R.drawable.error);
            Registration.groupSpinner.requestFocus();
            return;
        } else if (registration.schemeEnabled) {

            if (Registration.schemeSpinner.getSelectedItemPosition() < 0) {
                BasePage.showErrorDialog(registration, "Please Select Scheme", R.drawable.error);
                Registration.schemeSpinner.requestFocus();
                return;
            }
        }
        if (Registration.stateSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(registration, "Please Select State", R.drawable.error);
            Registration.stateSpinner.requestFocus();
            return;
        }

        // An empty email passes. A non-empty one must satisfy BasePage.isValidEmail.
        registration.emailValue = registration.emailEdit.getText().toString();
        if (registration.emailValue.length() > 0) {
            Boolean result = BasePage.isValidEmail(registration.emailValue);
            Log.d("reesult", result.toString());
            if (result == false) {
                BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.plsenteremailformat), R.drawable.error);
                registration.emailEdit.requestFocus();
                return;
            }
        }

        registration.firstNameValue = registration.firstNameEdit.getText().toString();
        registration.lastNameValue = registration.lastNameEdit.getText().toString();
        registration.firmNameValue = registration.firmNameEdit.getText().toString();
        registration.mobileValue = registration.mobileEdit.getText().toString();

        // Spinner positions are used directly as list indexes, so each list must be in the same
        // order as its spinner's adapter. Both send the item's id.
        GroupItem s = registration.discountList.get(Registration.discountSpinner.getSelectedItemPosition());
        registration.discountValue = s.getPatternId();

        GroupItem ss = registration.groupList.get(Registration.groupSpinner.getSelectedItemPosition());
        registration.groupValue = ss.getPatternId();

        // The state id is an int here and is sent as text through ""+state.
        int state = registration.stateList.get(Registration.stateSpinner.getSelectedItemPosition()).getStateId();

        // schemeValue is assigned only when schemes are enabled. Otherwise the request sends
        // whatever value that field already holds.
        if (registration.schemeEnabled) {
            registration.selectedScheme = registration.schemeList.get(Registration.schemeSpinner.getSelectedItemPosition());
            registration.schemeValue = registration.selectedScheme.getPatternId();
        }


        try {
            if (BasePage.isNetworkConnected(registration)) {
                // The fields are passed by position, with empty strings in two slots. The values
                // from firstNameValue to pincode must stay in the order TaskRequest's constructor
                // expects.
                new TaskRequest(registration, new ReportFormCallback(this),
                        registration.firstNameValue, registration.firmNameValue, registration.lastNameValue, registration.mobileValue,
                        registration.emailValue, registration.groupValue, registration.discountValue, registration.schemeValue,
                        registration.addressEdit.getText().toString(), registration.cityEdit.getText().toString(),"",""+state, registration.pincodeEdit.getText().toString(),"").execute("MemberRegistration");
            } else {
                BasePage.showErrorDialog(registration, registration.getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
