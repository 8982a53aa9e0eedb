package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.R;

import b.a.a.s.a_2;
import b.a.a.x;
import b.a.a.y;

/**
 * Failure path for the voucher call. It reports the error, closes progress and shows a message
 * tagged "841".
 */
class VoucherErrorListener implements a_2 {

    final VoucherRequest2 task;

    VoucherErrorListener(VoucherRequest2 readerC) { task=readerC;
    }

    @Override
    public void a(x error) {
        y.a("841", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        // The message comes from the task's errorFormatter, so that field must be set before the
        // request is sent.
        String strError = task.errorFormatter.buildErrorMessage(task.context, "841", error);
        BasePage.showErrorDialog(task.context, strError, R.drawable.error);
    }
}
