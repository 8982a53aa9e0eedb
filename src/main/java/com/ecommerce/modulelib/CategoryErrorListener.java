package com.ecommerce.modulelib;

import com.norvalia.BasePage;

/**
 * Network failure for the category request: logs it, reports it and dismisses the progress dialog.
 */
class CategoryErrorListener implements b.a.a.s.a_2 {

    final EcommHomePage page;

    CategoryErrorListener(EcommHomePage page){
        this.page = page;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        b.a.a.y.a("351", "Error: " + volleyError.getMessage());
        b.d.a.a_2.a(volleyError);
        BasePage.dismissProgress();
        page.basePage.buildErrorMessage(page,"351",volleyError);
    }
}
