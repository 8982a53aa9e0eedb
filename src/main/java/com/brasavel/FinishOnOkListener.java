/*
 * Closes the DTH activation success dialog and finishes that screen with RESULT_OK, so the
 * activity that started it for a result sees the activation as successful.
 */
package com.brasavel;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnOkListener implements DialogInterface.OnClickListener {
    final ShowSuccessCallback finishScreen;
    FinishOnOkListener(final ShowSuccessCallback finishScreen) {
        this.finishScreen = finishScreen;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        finishScreen.successScreen.dthActivationScreen.setResult(Activity.RESULT_OK);
        finishScreen.successScreen.dthActivationScreen.finish();
    }
}
