/*
 * When a suggestion in TopupList's auto-complete list is tapped, hides the keyboard and copies the
 * chosen MemberRecord's from label, to label and search query into TopupList's fields.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.MemberRecord;

class TopupListMemberClickListener implements AdapterView.OnItemClickListener {
    final TopupList topupList;

    TopupListMemberClickListener(TopupList topupList) {
        this.topupList = topupList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The count check skips everything when the adapter is empty, so getItem is never asked
        // for a row that does not exist.
        if (topupList.firmAdapter.getCount() > 0) {
            topupList.hideKeyboard(topupList);
            MemberRecord member = topupList.firmAdapter.getItem(position);
            topupList.memberName = member.getFirmName();
            topupList.memberMobile = member.getMobileNo();
            topupList.memberId = member.getMemberCode();

        }
    }
}
