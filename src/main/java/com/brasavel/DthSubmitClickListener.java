/*
 * Validates the DTH recharge form on the DTH screen. Once the operator, customer ID, amount and
 * any required PIN pass, it builds a summary and shows it in the screen's confirmation dialog. The
 * pay button is disabled before the dialog appears, and the dialog's CONFIRM and CANCEL handlers
 * receive this listener so they can reach the screen.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;

class DthSubmitClickListener implements View.OnClickListener {
    final DTH owner;
    DthSubmitClickListener(DTH dth) {
        owner = dth;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (owner.amountInput.getText().toString().length() != 0) {
            owner.amount = Integer.parseInt(owner.amountInput.getText().toString());
        }
        // Spinner position 0 counts as no operator chosen.
        if (owner.oprlist.getSelectedItemPosition() == 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
        } else if (owner.pCustmobile.getText().toString().length() == 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsentercustid), R.drawable.error);
            owner.pCustmobile.requestFocus();
        } else if (owner.amountInput.getText().toString().length() == 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            owner.amountInput.requestFocus();
        } else if (owner.amount <= 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            owner.amountInput.requestFocus();
        } else {
            if (com.norvalia.model.ApiResponse.isPinRequired() && !owner.validatePin(owner, owner.pPin.getText().toString())) {
                BasePage.showErrorDialog(owner, BasePage.pinError, R.drawable.error);
                owner.pPin.requestFocus();
                return;
            }
            // Disabling the button blocks a second submission while the dialog is open; the catch
            // below turns it back on if building the summary fails.
            owner.btn_paynow.setClickable(false);
            String type = "Topup";
            // In debug mode the radios choose the type: radio0 gives type "0" with label Topup,
            // and radio1 gives "1" with label Scheme. If neither is checked, rechargeType is left
            // unchanged and the label is null. Outside debug mode the type is always "0".
            if (BaseActivity.debugMode) {
                if (owner.radio0.isChecked()) {
                    owner.rechargeType = "0";
                } else {
                    type = null;
                }
                if (owner.radio1.isChecked()) {
                    owner.rechargeType = "1";
                    type = "Scheme";
                }
            } else {
                owner.rechargeType = "0";
            }
            try {
                owner.newsText = "Operator : " + BaseActivity.lastSelection + "\nType : " + type + "\nCustomer ID : " + owner.pCustmobile.getText().toString() + "\nAmount : " + owner.amountInput.getText().toString();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.error_occured), R.drawable.error);
                owner.btn_paynow.setClickable(true);
            }
            owner.confirmDialog.setTitle(R.string.app_name);
            owner.confirmDialog.setIcon(R.drawable.confirmation);
            owner.confirmDialog.setMessage(owner.newsText);
            owner.confirmDialog.setPositiveButton("CONFIRM", new DthRechargeConfirmListener(this));
            owner.confirmDialog.setNegativeButton("CANCEL", new ResetClickableListener(this));
            owner.confirmDialog.setCancelable(false);
            owner.confirmDialog.show();
        }
    }
}
