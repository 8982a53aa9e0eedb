package com.ecommerce.modulelib;

/**
 * Network failure for the product list: logs it and builds the error message; no progress dialog
 * is dismissed.
 */
class ProductListErrorListener implements b.a.a.s.a_2 {

    final ProductListFragment page;

    ProductListErrorListener(ProductListFragment page){
        this.page = page;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        b.a.a.y.a("451", "Error: " + volleyError.getMessage());
        b.d.a.a_2.a(volleyError);
        page.basePage.buildErrorMessage(page.k(), "451", volleyError);
    }
}
