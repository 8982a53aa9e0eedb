/*
 * Reads the remarks field into the memo and sends the top-up request with the fragment's stored
 * oid and amount and the fixed code "9".
 */
package com.brasavel;

import android.view.View;

class EditTextSubmitClickListener implements View.OnClickListener {
    final TopupDialogFragment owner;

    EditTextSubmitClickListener(TopupDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View argView) {
        owner.memo = owner.remarksField.getText().toString();
        owner.sendTopupRequest(owner.amount, owner.oid, owner.memo, "9");
    }
}
