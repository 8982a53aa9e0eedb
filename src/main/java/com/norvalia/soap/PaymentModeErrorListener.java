/*
 * Reports a failed payment-mode request: logs the Volley error under code 421, sends it to
 * Crashlytics, closes the progress dialog and shows an error dialog whose text the owner's
 * BasePage builds; PaymentModeFetcher.start sets that page before queuing.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class PaymentModeErrorListener implements Response.ErrorListener {
     final PaymentModeFetcher owner;
    

PaymentModeErrorListener(PaymentModeFetcher owner){
    this.owner=owner;}

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("421", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context, owner.page.buildErrorMessage(owner.context, "421", error), DrawableIds.error);
    }

}
