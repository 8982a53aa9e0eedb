package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Reports a payment-mode request failure tagged "421" and closes progress.
 */
class PaymentModeErrorListener implements b.a.a.s.a_2 {
     final PaymentModeFetcher owner;
    

PaymentModeErrorListener(PaymentModeFetcher owner){
    this.owner=owner;}

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("421", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context, owner.page.buildErrorMessage(owner.context, "421", error), DrawableIds.error);
    }

}
