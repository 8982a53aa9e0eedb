package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppConstants;

/**
 * Stores the second selection's name. It triggers a reload only when all three values are
 * non-empty.
 */
class DthSecondarySpinnerListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activity;

    DthSecondarySpinnerListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A null item leaves the previous secondValue, which can still allow the reload to go
        // ahead.
        activity.secondSelection = AppConstants.secondItems.get(position);
        if (activity.secondSelection != null) {
            AppConstants.secondValue = activity.secondSelection.getName();
        }
        if (!("".equals(AppConstants.firstValue) || "".equals(AppConstants.secondValue) || "".equals(AppConstants.thirdValue))) {
            activity.onSelectionChanged();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
