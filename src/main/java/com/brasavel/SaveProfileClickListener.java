/*
 * Copies the EditProfile form into the activity's fields and checks that first name, last name and
 * address are filled, in that order. It then sends an "EditMyProfile" task whose result
 * ProfileUpdateCallback applies. The first empty required field shows an error dialog and takes
 * focus; firm, email, pincode and city may be empty.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TaskRequest;
import com.brasavel.crash.CrashHandler;

class SaveProfileClickListener implements View.OnClickListener {
    final EditProfile activity;

    SaveProfileClickListener(EditProfile editProfile) {
        this.activity = editProfile;
    }

    @Override
    public void onClick(View view) {
        // Values are stored on the activity before validation so ProfileUpdateCallback can copy
        // them into ApiResponse once the server accepts them.
        activity.firmName = activity.firmText.getText().toString();
        activity.firstName = activity.firstNameEdit.getText().toString();
        activity.lastName = activity.lastNameEdit.getText().toString();
        activity.address = activity.addressEdit.getText().toString();
        activity.email = activity.emailInput.getText().toString();
        activity.pinCode = activity.pincodeEdit.getText().toString();
        activity.city = activity.cityInput.getText().toString();
        if (activity.firstName.length() == 0) {
            BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.plsenterfname), R.drawable.error);
            activity.firstNameEdit.requestFocus();
        } else if (activity.lastName.length() == 0) {
            BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.plsenterlname), R.drawable.error);
            activity.lastNameEdit.requestFocus();
        } else if (activity.address.length() == 0) {
            BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.plsenteradres), R.drawable.error);
            activity.addressEdit.requestFocus();
        } else {
            // The state is looked up by spinner position, so stateList must share the spinner's
            // order; an empty spinner gives -1 and makes get throw outside the try.
            int idx = this.activity.stateList.get(this.activity.stateSpinner.getSelectedItemPosition()).getStateId();
            try {
                if (BasePage.isNetworkConnected(this.activity)) {
                    // Parameters go in the order firm, first name, last name, address, email,
                    // pincode, city, then the state id as text.
                    new TaskRequest(this.activity, new ProfileUpdateCallback(this, idx),
                            activity.firmName, activity.firstName, activity.lastName, activity.address, activity.email, activity.pinCode, activity.city, "" + idx)
                            .execute("EditMyProfile");
                } else {
                    BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                // A failure here installs CrashHandler as the default handler for later uncaught
                // exceptions; this exception itself is not reported.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.activity));
            }
        }
    }
}
