package com.norvalia;

/**
 * Callback for the bill-info dialog's button; confirming only closes the dialog.
 */
class BillInfoDismissListener implements b.c.a.a.a.a_2 {

    final BillInfoResponseListener owner;

    BillInfoDismissListener(BillInfoResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // nothing to do when the info dialog is confirmed
    }
}
