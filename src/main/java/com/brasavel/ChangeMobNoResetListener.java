/*
 * Resets the change-number form after the success dialog's OK: both number fields are emptied, the
 * SMS PIN field only when a PIN is required, and focus returns to the old-number field for another
 * entry.
 */
package com.brasavel;

import android.content.DialogInterface;

import com.norvalia.model.ApiResponse;

class ChangeMobNoResetListener implements DialogInterface.OnClickListener {
    final ChangeMobNoCallback resetHolder;

    ChangeMobNoResetListener(final ChangeMobNoCallback resetHolder) {
        this.resetHolder = resetHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        resetHolder.changeMobScreen.changeMobileScreen.oldMobileField.setText("");
        resetHolder.changeMobScreen.changeMobileScreen.newMobileField.setText("");
        if (ApiResponse.isSmsPinRequired()) {
            resetHolder.changeMobScreen.changeMobileScreen.smsPinField.setText("");
        }
        resetHolder.changeMobScreen.changeMobileScreen.oldMobileField.requestFocus();
    }
}
