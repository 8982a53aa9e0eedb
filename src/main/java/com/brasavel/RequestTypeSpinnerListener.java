/*
 * Shows or hides the bank section of the top-up request form according to the chosen request type.
 * It keeps TopupRequest.bankRequired in step, so the radio listeners and the submit check know
 * whether a bank is needed.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

class RequestTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TopupRequest owner;
    RequestTypeSpinnerListener(TopupRequest request) {
        owner = request;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 2 and above need a bank. Banks load with code 3 when admin is the recipient
        // and code 2 otherwise, the same codes the radio listeners use.
        if (position > 1) {
            owner.bankRequired = true;
            owner.bankOptionText.setVisibility(View.VISIBLE);
            owner.bankSpinner.setVisibility(View.VISIBLE);
            owner.uploadLayout.setVisibility(View.VISIBLE);
            owner.loadBankList(owner.adminRadio.isChecked() ? 3 : 2);
            return;
        }
        owner.bankRequired = false;
        owner.bankOptionText.setVisibility(View.GONE);
        owner.bankSpinner.setVisibility(View.GONE);
        owner.uploadLayout.setVisibility(View.GONE);
        owner.bankRef = "";
        TopupRequest.depositDate = "";
        TopupRequest.branchName = "";
        owner.bankList.clear();
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
