/*
 * Keeps Postpaid's operator choice current. Each selection stores the service name in the shared
 * BaseActivity.lastSelection, which the bill payment later sends, and the SMS code in
 * operatorCode.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ServiceItem;

class PostpaidOperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    final Postpaid activity;

    PostpaidOperatorSelectedListener(Postpaid activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ServiceItem item = activity.operatorAdapter.getItem(position);
        BaseActivity.lastSelection = item.getServiceName();
        activity.operatorCode = item.getSmsCode();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
