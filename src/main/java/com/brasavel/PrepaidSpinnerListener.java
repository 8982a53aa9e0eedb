/*
 * Copies the chosen operator's SMS code, service name, circle, service ID and plan link onto the
 * prepaid screen when the spinner changes; the SMS code goes to the shared
 * BaseActivity.lastSelection.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ServiceItem;

class PrepaidSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Prepaid prepaidScreen;

    PrepaidSpinnerListener(final Prepaid prepaidScreen) {
        this.prepaidScreen = prepaidScreen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ServiceItem item = prepaidScreen.operatorAdapter.getItem(position);
        BaseActivity.lastSelection = item.getSmsCode();
        prepaidScreen.serviceName = item.getServiceName();
        prepaidScreen.circleName = item.getCircleName();
        prepaidScreen.serviceId = item.getServiceId();
        prepaidScreen.planLink = item.getPlanLink();

        // Only when balance is enabled: operators listed in Prepaid.operatorIds mark the screen
        // ready and hide the radio options, others clear ready and show them; otherwise both are
        // left as they were.
        if (BaseActivity.balanceEnabled) {
            if (Prepaid.containsString(Prepaid.operatorIds, item.getOperatorId())) {
                prepaidScreen.ready = true;
                prepaidScreen.radioLayout.setVisibility(View.GONE);
            } else {
                prepaidScreen.ready = false;
                prepaidScreen.radioLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
