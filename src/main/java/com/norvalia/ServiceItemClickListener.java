/*
 * Opens the detail screen for the service row the user taps. The tapped position indexes the
 * fragment's services list, the same list given to the adapter. The service name and id go to the
 * new activity as extras, and its result returns to the fragment under request code 5002.
 */
package com.norvalia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ServiceItem;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceListFragment fragment;

    ServiceItemClickListener(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServiceItem selectedItem = fragment.services.get(position);
        // A null entry in the list is ignored, so tapping such a row starts nothing.
        if (selectedItem != null) {
            // An offline biller (ServiceMode 0, the ones OServicesInput lists) takes the legacy form.
            Intent intent = new Intent(fragment.getActivity(), "0".equals(selectedItem.getServiceMode()) ? com.brasavel.OfflineServicesOption.class : OSerDynamicDetail.class);
            intent.putExtra("ServiceName", selectedItem.getServiceName());
            intent.putExtra("ServiceId", selectedItem.getServiceId());
            // Started from the fragment rather than its activity, so the result is routed to the
            // fragment's own onActivityResult with code 5002.
            fragment.startActivityForResult(intent, 5002);
        }
    }
}
