/*
 * Maps the checked radio button to a connection count from "1" to "5" and stores it in
 * AppConstants.dthConnectionCount. DthNextClickListener requires that value before moving on.
 */
package com.brasavel;

import android.widget.RadioGroup;

import com.norvalia.AppConstants;

class DthPackageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DTHActivation_connection activity;

    DthPackageCheckedListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case returns at once, so one change writes exactly one count.
        switch (checkedId) {
            case R.id.five:
                AppConstants.dthConnectionCount = "5";
                return;
            case R.id.four:
                AppConstants.dthConnectionCount = "4";
                return;
            case R.id.one:
                AppConstants.dthConnectionCount = "1";
                return;
            case R.id.three:
                AppConstants.dthConnectionCount = "3";
                return;
            case R.id.two:
                AppConstants.dthConnectionCount = "2";
                return;
            // Any other id leaves the previously stored count in place.
            default:
        }
    }
}
