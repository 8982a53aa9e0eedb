package com.ecommerce.modulelib;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point of the module's order status report from the reports menu: opens the order date and
 * order id form over the caller.
 */
public class EcommerceModule {

    public static void showOrderStatus(Activity activity) {
        activity.startActivity(new Intent(activity, EcommReportInput.class));
    }
}
