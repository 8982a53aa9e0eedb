package com.brasavel;

import com.norvalia.BasePage;

/**
 * Network error handler for top-up requests: logs and reports the error, closes progress, and
 * shows a built message.
 */
class TopupRequestErrorListener implements b.a.a.s.a_2 {
    final TopupRequest activity;

    TopupRequestErrorListener(TopupRequest activity) {
        this.activity = activity;
    }

    public void a(b.a.a.x error) {
        b.a.a.y.a("TopupRequest", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(activity, activity.buildErrorMessage(activity, "TopupRequest", error), R.drawable.error);
    }
}
