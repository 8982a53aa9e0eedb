/*
 * Opens OServicesInput for a tapped offline service, choosing the service by the row's displayed
 * title. The gas, electricity and internet titles each map to their own service-id string
 * resource, which is passed as the ServiceId extra. Any other title does nothing. After the start,
 * the list activity is finished.
 */
package com.brasavel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OfflineServiceClickListener implements AdapterView.OnItemClickListener {
    final OfflineServicesOption activity;

    OfflineServiceClickListener(OfflineServicesOption activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row view must be a LinearLayout that holds a TextView with id txtTitle, or the cast
        // or lookup fails. Titles are matched against the current locale's resource strings.
        String title = ((TextView) ((LinearLayout) view).findViewById(R.id.txtTitle))
                .getText().toString();
        Intent intent;
        int resId;
        if (title.equals(activity.getResources().getString(R.string.gas))) {
            intent = new Intent(activity, OServicesInput.class);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            resId = R.string.gasserviceid;
        } else if (title.equals(activity.getResources().getString(R.string.electricity))) {
            intent = new Intent(activity, OServicesInput.class);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            resId = R.string.electricityserviceid;
        } else {
            // An unknown title returns before any Intent is sent, so the current screen stays
            // open.
            if (!title.equals(activity.getResources().getString(R.string.internet))) {
                return;
            }
            intent = new Intent(activity, OServicesInput.class);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            resId = R.string.internetserviceid;
        }
        // resId was set by whichever title matched, e.g. the electricity title yields the
        // electricityserviceid string.
        intent.putExtra("ServiceId", activity.getResources().getString(resId));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        activity.finish();
    }
}
