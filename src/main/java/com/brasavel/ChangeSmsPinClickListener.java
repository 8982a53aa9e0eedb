/*
 * Validates the old and new SMS PIN typed on the ChangeSmspin screen and, when every check passes
 * and the network is up, sends a "ChangeSMSPin" task whose result goes to ChangePinCallback. The
 * checks run in a fixed order and stop at the first failure, which shows an error dialog and
 * focuses the field at fault.
 */
package com.brasavel;

import android.view.View;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.TaskRequest;
import com.crashlytics.android.Crashlytics;

class ChangeSmsPinClickListener implements View.OnClickListener {

    final ChangeSmspin activity;

    ChangeSmsPinClickListener(ChangeSmspin changeSmspin) {
        this.activity = changeSmspin;
    }

    @Override
    public void onClick(View view) {
        final EditText oldPinInput = (EditText) activity.findViewById(R.id.oldsmspin);
        final EditText newPinInput = (EditText) activity.findViewById(R.id.newsmspin);
        final String oldPin = oldPinInput.getText().toString();
        final String newPin = newPinInput.getText().toString();
        // The old PIN must equal this PIN held in ApiResponse, so that value has to be set before
        // the click for the match check below to pass.
        String savedPin = ApiResponse.getSmsPin();
        if (oldPin.length() == 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsentersmspin), R.drawable.error);
            oldPinInput.requestFocus();
        } else if (newPin.length() == 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsentersmspin), R.drawable.error);
            newPinInput.requestFocus();
        } 
        else if (oldPin.length() != 4 || newPin.length() != 4) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsdigitsmspin), R.drawable.error);
            oldPinInput.requestFocus();
        }
        else if (!oldPin.equals(savedPin)) {
			BasePage.showErrorDialog(this.activity,"Please check your Old SMS Pin", R.drawable.error);
            oldPinInput.requestFocus();
		}
        else if (newPin.equals(oldPin) ) {
			BasePage.showErrorDialog(this.activity,"New SMS Pin must not same as Old SMS Pin", R.drawable.error);
            newPinInput.requestFocus();
		} 
        else {
            try {
                if (BasePage.isNetworkConnected(this.activity)) {
                    // The callback gets the input views themselves, not their text, so it can read
                    // the new PIN and clear both fields after the server answers.
                    new TaskRequest(this.activity, new ChangePinCallback(this, oldPinInput, newPinInput), 
                        oldPinInput.getText().toString(), newPinInput.getText().toString()).execute("ChangeSMSPin");
                } else {
                    BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
