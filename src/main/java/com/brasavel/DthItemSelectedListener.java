/*
 * Records which DTH operator is picked in the spinner. It copies the operator's code and service
 * id into the DTH screen and its name into the static lastSelection.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ServiceItem;

class DthItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DTH dth;

    DthItemSelectedListener(DTH dth) {
        this.dth = dth;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ServiceItem spinnerOperator = dth.adapter.getItem(position);
        // Static and shared: DthRechargeConfirmListener later sends this as the operator name in
        // the recharge call.
        BaseActivity.lastSelection = spinnerOperator.getServiceName();
        dth.operatorCode = spinnerOperator.getSmsCode();
        dth.serviceId = spinnerOperator.getServiceId();
    }


    /**
     * Leaves the previous operator values in place when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
