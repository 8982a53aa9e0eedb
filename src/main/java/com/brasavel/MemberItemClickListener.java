package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.MemberRecord;

/**
 * Takes the member picked in the KYC member search as the member the documents are sent for;
 * KycCheckedChangeListener clears it again when "self" is unchecked.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {

    final KYCUpload kycUpload;

    MemberItemClickListener(KYCUpload kycUpload) {
        this.kycUpload = kycUpload;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        if (kycUpload.memberAdapter.getCount() > 0) {
            kycUpload.hideKeyboard(kycUpload);
            MemberRecord member = kycUpload.memberAdapter.getItem(pos);
            kycUpload.loginMemberId = member.getMemberCode();
        }
    }
}
