/*
 * Closes the purchase screen when the positive button of the order-placed dialog is pressed. It
 * reaches ProductBuy through OrderPlacedResultListener and PlaceOrderClickListener.
 */
package com.ecommerce.modulelib;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final OrderPlacedResultListener placedListener;

    FinishActivityListener(OrderPlacedResultListener placedListener){
        this.placedListener = placedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        placedListener.clickListener.buy.finish();
    }

}
