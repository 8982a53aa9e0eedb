/*
 * After the group-list callback, reloads pattern and group records from their local database
 * tables into the Registration screen and refills both spinners. It then checks the shared request
 * counters: when this was the last pending request, onAllListsLoaded runs, otherwise the progress
 * indicator is dismissed.
 */
package com.brasavel;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.callback.GroupListCallback;
import com.norvalia.model.GroupItem;

import java.util.ArrayList;

class RegistrationDataLoadedListener implements GroupListCallback {
    final Registration activity;

    RegistrationDataLoadedListener(Registration registration) {
        this.activity = registration;
    }

    @Override
    public void onGroupListLoaded(ArrayList<GroupItem> arrayList) {
        this.activity.patternList = this.activity.loadMobileRecords(this.activity, DatabaseHelper.patternListTable, "PatternID", "PatternName");
        this.activity.groupList = this.activity.loadContactRecords(this.activity, DatabaseHelper.groupListTable, "GroupID", "GroupName");
        this.activity.fillPatternSpinner();
        this.activity.fillGroupSpinner();
        // Matches when one request is still counted as outstanding, e.g. requestCount 3 with
        // completedRequestCount 2; the counter is not advanced here.
        if(AppConstants.completedRequestCount == AppConstants.requestCount - 1){
           this.activity.onAllListsLoaded();
        }
        else
        {
            BasePage.dismissProgress();
        }

    }
}
