/*
 * Callback for a DTH offer lookup. On status "0" it publishes the loaded offers into
 * AppConstants.dthOfferList and asks the activity to show them; otherwise it clears both the list
 * and the offer spinner.
 */
package com.brasavel;

import com.norvalia.AppConstants;
import com.norvalia.callback.DthOfferCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.DthOffer;
import com.norvalia.soap.DthOfferLoader;

import java.util.ArrayList;

class DthOperatorListListener implements DthOfferCallback {
    final DTHActivation_connection activity;

    DthOperatorListListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<DthOffer> operators) {
        if (ApiResponse.getStatusCode().equalsIgnoreCase("0")) {
            // The list comes from the loader's static offers field, not from the callback
            // argument.
            AppConstants.dthOfferList = DthOfferLoader.offers;
            this.activity.showOfferPacks();
        } else {
            // Clearing both keeps the shared list and the spinner in step after a failed lookup.
            AppConstants.dthOfferList = null;
            this.activity.offerPackSpinner.setAdapter(null);
        }

    }
}
