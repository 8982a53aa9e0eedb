package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * On click, opens a date picker for ComplaintStatus, stores the dialog on that activity and seeds
 * it from the activity's static cal_* date.
 */
class DatePickerOpener implements View.OnClickListener {
    final ComplaintStatus complaintStatus;

    DatePickerOpener(ComplaintStatus status) {
        this.complaintStatus = status;
    }

    @Override
    public void onClick(View view) {
        // DatePickerDialog takes a zero-based month, so the stored one-based month is reduced by
        // one; a stored 1 opens January.
        this.complaintStatus.datePickerDialog = new DatePickerDialog(this.complaintStatus, new ComplaintDateListener(this), ComplaintStatus.cal_Year,
                ComplaintStatus.cal_Month - 1, ComplaintStatus.cal_Day);
        this.complaintStatus.datePickerDialog.show();
    }
}
