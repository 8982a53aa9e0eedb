/*
 * Validates the dynamic bill form and sends a verify-bill request. Fields are read in list order,
 * as in the payment listener, and joined as "code|value$"; the first empty required field stops
 * with an error dialog. Some location value is also required, but no SMS PIN is checked. With the
 * network up it builds the request under "UBVB", wraps it in an envelope for "UB_VerifyBill", and
 * queues a VerifySoapRequest whose reply goes to BillInfoResponseListener or VerifyErrorListener.
 */
package com.norvalia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import com.ecommerce.modulelib.ViewIds;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

class VerifyClickListener implements View.OnClickListener {

    final ServiceFieldListListener holder;

    VerifyClickListener(ServiceFieldListListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StringBuilder buffer = new StringBuilder();
        ViewGroup container = (ViewGroup) holder.detail.findViewById(ViewIds.detail_container);
        for (int i = 0; i < holder.detail.fields.size(); i++) {
            if (holder.detail.fields.get(i).getType().equalsIgnoreCase("master") || holder.detail.fields.get(i).getType().equalsIgnoreCase("choice")) {
                Spinner spinner = (Spinner) container.findViewWithTag("spinner" + (holder.detail.fields.get(i).getCode()));
                if (holder.detail.fields.get(i).isRequired())
                    if (spinner.getSelectedItemPosition() == 0) {
                        BasePage.showErrorDialog(holder.detail, "Select " + holder.detail.fields.get(i).getLabel(), DrawableIds.error);
                        return;
                    }
                // The value sent is the code of the spinner's entry at the selected position,
                // using the same 1-based keys.
                buffer.append(holder.detail.fields.get(i).getCode()).append("|").append(((OSerDynamicDetail.FieldItem) spinner.getSelectedItem()).getCode()).append("$");
            } else {
                EditText editText = (EditText) container.findViewWithTag("txtField" + holder.detail.fields.get(i).getCode());
                if (holder.detail.fields.get(i).isRequired())
                    if (editText.getText().toString().length() <= 0) {
                        BasePage.showErrorDialog(holder.detail, "Enter " + holder.detail.fields.get(i).getLabel(), DrawableIds.error);
                        return;
                    }
                // Optional text fields are appended even when empty, as "code|$".
                buffer.append(holder.detail.fields.get(i).getCode()).append("|").append(editText.getText().toString()).append("$");
            }
        }

        if ((OSerDynamicDetail.longitude.isEmpty() && OSerDynamicDetail.latitude.isEmpty() && OSerDynamicDetail.accuracy.isEmpty())) {
            BasePage.showErrorDialog(holder.detail,"Location detail not found", DrawableIds.error);
            return;
        }

        // Empty only when the field list is empty, and then nothing is sent.
        if (buffer.toString().length() > 0) {
            try {
                // Progress is shown before the network check; BillInfoResponseListener or
                // VerifyErrorListener dismisses it when the request ends.
                BasePage.showProgress(holder.detail);
                String pipe = buffer.toString().substring(0, buffer.length() - 1);

                if (BasePage.isNetworkConnected(holder.detail)) {
                    holder.detail.fieldCode = RequestBuilder.buildRequest("UBVB", holder.detail.serviceId, pipe, OSerDynamicDetail.longitude, OSerDynamicDetail.latitude, OSerDynamicDetail.accuracy);
                    // fieldListUrl is the field VerifySoapRequest copies its body from when it is
                    // constructed, so it has to be set before the request below is created.
                    holder.detail.fieldListUrl = holder.detail.basePage.buildSoapEnvelope(holder.detail.fieldCode, "UB_VerifyBill");
                    Request<String> req = new VerifySoapRequest(this, Request.Method.POST, holder.source, new BillInfoResponseListener(this, container), new VerifyErrorListener(this));
                    // Uses BasePage.timeoutMs as the first timeout, with one retry. With
                    // multiplier 1.0, Volley doubles the timeout for the retry, e.g. 30000 ms
                    // becomes 60000 ms.
                    req.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
                    AppController.getInstance().addToRequestQueue(req, "billVerify_req");
                } else {
                    BasePage.showErrorDialog(holder.detail,holder.detail.getResources().getString(AppResources.checkinternet), DrawableIds.error);
                }

            } catch (Exception e) {
                // Failures while building or queuing the request are only logged; no dialog is
                // shown.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
