/*
 * Handles the search button on the complaint status screen. It reads the complaint ID and date
 * from ComplaintStatus, applies rules that depend on the not-remind check box, optionally runs the
 * date-range check, and then starts a CmpStatusTask. The task's result goes to a
 * ComplaintStatusCallback that holds this listener. Each failure path shows an error and moves
 * focus to the complaint ID field.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.CmpStatusTask;
import com.crashlytics.android.Crashlytics;

class ComplaintSearchClickListener implements View.OnClickListener {
    final ComplaintStatus complaintStatus;

    ComplaintSearchClickListener(ComplaintStatus complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    // validates the search fields and requests the complaint status
    @Override
    public void onClick(View v) {
        String cmpId = complaintStatus.complaintIdField.getText().toString();
        String cmpDate = ComplaintStatus.tv_date.getText().toString();

        // With the box unchecked, exactly one of ID or date must be filled: both empty or both
        // filled is rejected. With the box checked, both must be empty; for example, an ID of 12
        // with no date is rejected.
        if (!complaintStatus.chknotRem.isChecked()) {
            if (cmpId.length() == 0 && cmpDate.length() == 0) {
                BasePage.showErrorDialog(complaintStatus, "Please fill any one from Complaint ID  OR Complaint Date ", R.drawable.error);
                complaintStatus.complaintIdField.requestFocus();
                return;
            } else if (cmpId.length() != 0 && cmpDate.length() != 0) {
                BasePage.showErrorDialog(complaintStatus, "Please fill only one from Complaint ID  OR Complaint Date ", R.drawable.error);
                complaintStatus.complaintIdField.requestFocus();
                return;
            }
        } else {
            if (cmpId.length() > 0 && cmpDate.length() > 0) {
                BasePage.showErrorDialog(complaintStatus, "Please Remove the value of Complaint ID AND Complaint Date", R.drawable.error);
                complaintStatus.complaintIdField.requestFocus();
                return;
            } else if (cmpId.length() > 0 || cmpDate.length() > 0) {
                BasePage.showErrorDialog(complaintStatus, "Please Remove the value of Complaint ID OR Complaint Date", R.drawable.error);
                complaintStatus.complaintIdField.requestFocus();
                return;
            }
        }

        // The date range is checked against the static minimum and maximum fields on
        // ComplaintStatus only when a date was entered.
        if (cmpDate.length() > 0) {
            if (!complaintStatus.validateDateRange(complaintStatus,
                    ComplaintStatus.minMonth,
                    ComplaintStatus.minYear,
                    ComplaintStatus.minDay,
                    ComplaintStatus.maxMonth,
                    ComplaintStatus.maxYear,
                    ComplaintStatus.maxDay, "validatebothFromToDate")) {
                complaintStatus.complaintIdField.requestFocus();
                return;
            }
        }

        try {

            if (BasePage.isNetworkConnected(complaintStatus)) {
                // The five column names tell the task which fields to read from the reply, and
                // GetComplaintStatus is the operation passed to execute.
                new CmpStatusTask(complaintStatus, cmpId, cmpDate, new ComplaintStatusCallback(ComplaintSearchClickListener.this),
                        "COMPLAINTID", "COMPLAINTDATE", "COMPLAINTTYPE", "DESCRIPTION", "STATUS")
                        .execute("GetComplaintStatus");

            } else {
                BasePage.showErrorDialog(complaintStatus, complaintStatus.getResources().getString(R.string.checkinternet),
                        R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
