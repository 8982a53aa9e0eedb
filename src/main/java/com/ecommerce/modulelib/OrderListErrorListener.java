package com.ecommerce.modulelib;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Network failure for the order status request: logs, dismisses progress, shows the built message.
 */
class OrderListErrorListener implements b.a.a.s.a_2 {

    final OrderStatusLoader loader;

    OrderListErrorListener(OrderStatusLoader loader){
        this.loader = loader;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("472", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(loader.context, loader.basePage.buildErrorMessage(loader.context, "472", error), DrawableIds.error);
    }
}
