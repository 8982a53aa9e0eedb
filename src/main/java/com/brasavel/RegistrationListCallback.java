/*
 * Receives the group list for Registration. On status "0" it builds a StateAdapter over the list,
 * shows the spinner and its label, and sets groupListShown. On any other status it hides both and
 * clears the flag. The progress dialog is dismissed either way.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.callback.GroupListCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.GroupItem;
import com.brasavel.adapter.StateAdapter;

import java.util.ArrayList;

class RegistrationListCallback implements GroupListCallback {
    final com.brasavel.Registration registration;

    RegistrationListCallback(com.brasavel.Registration registration)
    {
        this.registration = registration;
    }

    @Override
    public void onGroupListLoaded(ArrayList<GroupItem> stateItemlist) {


        // Success is read from the shared ApiResponse status, not from the list passed in, and the
        // comparison ignores case.
        if (ApiResponse.getStatusCode().equalsIgnoreCase("0")) {
            this.registration.groupList = stateItemlist;
            this.registration.groupAdapter = new StateAdapter(this.registration, R.layout.listview_raw, this.registration.groupList);
            // groupSpinner is static on Registration, so it belongs to whichever Registration
            // screen last set it.
            com.brasavel.Registration.groupSpinner.setAdapter(this.registration.groupAdapter);
            com.brasavel.Registration.groupSpinner.setVisibility(View.VISIBLE);
            this.registration.groupLabel.setVisibility(View.VISIBLE);
            this.registration.groupListShown = true;
        } else {

            com.brasavel.Registration.groupSpinner.setVisibility(View.GONE);
            this.registration.groupLabel.setVisibility(View.GONE);
            this.registration.groupListShown = false;

        }
        // Runs after both branches, so progress always ends when the list arrives.
        BasePage.dismissProgress();


    }
}
