package com.norvalia;

/**
 * Network-error listener for the field screen: logs, reports, hides progress and shows the error
 * built for code "581".
 */
class DetailErrorListener2 implements b.a.a.s.a_2 {
    final OSerDynamicDetail detail;

    DetailErrorListener2(OSerDynamicDetail detail) {
        this.detail = detail;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        b.a.a.y.a("581", "Error: " + volleyError.getMessage());
        b.d.a.a_2.a(volleyError);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(detail, detail.basePage.buildErrorMessage(detail, "581", volleyError),
                R.drawable.error);
    }
}
