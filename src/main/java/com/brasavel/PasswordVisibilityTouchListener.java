package com.brasavel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Toggles password visibility from touches on the right-hand compound drawable.
 */
class PasswordVisibilityTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    PasswordVisibilityTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    // Shows the password in plain text while the right-hand drawable is held down
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Release is action 1, ACTION_UP, and it restores 129, the masked text-password input
        // type.
        if (event.getAction() == 1 && event.getX() >= this.activity.passwordField.getWidth() - this.activity.passwordField.getCompoundDrawables()[2].getBounds().width()) {
            this.activity.passwordField.setInputType(129);
            return true;
        } else if (event.getAction() == 0 && event.getX() >= this.activity.passwordField.getWidth() - this.activity.passwordField.getCompoundDrawables()[2].getBounds().width()) {
            this.activity.passwordField.setInputType(1);
            return true;
        } else {
            // Touches elsewhere return false so normal editing still works.
            return false;
        }
    }
}
