/*
 * Stores the box-type choice of DTHActivation_connection in the shared AppConstants.dthBoxType. It
 * reloads the offer list once box type, connection type and language are all filled in.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppConstants;

class DthPlanSpinnerListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activity;

    DthPlanSpinnerListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A position past the end of dthBoxTypeList throws. A null item leaves the previous dthBoxType
        // in place.
        activity.firstSelection = AppConstants.dthBoxTypeList.get(position);
        if (activity.firstSelection != null) {
            AppConstants.dthBoxType = activity.firstSelection.getId();
        }
        // Only empty strings block the reload; a null value passes this check.
        if (!("".equals(AppConstants.dthBoxType) || "".equals(AppConstants.dthConnectionType) || "".equals(AppConstants.dthLanguage))) {
            activity.loadOfferList();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
