/*
 * When its checkbox becomes checked, fills the customer name, mobile, email and address fields
 * from the profile values held in ApiResponse and sets defaultQuantity to "2". Unchecking changes
 * nothing.
 */
package com.ecommerce.modulelib;

import android.widget.CompoundButton;

import com.norvalia.model.ApiResponse;

class ProfileFillCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProductBuy buy;

    ProfileFillCheckListener(ProductBuy buy){
        this.buy = buy;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            buy.defaultQuantity = "2";
            // The name is the first and last names joined by one space.
            buy.custName.setText(ApiResponse.getFirstName() + " " + ApiResponse.getLastName());
            buy.custMobile.setText(ApiResponse.getMobile());
            buy.custEmail.setText(ApiResponse.getEmail());
            buy.custAddress.setText(ApiResponse.getAddress());
        }
    }
}
