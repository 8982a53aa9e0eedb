package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Error listener for the receipt request. It uses the same "252" tag as the success path.
 */
class TrnStatusErrorListener2 implements b.a.a.s.a_2 {
    final TransactionReceipt owner;

    TrnStatusErrorListener2(TransactionReceipt receipt) {
        this.owner = receipt;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("252", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        String message = this.owner.page.buildErrorMessage(this.owner.context, "252", error);
        BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
    }
}
