/*
 * Collects and checks the filters of the transaction report form, then starts the report request.
 * The date fields are static on TransactionReportInput, while the spinners and chosen values live
 * on the screen instance. The chosen status id, operator id and date texts are written back to
 * that instance before the date range test and the request read them. Results go to
 * TransactionReportListener, which receives this listener and reaches the screen through it.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TrnReport;
import com.norvalia.model.ServiceItem;
import com.crashlytics.android.Crashlytics;

class TransactionReportClickListener implements android.view.View.OnClickListener {

    // Clicked screen
    final TransactionReportInput inputScreen;

    TransactionReportClickListener(TransactionReportInput input) {
        inputScreen = input;
    }

    @Override
    public void onClick(View v) {

        if (TransactionReportInput.fromDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(inputScreen,
                    inputScreen.getResources().getString(R.string.selectdate),
                    R.drawable.error);
            TransactionReportInput.fromDateView.requestFocus();
            return;
        }

        if (TransactionReportInput.toDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(inputScreen,
                    inputScreen.getResources().getString(R.string.selectdate),
                    R.drawable.error);
            TransactionReportInput.toDateView.requestFocus();
            return;
        }

        // A position below zero means nothing is selected; unlike the Prepaid form, position 0 is
        // a valid choice here.
        if (inputScreen.statusSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(inputScreen,
                    inputScreen.getResources().getString(R.string.plsselectstatusoption),
                    R.drawable.error);
            inputScreen.statusSpinner.requestFocus();
            return;
        }

        if (inputScreen.operatorSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(inputScreen,
                    inputScreen.getResources().getString(R.string.plsselectoperatoroption),
                    R.drawable.error);
            inputScreen.operatorSpinner.requestFocus();
            return;
        }

        String status = inputScreen.statusSpinner.getSelectedItem().toString();
        // The status text shown in the spinner is the key into statusIdMap, so the map's keys must
        // match the spinner's texts exactly.
        inputScreen.selectedStatusId = inputScreen.statusIdMap.get(status);
        // The operator is looked up by spinner position, which relies on operatorList being in the
        // same order as the spinner's items.
        ServiceItem operator = inputScreen.operatorList.get(inputScreen.operatorSpinner.getSelectedItemPosition());
        inputScreen.selectedOperatorId = operator.getOperatorId();
        inputScreen.fromDateText = TransactionReportInput.fromDateView.getText().toString();
        inputScreen.toDateText = TransactionReportInput.toDateView.getText().toString();

        // The request starts only when validateDateRange accepts the selected day, month and year
        // against the initial ones in its "validatebothFromToDate" mode; when it refuses, this
        // method shows nothing itself.
        if (inputScreen.validateDateRange(inputScreen, TransactionReportInput.selectedMonth,
                TransactionReportInput.selectedYear, TransactionReportInput.selectedDay,
                TransactionReportInput.initialMonth, TransactionReportInput.initialYear,
                TransactionReportInput.initialDay, "validatebothFromToDate")) {
            try {
                if (!BasePage.isNetworkConnected(inputScreen)) {
                    BasePage.showErrorDialog(inputScreen,
                            inputScreen.getResources().getString(R.string.checkinternet),
                            R.drawable.error);
                } else {
                    // The dates and ids are followed by a fixed list of field names, passed to
                    // TrnReport in this order.
                    new TrnReport(inputScreen,
                            new TransactionReportListener(this),
                            inputScreen.fromDateText,
                            inputScreen.toDateText,
                            inputScreen.selectedOperatorId,
                            inputScreen.selectedStatusId,
                            "TRNNO",
                            "TRNDATE",
                            "CUSTOMERMOBILE",
                            "AMOUNT",
                            "STATUSTEXT",
                            "SERVICENAME",
                            "SERVICEID",
                            "SERVICETYPE",
                            "OPRID",
                            "STATUSMSG")
                            .startTransactionReport("GetTransactionReport");
                }
            } catch (Exception e) {
                // A failure while starting the request is only logged, with no message to the
                // user.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
