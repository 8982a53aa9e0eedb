/*
 * Handles a failed voucher request: logs it under code 841, records it in Crashlytics, closes the
 * progress dialog and shows an error dialog with text built from the Volley error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.R;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class VoucherErrorListener implements ErrorListener {

    final VoucherReportLoader task;

    VoucherErrorListener(VoucherReportLoader readerC) { task=readerC;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("841", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // The message comes from the task's basePage, which submit sets.
        String strError = task.basePage.buildErrorMessage(task.context, "841", error);
        // The dialog uses the error drawable, and no result callback runs on this path.
        BasePage.showErrorDialog(task.context, strError, R.drawable.error);
    }
}
