/*
 * Validates the offline transaction report filters and, once the dates, status, operator and date
 * range pass, requests the report from the server. The dates come from static views on
 * OSerRptInput. The status id, operator SMS code and dates are saved in the screen's pending
 * fields, and the request is then built from those fields.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;

class OfflineReportClickListener implements View.OnClickListener {
    final OSerRptInput owner;
    OfflineReportClickListener(OSerRptInput input) {
        owner = input;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (OSerRptInput.fromDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.selectdate), R.drawable.error);
            OSerRptInput.fromDateView.requestFocus();
        } else if (OSerRptInput.toDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.selectdate), R.drawable.error);
            OSerRptInput.toDateView.requestFocus();
        } else if (owner.statusSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
            owner.statusSpinner.requestFocus();
        } else if (owner.operatorSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
            owner.operatorSpinner.requestFocus();
        } else {
            String status = owner.statusSpinner.getSelectedItem().toString();
            // Maps the status label shown in the spinner to the id passed to the report request; a
            // label missing from statusIdMap yields null.
            owner.pendingStatus = owner.statusIdMap.get(status);
            // serviceItems is indexed by spinner position, so its order must match the operator
            // spinner's items.
            owner.pendingOperator = ((com.norvalia.model.ServiceItem) owner.serviceItems.get(owner.operatorSpinner.getSelectedItemPosition())).getSmsCode();
            owner.pendingFromDate = OSerRptInput.fromDateView.getText().toString();
            owner.pendingToDate = OSerRptInput.toDateView.getText().toString();
            // validateDateRange gets the selected and current day, month and year from
            // OSerRptInput's static fields; a false result ends the click with no request.
            if (owner.validateDateRange(owner, OSerRptInput.selectedMonth, OSerRptInput.selectedYear, OSerRptInput.selectedDay, OSerRptInput.currentMonth, OSerRptInput.currentYear, OSerRptInput.currentDay, "validatebothFromToDate")) {
                try {
                    if (BasePage.isNetworkConnected(owner)) {
                        // The result arrives later through OSerReportCallback, so nothing
                        // after this call can rely on it.
                        new com.norvalia.soap.OfflineReport(owner, new OSerReportCallback(this), owner.pendingFromDate, owner.pendingToDate, owner.pendingOperator, owner.pendingStatus).start("GetOfflineTransactionReport");
                    } else {
                        BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }
}
