/*
 * Validates the dynamic bill form and submits the payment. It walks the field list in order, stops
 * with an error dialog at the first required field left empty, and joins each field as
 * "code|value$". It then validates the SMS PIN when ApiResponse requires one and checks for
 * location data. With the network up it starts a TaskRequest for "UB_BillPayment" whose result
 * goes to BillPaymentCallback.
 */
package com.norvalia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.ecommerce.modulelib.ViewIds;
import com.norvalia.soap.TaskRequest;
import com.norvalia.model.ApiResponse;
import com.crashlytics.android.Crashlytics;

class BillPaymentClickListener implements View.OnClickListener {

    final ServiceFieldListListener holder;

    BillPaymentClickListener(ServiceFieldListListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StringBuilder buffer = new StringBuilder();
        ViewGroup container = (ViewGroup) holder.detail.findViewById(ViewIds.detail_container);
        for (int i = 0; i < holder.detail.fields.size(); i++) {
            // Fields typed "master" or "choice", in any case, are spinners found by tag "spinner"
            // plus code; all others are text inputs tagged "txtField" plus code.
            if (holder.detail.fields.get(i).getType().equalsIgnoreCase("master") || holder.detail.fields.get(i).getType().equalsIgnoreCase("choice")) {
                Spinner spinner = (Spinner) container.findViewWithTag("spinner" + (holder.detail.fields.get(i).getCode()));
                if (holder.detail.fields.get(i).isRequired())
                    if (spinner.getSelectedItemPosition() == 0) {
                        BasePage.showErrorDialog(holder.detail, "Select " + holder.detail.fields.get(i).getLabel(), DrawableIds.error);
                        return;
                    }
                // Optional fields are appended even when empty; e.g. field A with item code 7 and
                // field B with text "55" give "A|7$B|55$".
                buffer.append(holder.detail.fields.get(i).getCode()).append("|").append(((OSerDynamicDetail.FieldItem) spinner.getSelectedItem()).getCode()).append("$");
            } else {
                EditText editText = (EditText) container.findViewWithTag("txtField" + holder.detail.fields.get(i).getCode());
                if (holder.detail.fields.get(i).isRequired())
                    if (editText.getText().toString().length() <= 0) {
                        BasePage.showErrorDialog(holder.detail, "Enter " + holder.detail.fields.get(i).getLabel(), DrawableIds.error);
                        return;
                    }
                buffer.append(holder.detail.fields.get(i).getCode()).append("|").append(editText.getText().toString()).append("$");
            }
        }
        // The PIN is only validated; it is not added to the joined field string.
        if (ApiResponse.isSmsPinRequired()) {
            EditText editText = (EditText) container.findViewWithTag("txtFieldSMSPin");
            String PIN = editText.getText().toString();
            if (!holder.detail.basePage.validatePin(holder.detail, PIN)) {
                BasePage.showErrorDialog(holder.detail, BasePage.pinError, DrawableIds.error);
                editText.requestFocus();
                return;
            }
        }
        // Blocks submission only when longitude, latitude and accuracy are all empty; one
        // non-empty value is enough.
        if ((OSerDynamicDetail.longitude.isEmpty() && OSerDynamicDetail.latitude.isEmpty() && OSerDynamicDetail.accuracy.isEmpty())) {
            BasePage.showErrorDialog(holder.detail,"Location detail not found", DrawableIds.error);
            return;
        }
        // The buffer is empty only when the field list is, and then nothing is sent and no message
        // appears.
        if (buffer.toString().length() > 0) {
            try {
                // Drops the trailing "$", so "A|7$B|55$" becomes "A|7$B|55".
                String pipe = buffer.toString().substring(0, buffer.length() - 1);
                if (BasePage.isNetworkConnected(holder.detail)) {
                    TaskRequest fundTask = new TaskRequest(holder.detail, new BillPaymentCallback(this, container), holder.detail.serviceId, pipe, OSerDynamicDetail.longitude, OSerDynamicDetail.latitude, OSerDynamicDetail.accuracy, "", "", "");
                    fundTask.execute("UB_BillPayment");
                } else {
                    BasePage.showErrorDialog(holder.detail,holder.detail.getResources().getString(AppResources.checkinternet), DrawableIds.error);
                }
            } catch (Exception e) {
                // Failures while starting the task are only logged; no dialog is shown.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
