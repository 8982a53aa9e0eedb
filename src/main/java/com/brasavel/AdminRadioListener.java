/*
 * When the admin radio button becomes checked, records admin as the recipient of the top-up
 * request on the owning TopupRequest and, if a bank is needed, reloads the bank list with code 3.
 */
package com.brasavel;

import android.widget.CompoundButton;

class AdminRadioListener implements CompoundButton.OnCheckedChangeListener {
    final TopupRequest owner;
    AdminRadioListener(TopupRequest request) {
        owner = request;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            owner.requestToId = "2";
            owner.requestToName = "Admin";
            if (owner.bankRequired) {
                owner.loadBankList(3);
            }
        }
    }
}
