/*
 * Turns a tap released on the trailing icon of Postpaid's mobileInput into a contact pick. Other
 * touches return false, so the field handles them as usual. A hit opens the contact picker and
 * asks for a result with request code 3.
 */
package com.brasavel;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

class ContactPickerTouchListener implements View.OnTouchListener {
    final Postpaid activity;

    ContactPickerTouchListener(Postpaid activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent motionEvent) {
        // react only to a touch released on the right-hand drawable of the input
        if (motionEvent.getAction() != 1
                || motionEvent.getRawX() < activity.mobileInput.getRight() - activity.mobileInput.getCompoundDrawables()[2].getBounds().width()) {
            return false;
        }
        Intent contactPickerIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        // The phone content type asks the picker for phone-number entries.
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        activity.startActivityForResult(contactPickerIntent, 3);
        return true;
    }
}
