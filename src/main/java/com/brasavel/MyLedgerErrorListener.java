/*
 * Error listener for MyLedger requests. It logs the error message, passes the error on, closes the
 * progress dialog and then shows one error dialog. The dialog text starts with "MyLedger" and
 * continues with a string resource chosen by the error's runtime type.
 */
package com.brasavel;

import com.norvalia.BasePage;

class MyLedgerErrorListener implements b.a.a.s.a_2 {
    final MyLedger ledger;
    MyLedgerErrorListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("MyLedger", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        // The instanceof tests run in order and the first match wins, so an error that fits
        // several of the types gets the earlier message. Any other type falls through to
        // error_occured followed by tryAgain.
        if (error instanceof b.a.a.w)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.timeout) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else if (error instanceof b.a.a.n)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.checkinternet), R.drawable.error);
        else if (error instanceof b.a.a.a_2)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.networkAuth) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else if (error instanceof b.a.a.v)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.serverError) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else if (error instanceof b.a.a.l)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.networkError) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.error_occured) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
    }
}
