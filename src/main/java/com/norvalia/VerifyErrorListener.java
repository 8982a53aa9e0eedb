package com.norvalia;

/**
 * Network failure for the bill verify request: logs it, hides the progress dialog and shows an
 * error with code 582.
 */
class VerifyErrorListener implements b.a.a.s.a_2 {

    final VerifyClickListener holder;

    VerifyErrorListener(VerifyClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("582","Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(holder.holder.detail,holder.holder.detail.basePage.buildErrorMessage(holder.holder.detail, "582",error),DrawableIds.error);
    }
}
