/*
 * Handles the reply to a profile edit, reading the outcome from ApiResponse. On status "0" it
 * copies the values that SaveProfileClickListener stored on EditProfile, plus the chosen state id,
 * into ApiResponse. It then shows the server's message with an OK button handled by
 * ProfileNavigationListener. On any other code it shows the message as an error.
 */
package com.brasavel;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class ProfileUpdateCallback implements ResultCallback {
    final SaveProfileClickListener owner;
    final int selectedId;

    ProfileUpdateCallback(SaveProfileClickListener listener, int idx) {
        this.owner = listener;
        this.selectedId = idx;
    }

    @Override
    public void onResult(String response) {
        if (ApiResponse.getStatusCode().equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(ApiResponse.getStatusMessage());
            builder.setPositiveButton("OK", new ProfileNavigationListener(this));
            ApiResponse.setFirstName(this.owner.activity.firstName);
            ApiResponse.setLastName(this.owner.activity.lastName);
            ApiResponse.setAddress(this.owner.activity.address);
            ApiResponse.setEmail(this.owner.activity.email);
            ApiResponse.setPincode(this.owner.activity.pinCode);
            // The state id comes from click time, not from the spinner, which may have changed
            // while the request ran.
            ApiResponse.setStateId(this.selectedId);
            ApiResponse.setCity(this.owner.activity.city);
            builder.show();
        } else {
            BasePage.showErrorDialog(this.owner.activity, ApiResponse.getStatusMessage(), R.drawable.error);
        }
    }
}
