/*
 * When a member row is tapped, hides the keyboard and copies that row's from-date, to-date and
 * member code into the VoucherReportsInput fields.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.MemberRecord;

class VoucherReportItemClick implements AdapterView.OnItemClickListener {

    final com.brasavel.VoucherReportsInput reportsInput;

    VoucherReportItemClick(com.brasavel.VoucherReportsInput input)
    {
        this.reportsInput = input;

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps are ignored while the adapter is empty; otherwise the row at the tapped position
        // supplies the values.
        if(this.reportsInput.memberAdapter.getCount() > 0)
        {
            this.reportsInput.hideKeyboard(this.reportsInput);
            MemberRecord record = reportsInput.memberAdapter.getItem(position);


            reportsInput.fromDateValue = record.getFromDate();
            reportsInput.toDateValue = record.getToDate();
            reportsInput.memberCodeFilter = record.getMemberCode();

        }
    }
}
