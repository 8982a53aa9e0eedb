/*
 * Lets the user see the login password by touching the icon at the right edge of the password
 * field. Pressing switches the field to plain text, and releasing switches it back to masked.
 */
package com.brasavel;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class PasswordVisibilityTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    PasswordVisibilityTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    // Shows the password in plain text while the right-hand drawable is held down
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Release restores the masked text-password input type.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= this.activity.passwordField.getWidth() - this.activity.passwordField.getCompoundDrawables()[2].getBounds().width()) {
            this.activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= this.activity.passwordField.getWidth() - this.activity.passwordField.getCompoundDrawables()[2].getBounds().width()) {
            this.activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
            return true;
        } else {
            // Returning false leaves every other touch to the field's normal handling.
            return false;
        }
    }
}
