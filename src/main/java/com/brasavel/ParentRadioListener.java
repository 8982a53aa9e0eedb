/*
 * When the parent radio button becomes checked, records the parent as the recipient of the top-up
 * request and, if a bank is needed, reloads the bank list with code 2.
 */
package com.brasavel;

import android.widget.CompoundButton;

class ParentRadioListener implements CompoundButton.OnCheckedChangeListener {
    final TopupRequest owner;
    ParentRadioListener(TopupRequest request) {
        owner = request;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            owner.requestToId = "1";
            owner.requestToName = "Parent";
            if (owner.bankRequired) {
                owner.loadBankList(2);
            }
        }
    }
}
