/*
 * Watches a password field on the ChangePwd screen and shows an error dialog whenever the text
 * contains a single quote, a double quote or a space.
 */
package com.brasavel;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvalia.BasePage;

class PwdQuoteWatcher implements TextWatcher {
    final ChangePwd pwdScreen;

    PwdQuoteWatcher(ChangePwd pwd) {
        this.pwdScreen = pwd;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String text = arg0.toString();
        // Fixed set of forbidden characters. For example, "pass word" contains a space and
        // triggers the dialog.
        char[] invalid = {'\'', '"', ' '};
        Boolean showAlert = false;
        // The check runs on every text change, deletions included, so the dialog keeps appearing
        // until every forbidden character is removed.
        for (char i : invalid) {
            if (text.contains(Character.toString(i))) {
                showAlert = true;
            }
        }
        if (showAlert) {
            BasePage.showErrorDialog(pwdScreen, pwdScreen.getResources().getString(R.string.pwd_errormsg), R.drawable.error);
        }
    }
}
