/*
 * Dialog button handler that only dismisses the dialog; it stores its HomePage but never reads it.
 */
package com.brasavel;

import android.content.DialogInterface;

class HomeDismissListener implements DialogInterface.OnClickListener {
    final HomePage homePage;

    HomeDismissListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
