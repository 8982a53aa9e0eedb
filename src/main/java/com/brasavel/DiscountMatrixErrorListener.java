/*
 * Turns a failed discount matrix request into an error message on the DiscountMatrix screen. The
 * error is logged and the progress indicator is dismissed first. The error's runtime type then
 * picks which resource strings are shown, and every message starts with "DiscountMatrix" followed
 * by two spaces.
 */
package com.brasavel;

import com.norvalia.BasePage;

// Error Listener
class DiscountMatrixErrorListener implements b.a.a.s.a_2 {
    final DiscountMatrix discountMatrix;

    DiscountMatrixErrorListener(DiscountMatrix matrix) {
        this.discountMatrix = matrix;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("DiscountMatrix", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();

        // Checks run top to bottom and the first matching type wins: w gives the timeout text, n
        // the check-internet text, a_2 the network-auth text, v the server-error text and l the
        // network-error text.
        if (error instanceof b.a.a.w) {
            BasePage.showMessage(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.timeout) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else if (error instanceof b.a.a.n) {
            // This is the only branch without the try-again text.
            BasePage.showMessage(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.checkinternet)
                    , R.drawable.error);
        } else if (error instanceof b.a.a.a_2) {
            BasePage.showMessage(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.networkAuth) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else if (error instanceof b.a.a.v) {
            BasePage.showMessage(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.serverError) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else if (error instanceof b.a.a.l) {
            BasePage.showMessage(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.networkError) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else {
            // Any other error type falls through to the generic error text.
            BasePage.showMessage(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.error_occured) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        }
    }
}
