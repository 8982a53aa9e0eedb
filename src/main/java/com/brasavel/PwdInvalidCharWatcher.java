/*
 * Watches a password field on the ChangePwd screen and shows an error dialog whenever the text
 * contains any character from the screen's invalidChars array.
 */
package com.brasavel;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvalia.BasePage;

class PwdInvalidCharWatcher implements TextWatcher {
    final ChangePwd pwdScreen;

    PwdInvalidCharWatcher(ChangePwd pwd) {
        this.pwdScreen = pwd;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String text = arg0.toString();
        Boolean showAlert = false;
        // The loop does not stop at the first match, and one forbidden character is enough.
        // Because this runs on every text change, the dialog comes back on each edit while such a
        // character remains.
        for (char i : pwdScreen.invalidChars) {
            if (text.contains(Character.toString(i))) {
                showAlert = true;
            }
        }
        if (showAlert) {
            BasePage.showErrorDialog(pwdScreen, pwdScreen.getResources().getString(R.string.pwd_errormsg), R.drawable.error);
        }
    }
}
