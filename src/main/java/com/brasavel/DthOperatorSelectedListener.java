/*
 * Reacts to a pick in the offer spinner by reading the same position from
 * AppConstants.dthOfferList. A real offer stores its code in AppConstants.dthOffer and fills and
 * shows the offer detail panel; the "Select" placeholder hides the panel.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppConstants;

class DthOperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activity;

    DthOperatorSelectedListener(DTHActivation_connection activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's positions must line up one for one with dthOfferList, and the list must be
        // non-null whenever a selection fires.
        this.activity.selectedOperator = AppConstants.dthOfferList.get(position);
        if (this.activity.selectedOperator != null && !this.activity.selectedOperator.getName().equalsIgnoreCase("Select")) {
            AppConstants.dthOffer = this.activity.selectedOperator.getCode();
            this.activity.offerText.setText(this.activity.selectedOperator.getName());
            // The offer's subtitle fills the amount text and its category fills the discount text.
            this.activity.offerAmountText.setText(this.activity.selectedOperator.getSubtitle());
            this.activity.offerDiscountText.setText(this.activity.selectedOperator.getCategory());
            this.activity.offerLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.offerLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
