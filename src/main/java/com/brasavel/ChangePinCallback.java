/*
 * Handles the server's reply to an SMS PIN change. It reads the outcome from the shared
 * ApiResponse state, not from the response string. A status code of "0" records the new PIN as the
 * saved one and shows a success dialog whose OK button clears both PIN fields. Any other code
 * shows the server's message in an error dialog.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class ChangePinCallback implements ResultCallback {
    final EditText oldPinInput;
    final EditText newPinInput;
    final ChangeSmsPinClickListener owner;

    ChangePinCallback(ChangeSmsPinClickListener listener, EditText oldInput, EditText newInput) {
        this.owner = listener;
        this.oldPinInput = oldInput;
        this.newPinInput = newInput;
    }

    @Override
    public void onResult(String response) {
        if (ApiResponse.getStatusCode().equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(ApiResponse.getStatusMessage());
            builder.setPositiveButton("OK", new ResetFieldsListener(this));
            // The saved PIN is taken from the new-PIN field before the dialog appears, while it
            // still holds text; ResetFieldsListener clears that field only once OK is pressed.
            ApiResponse.setSmsPin(this.newPinInput.getText().toString());
            builder.show();
        } else {
            BasePage.showErrorDialog(this.owner.activity, ApiResponse.getStatusMessage(), R.drawable.error);
        }
    }
}
