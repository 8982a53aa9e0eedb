/*
 * Handles the reply to the DTH activation lookup. With status "0" it copies the box-type,
 * connection-type and language lists from DthActivation's static fields into AppConstants and has
 * the screen show them; any other status resets the form and spinners before showing the error
 * message.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.callback.ActivationCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.common.DthItem;
import com.norvalia.soap.DthActivation;

import java.util.ArrayList;

class DthActivationCallback implements ActivationCallback {
    final DTHActivation_connection dthScreen;

    DthActivationCallback(final DTHActivation_connection dthScreen) {
        this.dthScreen = dthScreen;
    }

    @Override
    public void onResult(ArrayList<DthItem> result) {
        String rStatus = ApiResponse.getResponseStatus();

        if (rStatus.equalsIgnoreCase("0")) {
            // The lists are stored before the show calls below run.
            AppConstants.dthBoxTypeList = DthActivation.operators;
            AppConstants.dthConnectionTypeList = DthActivation.offers;
            AppConstants.dthLanguageList = DthActivation.plans;

            dthScreen.showBoxTypes();
            dthScreen.showConnectionTypes();
            dthScreen.showLanguages();
        } else {
            dthScreen.resetForm();
            dthScreen.resetSpinners();
            BasePage.showErrorDialog(dthScreen, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
