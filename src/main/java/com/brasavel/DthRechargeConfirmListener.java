/*
 * Positive button of the DTH recharge confirmation dialog. It disables the button against a second
 * tap and closes the dialog. It then either shows payment options or pays from balance, passing
 * the customer mobile, amount, request type, "DTHRecharge" and the operator name.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norvalia.AppConstants;
import com.norvalia.model.ApiResponse;

class DthRechargeConfirmListener implements DialogInterface.OnClickListener {


    final DthSubmitClickListener submitListener;

    DthRechargeConfirmListener(DthSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
        // The button was made unclickable just above, so a second tap cannot submit twice before
        // the dialog goes away.
        dialog.dismiss();


        // Payment options appear only when userLevel is strictly above retailerLevel and the
        // gateway status is "1"; every other case pays from balance.
        if (AppConstants.userLevel > AppConstants.retailerLevel && ApiResponse.getPaymentGatewayStatus().equals("1")) {
            // parseDouble throws if the amount field is empty or not a number, and nothing here
            // catches it.
            submitListener.owner.showPaymentOptions(submitListener.owner, submitListener.owner.pCustmobile.getText().toString(), Double.parseDouble(submitListener.owner.amountInput.getText().toString()), submitListener.owner.rechargeType, "DTHRecharge", BaseActivity.lastSelection);
        } else {
            submitListener.owner.payWithBalance(submitListener.owner, submitListener.owner.pCustmobile.getText().toString(), Double.parseDouble(submitListener.owner.amountInput.getText().toString()), submitListener.owner.rechargeType, "DTHRecharge", BaseActivity.lastSelection);
        }

    }
}
