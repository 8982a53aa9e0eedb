/*
 * Handles an operator choice in DTHActivation_connection. It puts the service name in the shared
 * BaseActivity.lastSelection and the SMS code in AppConstants.dthOperatorId, then may load the BCL
 * list.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppConstants;
import com.norvalia.model.ServiceItem;

class DthActivationItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activity;

    DthActivationItemSelectedListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ServiceItem item = activity.operatorAdapter.getItem(position);
        BaseActivity.lastSelection = item.getServiceName();
        AppConstants.dthOperatorId = item.getSmsCode();
        // Only a non-null, non-empty code calls loadBclList; an empty code is still stored, but
        // nothing is loaded.
        if (!(AppConstants.dthOperatorId == null || AppConstants.dthOperatorId.equals(""))) {
            activity.loadBclList();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
