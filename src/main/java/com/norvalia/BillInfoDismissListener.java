package com.norvalia;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Callback for the bill-info dialog's button; confirming only closes the dialog.
 */
class BillInfoDismissListener implements Closure {

    final BillInfoResponseListener owner;

    BillInfoDismissListener(BillInfoResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void exec() {
        // nothing to do when the info dialog is confirmed
    }
}
