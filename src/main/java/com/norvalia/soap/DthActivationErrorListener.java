package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Error listener for the DTH activation request. It hides the progress indicator and shows an
 * error message tagged "401".
 */
class DthActivationErrorListener implements b.a.a.s.a_2 {
    final DthActivation owner;

    DthActivationErrorListener(DthActivation activation) {
        this.owner = activation;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("401", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        // The "401" tag matches the one logged above, so the dialog and the log can be matched to
        // this request.
        String message = this.owner.page.buildErrorMessage(this.owner.context, "401", error);
        BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
    }
}
