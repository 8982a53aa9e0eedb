/*
 * A dialog fragment that reuses a generic two-button transaction layout to ask for a discount
 * amount to redeem. onCreateView binds the views and hides the unused ones, and relabels the
 * reject button as submit. onActivityCreated, which runs after it, fills in the current discount
 * and wires that button. redeemDiscount sends the RedeemDiscount request, and AmountDialogCallback
 * handles the result.
 */
package com.brasavel;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.TransactionRequest;

import com.crashlytics.android.Crashlytics;

public class RedeemDiscountDialog extends DialogFragment{

    EditText remarksField;
    TextView dialogOidView, tryAmountView, tryIdView;
    Button rejectButton, acceptButton;
    TextInputLayout inputLayout;
    BaseActivity baseActivity;


    /**
     * Needs a network, else shows the no-internet dialog. The request takes the amount with the
     * BALANCE and DISCOUNT field names; AmountDialogCallback receives the outcome. Any exception
     * is printed and also sent to Crashlytics.
     */
    public void redeemDiscount(double amount) {
        try {
            if (BasePage.isNetworkConnected(getActivity())) {
                TransactionRequest tr = new TransactionRequest(getActivity(), new AmountDialogCallback(this), "", amount, 0, "", "", "BALANCE", "DISCOUNT","TRUE");
                tr.execute("RedeemDiscount");
            } else {
                BasePage.showErrorDialog(getActivity(), getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Runs after onCreateView, so the fields below are already bound. Both the input and the oid
     * view start with the discount amount from ApiResponse.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        remarksField.setText(ApiResponse.getDiscountAmount());
        dialogOidView.setText(ApiResponse.getDiscountAmount());
        // Only this button is wired; it was relabeled submit, and the accept button is hidden.
        rejectButton.setOnClickListener(new AmountSubmitListener(this));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied from a
        // container.
        View v = inflater.inflate(R.layout.trl_customdialoglayout, null, false);
        remarksField = (EditText) v.findViewById(R.id.remarks);
        dialogOidView = (TextView) v.findViewById(R.id.dialog_oid);
        tryIdView = (TextView) v.findViewById(R.id.try_id);
        tryAmountView = (TextView) v.findViewById(R.id.try_amnt);
        rejectButton = (Button) v.findViewById(R.id.btnReject);
        acceptButton = (Button) v.findViewById(R.id.btnAccept);
        inputLayout=(TextInputLayout)v.findViewById(R.id.inputlayoutId);

        baseActivity=new BaseActivity();

        getDialog().setTitle("Redeem Discount");
        // The transaction id, amount and accept views from the shared layout have no role here and
        // are hidden.
        tryIdView.setVisibility(View.GONE);
        tryAmountView.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
        rejectButton.setText(getResources().getString(R.string.btn_submit));
        inputLayout.setHint("Amount");

        return v;
    }
}
