/*
 * Validates the purchase form on ProductBuy. When every check passes and the device is online, it
 * submits the order through TaskRequest with method "ECOM_ProductBuy" and
 * OrderPlacedResultListener as the callback. Checks run in a fixed order and stop at the first
 * failure, which shows an error dialog and moves focus to the failing field. parseQuantity turns
 * quantity text that cannot be parsed into 0, so it fails the positive-quantity check instead of
 * throwing.
 */
package com.ecommerce.modulelib;

import android.view.View;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.soap.TaskRequest;
import com.ecommerce.modulelib.model.OrderItem;
import com.crashlytics.android.Crashlytics;

class PlaceOrderClickListener implements View.OnClickListener {

    final ProductBuy buy;

    PlaceOrderClickListener(ProductBuy buy){
        this.buy = buy;
    }

    @Override
    public void onClick(View view) {
        // Every failing branch assigns focusThis, and the success branch returns before the
        // requestFocus call at the end, so focusThis is always assigned when that call runs.
        EditText focusThis;
        if (buy.custName.getText().toString().length() == 0) {
            BasePage.showErrorDialog(buy, "Please Enter Name", ResourceIds.error);
            focusThis = buy.custName;
        } else if (buy.custMobile.getText().toString().length() == 0) {
            BasePage.showErrorDialog(buy, buy.getResources().getString(StringRes.plsentermobileno), ResourceIds.error);
            focusThis = buy.custMobile;
        } else if (buy.custMobile.getText().toString().length() != 10) {
            BasePage.showErrorDialog(buy, buy.getResources().getString(StringRes.plsenterdigitmobno), ResourceIds.error);
            focusThis = buy.custMobile;
        } else if (buy.custAddress.getText().toString().length() == 0) {
            BasePage.showErrorDialog(buy, "Please Enter Address",
                    ResourceIds.error);
            focusThis = buy.custAddress;
        } else if (buy.custAddress.getText().toString().length() < 10) {
            BasePage.showErrorDialog(buy, "Please Enter Valid Address",
                    ResourceIds.error);
            focusThis = buy.custAddress;
        } else if (buy.shippingAddress.getText().toString().length() == 0) {
            BasePage.showErrorDialog(buy, "Please Enter Shipping Address",
                    ResourceIds.error);
            focusThis = buy.shippingAddress;
        } else if (buy.shippingAddress.getText().toString().length() < 10) {
            BasePage.showErrorDialog(buy, "Please Enter Valid Shipping Address",
                    ResourceIds.error);
            focusThis = buy.shippingAddress;
        } else if (buy.quantity.getText().toString().length() == 0 || parseQuantity(buy.quantity.getText().toString()) <= 0) {
            BasePage.showErrorDialog(buy, "Please Enter Quantity",
                    ResourceIds.error);
            focusThis = buy.quantity;
        } else if (buy.custEmail.getText().toString().length() > 0 && !Boolean.valueOf(BasePage.isValidEmail(buy.custEmail.getText().toString()))) {
            BasePage.showErrorDialog(buy, buy.getResources().getString(StringRes.plsenteremailformat), ResourceIds.error);
            focusThis = buy.custEmail;
        } else {
            try {
                if (BasePage.isNetworkConnected(buy)) {
                    // The product id comes from the shared selected product set when the item was
                    // tapped. defaultQuantity, set by the manual-entry and profile-fill check
                    // listeners, is sent along with the typed quantity.
                    new TaskRequest(buy, new OrderPlacedResultListener(this),
                            OrderItem.getSelectedProduct().getProductId() + "",
                            buy.defaultQuantity,
                            buy.custName.getText().toString(),
                            buy.custMobile.getText().toString(),
                            buy.custEmail.getText().toString(),
                            buy.custAddress.getText().toString(),
                            buy.shippingAddress.getText().toString(),
                            buy.quantity.getText().toString()).execute("ECOM_ProductBuy");
                } else {
                    BasePage.showErrorDialog(buy, buy.getResources().getString(StringRes.checkinternet), ResourceIds.error);
                }
            } catch (Exception e) {
                // Errors while starting the request are only logged, and no dialog is shown.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // Returning here means the focus call below runs only after a validation failure.
            return;
        }
        focusThis.requestFocus();
    }

    /**
     * Returns 0 for text that Integer.parseInt rejects, such as "12a" or a value beyond int range,
     * and the caller treats 0 as no quantity.
     */
    private static int parseQuantity(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


}
