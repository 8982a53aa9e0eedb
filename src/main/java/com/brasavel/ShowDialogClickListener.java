/*
 * Shows a new MemberTypeDialog over the Enquiry screen through its fragment manager under the tag
 * "dialog"; each click creates and shows another instance.
 */
package com.brasavel;

import android.app.FragmentManager;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final Enquiry activity;

    ShowDialogClickListener(Enquiry enquiry) {
        this.activity = enquiry;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        MemberTypeDialog dialog = new MemberTypeDialog();
        dialog.show(fragmentManager, "dialog");
    }
}
