/*
 * Switches the KYC upload target between the logged-in member and another member. When checked,
 * the member picker is hidden and loginMemberId takes the session member id.
 */
package com.brasavel;

import android.view.View;
import android.widget.CompoundButton;

import com.norvalia.model.ApiResponse;

class KycCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final KYCUpload kycActivity;

    KycCheckedChangeListener(KYCUpload kycActivity) {
        this.kycActivity = kycActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking clears loginMemberId to an empty string and shows the member picker again, so
        // a member must be picked from it.
        if (isChecked) {
            kycActivity.memberAutoComplete.setVisibility(View.GONE);
            kycActivity.loginMemberId = ApiResponse.getMemberId();
        } else {
            kycActivity.memberAutoComplete.setVisibility(View.VISIBLE);
            kycActivity.loginMemberId = "";
        }
    }
}
