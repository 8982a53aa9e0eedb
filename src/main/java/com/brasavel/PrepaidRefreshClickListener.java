/*
 * Forwards a click straight to the Prepaid screen's requestRofferPlans, with no checks of its own.
 */
package com.brasavel;

import android.view.View;

class PrepaidRefreshClickListener implements android.view.View.OnClickListener {
    final Prepaid prepaid;

    PrepaidRefreshClickListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public void onClick(View v) {
        prepaid.requestRofferPlans();
    }
}
