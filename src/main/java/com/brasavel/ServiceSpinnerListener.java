/*
 * Stores the chosen service's id in the static BaseActivity.lastSelection, which the bill-pay
 * request sends; position 0, the placeholder, sets it to an empty string.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

class ServiceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OServicesInput owner;
    ServiceSpinnerListener(OServicesInput input) {
        owner = input;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        BaseActivity.lastSelection = position > 0 ? owner.serviceAdapter.getItem(position).getServiceId() : "";
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
