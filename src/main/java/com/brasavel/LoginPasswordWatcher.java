/*
 * Watches the login password as it is typed. It shows the password error dialog whenever the
 * current text contains any character from the activity's invalidChars array.
 */
package com.brasavel;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvalia.BasePage;

class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Boolean found = false;
        String value = text.toString();
        char[] forbidden = this.activity.invalidChars;
        int length = forbidden.length;
        int index = 0;

        // Scans the whole array without stopping at the first hit; found only records that at
        // least one forbidden character appeared. For example, with invalidChars {'#', '&'},
        // typing "a#b" sets found.
        while (index < length) {
            char c = forbidden[index];
            if (value.contains(Character.toString(c))) {
                found = true;
            }

            ++index;
        }

        // The dialog reappears on every further change while a forbidden character stays in the
        // text.
        if (found) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.pwd_errormsg), R.drawable.error);
        }

    }
}
