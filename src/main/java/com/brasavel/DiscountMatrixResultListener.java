/*
 * Callback for the pattern list. It stores the loaded groups on the screen, calls
 * bindPatternAdapter and then hides the progress indicator.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.model.GroupItem;
import com.norvalia.callback.GroupListCallback;

import java.util.ArrayList;

class DiscountMatrixResultListener implements GroupListCallback {
    final DiscountMatrix matrixScreen;

    DiscountMatrixResultListener(DiscountMatrix dm) {
        this.matrixScreen = dm;
    }

    @Override
    public void onGroupListLoaded(ArrayList<GroupItem> result) {
        // patternItems is set before binding because the item-select listener indexes this same
        // list by position.
        matrixScreen.patternItems = result;
        matrixScreen.bindPatternAdapter();
        BasePage.dismissProgress();
    }
}
