package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Error listener for the DTH offer request, tagged "601" to match the success listener.
 */
class DthOfferErrorListener implements b.a.a.s.a_2 {
    final DthOfferLoader owner;

    DthOfferErrorListener(DthOfferLoader loader) {
        this.owner = loader;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("601", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        // This owner keeps its page in a field named basePage, unlike the other owners.
        String message = this.owner.basePage.buildErrorMessage(this.owner.context, "601", error);
        BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
    }
}
