package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppConstants;

/**
 * Stores the third selection's id. It triggers a reload only when all three values are
 * non-empty.
 */
class DthThirdSpinnerListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activity;

    DthThirdSpinnerListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A position past the end of dthLanguageList throws. A null item leaves the previous
        // dthLanguage.
        activity.thirdSelection = AppConstants.dthLanguageList.get(position);
        if (activity.thirdSelection != null) {
            AppConstants.dthLanguage = activity.thirdSelection.getId();
        }
        if (!("".equals(AppConstants.dthBoxType) || "".equals(AppConstants.dthConnectionType) || "".equals(AppConstants.dthLanguage))) {
            activity.loadOfferList();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
