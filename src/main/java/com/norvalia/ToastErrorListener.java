package com.norvalia;

import android.content.Context;
import android.widget.Toast;

/**
 * Error listener that shows the network failure as a toast built for code "561".
 */
class ToastErrorListener implements b.a.a.s.a_2 {
    final BasePage page;
    final Context context;

    ToastErrorListener(BasePage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        b.a.a.y.a("561", "Error: " + volleyError.getMessage());
        b.d.a.a_2.a(volleyError);
        Toast.makeText(context,
                "561 " + page.buildErrorMessage(context, "561", volleyError),
                Toast.LENGTH_LONG).show();
    }
}
