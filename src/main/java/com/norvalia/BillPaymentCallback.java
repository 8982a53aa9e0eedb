/*
 * Receives the payment result code from the task that BillPaymentClickListener starts. On "0" it
 * resets every form input, including the SMS PIN field when a PIN is required, and shows the
 * stored status message with the success icon; any other code shows the same message with the
 * error icon.
 */
package com.norvalia;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class BillPaymentCallback implements ResultCallback {

    final BillPaymentClickListener owner;
    final ViewGroup container;

    BillPaymentCallback(BillPaymentClickListener owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onResult(String output) {
        if (output.equals("0")) {
            for (int i = 0; i < owner.holder.detail.fields.size(); i++) {
                if (owner.holder.detail.fields.get(i).getType().equalsIgnoreCase("master") || owner.holder.detail.fields.get(i).getType().equalsIgnoreCase("choice")) {
                    Spinner spinner = (Spinner) container.findViewWithTag("spinner" + (owner.holder.detail.fields.get(i).getCode()));
                    // Position 0 is the entry the click listeners treat as no selection, so the
                    // spinner returns to its unselected state.
                    spinner.setSelection(0);
                } else {
                    EditText editText = (EditText) container.findViewWithTag("txtField" + owner.holder.detail.fields.get(i).getCode());
                    editText.setText("");
                }
            }
            if (ApiResponse.isSmsPinRequired()) {
                ((EditText) container.findViewWithTag("txtFieldSMSPin")).setText("");
            }
            BasePage.showErrorDialog(owner.holder.detail, ApiResponse.getStatusMessage(), DrawableIds.success);
        } else {
            BasePage.showErrorDialog(owner.holder.detail, ApiResponse.getStatusMessage(), DrawableIds.error);
        }
    }
}
