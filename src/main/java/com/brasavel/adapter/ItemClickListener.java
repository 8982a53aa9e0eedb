/*
 * Click listener for one child row of TopupRequestAdapter, with group and child positions fixed
 * when it is built. On click it copies those positions and the matching TopupResult into the
 * adapter's fields. It then shows a TopupDialogFragment built from the result's amount, order id
 * and operator code.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import com.norvalia.model.TopupResult;
import com.brasavel.TopupDialogFragment;

class ItemClickListener implements View.OnClickListener {
    
    final int groupPosition, childPosition;
    
    
    final TopupRequestAdapter outer;
    ItemClickListener(TopupRequestAdapter adapter, int groupPosition,
                      int childPosition) {
        this.outer = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
    
    @Override
    public void onClick(View v) {
        
        outer.groupPosition = groupPosition;
        outer.childPosition = childPosition;
        outer.selectedChild =
                (TopupResult)outer.getChild(outer.groupPosition,
                                                  outer.childPosition);


        // TopupRequestAdapter's static context must be an Activity, or this cast throws.
        FragmentManager fragmentManager =


                ((Activity) TopupRequestAdapter.context).getFragmentManager();

        TopupDialogFragment logoutDialog = new TopupDialogFragment(TopupRequestAdapter.context, outer.selectedChild.getTopupAmount(), outer.selectedChild.getOrderId(),
                outer.selectedChild.getOperatorCode());
        logoutDialog.show(fragmentManager,"dialog");

    }
}
