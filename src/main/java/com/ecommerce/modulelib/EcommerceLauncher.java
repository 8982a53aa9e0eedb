package com.ecommerce.modulelib;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point of the shopping module from the home grid: opens its home page over the caller.
 */
public class EcommerceLauncher {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EcommHomePage.class));
    }
}
