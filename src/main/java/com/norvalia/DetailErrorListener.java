package com.norvalia;

/**
 * Network failure for the field-list request: logs it, hides the progress dialog and shows an
 * error with code 581.
 */
class DetailErrorListener implements b.a.a.s.a_2 {

    final ServiceFieldListListener holder;

    DetailErrorListener(ServiceFieldListListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("581","Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(holder.detail,holder.detail.basePage.buildErrorMessage(holder.detail, "581",error),DrawableIds.error);
    }
}
