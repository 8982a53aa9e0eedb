/*
 * When a member is picked from the ledger's search suggestions, hides the keyboard and copies the
 * item's code and firm name into MemberLedger; searchText, which the submit checks and the ledger
 * request sends, gets the code.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.MemberRecord;

class MemberLedgerItemClickListener implements AdapterView.OnItemClickListener {

    final MemberLedger memberLedger;

    MemberLedgerItemClickListener(MemberLedger memberLedger) {
        this.memberLedger = memberLedger;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        // With an empty adapter nothing is copied, and any earlier selection stays in place.
        if (memberLedger.firmAdapter.getCount() > 0) {
            memberLedger.hideKeyboard(memberLedger);
            MemberRecord _item = memberLedger.firmAdapter.getItem(pos);
            memberLedger.searchText = _item.getMemberCode();
            memberLedger.memberCode = _item.getMemberCode();
            memberLedger.memberName = _item.getFirmName();
        }


    }
}
