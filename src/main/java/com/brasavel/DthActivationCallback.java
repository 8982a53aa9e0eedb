package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.GlobalData;
import com.norvalia.callback.DthDataCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.DthDetail;
import com.norvalia.soap.DthActivation;

import java.util.ArrayList;

class DthActivationCallback implements DthDataCallback {
    final DTHActivation_connection dthScreen;

    DthActivationCallback(final DTHActivation_connection dthScreen) {
        this.dthScreen = dthScreen;
    }

    @Override
    public void onResult(ArrayList<DthDetail> result) {
        String rStatus = ApiResponse.getResponseStatus();

        if (rStatus.equalsIgnoreCase("0")) {
            GlobalData.dthOperators = DthActivation.operators;
            GlobalData.dthOffers = DthActivation.offers;
            GlobalData.dthPlans = DthActivation.plans;

            dthScreen.showBoxTypes();
            dthScreen.showConnectionTypes();
            dthScreen.showPlans();
        } else {
            dthScreen.resetForm();
            dthScreen.resetSpinners();
            BasePage.showErrorDialog(dthScreen, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
