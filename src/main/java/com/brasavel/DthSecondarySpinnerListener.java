/*
 * Stores the connection-type choice of DTHActivation_connection in AppConstants.dthConnectionType,
 * using the item's name rather than its id. It reloads offers once all three DTH filters are
 * non-empty.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppConstants;

class DthSecondarySpinnerListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activity;

    DthSecondarySpinnerListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A null item leaves the previous dthConnectionType, which can still allow the reload to go
        // ahead.
        activity.secondSelection = AppConstants.dthConnectionTypeList.get(position);
        if (activity.secondSelection != null) {
            AppConstants.dthConnectionType = activity.secondSelection.getName();
        }
        // The same check appears in the other two DTH spinner listeners, so the spinner that fills
        // the last empty value starts the load.
        if (!("".equals(AppConstants.dthBoxType) || "".equals(AppConstants.dthConnectionType) || "".equals(AppConstants.dthLanguage))) {
            activity.loadOfferList();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
