package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.beans.ServiceItem;
import com.norvalia.interfaces.ServiceListCallback;

import java.util.ArrayList;

/**
 * Refreshes the discount matrix list once the service list has loaded.
 */
class DiscountMatrixResultListener implements ServiceListCallback {
    final DiscountMatrix matrixScreen;

    DiscountMatrixResultListener(DiscountMatrix dm) {
        this.matrixScreen = dm;
    }

    @Override
    public void onListLoaded(ArrayList<ServiceItem> result) {
        // The list is refreshed before the progress dialog is dismissed.
        matrixScreen.refreshList();
        BasePage.dismissProgress();
    }
}
