/*
 * Opens the contacts picker when the user lifts a finger on the icon at the right edge of the
 * prepaid mobile field, and lets every other touch pass through to the field.
 */
package com.brasavel;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

class ContactPickTouchListener implements View.OnTouchListener {
    final Prepaid prepaidScreen;

    ContactPickTouchListener(final Prepaid prepaidScreen) {
        this.prepaidScreen = prepaidScreen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch landed on the right-hand drawable of the mobile field
            if (event.getRawX() >= (prepaidScreen.mobileField.getRight() - prepaidScreen.mobileField.getCompoundDrawables()[2].getBounds().width())) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // Request code 3 identifies this pick when the result returns to the screen's
                // onActivityResult; returning true consumes the touch so the field does not also
                // handle it.
                prepaidScreen.startActivityForResult(intent, 3);
                return true;
            }
        }
        return false;
    }
}
