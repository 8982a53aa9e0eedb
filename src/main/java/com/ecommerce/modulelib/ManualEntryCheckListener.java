/*
 * When its checkbox becomes checked, clears the customer name, mobile, email and address fields
 * and sets defaultQuantity to "1", which PlaceOrderClickListener sends with the order. Unchecking
 * changes nothing.
 */
package com.ecommerce.modulelib;

import android.widget.CompoundButton;

class ManualEntryCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProductBuy buy;

    ManualEntryCheckListener(ProductBuy buy){
        this.buy = buy;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            buy.defaultQuantity = "1";
            buy.custName.setText("");
            buy.custMobile.setText("");
            buy.custEmail.setText("");
            buy.custAddress.setText("");
        }
    }
}
