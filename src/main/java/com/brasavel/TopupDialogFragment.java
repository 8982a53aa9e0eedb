/*
 * Dialog fragment that shows a pending topup's amount and order id and lets the user accept or
 * reject it. Values arrive through the constructor, which also keeps them as arguments so that a
 * recreated dialog gets them back, and views are bound in onCreateView.
 * onActivityCreated, which must come after so the views exist, fills and wires them. Both buttons
 * lead to sendTopupRequest, which sends the decision with the target id and hands the result to
 * TopupResponseListener.
 */
package com.brasavel;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.soap.TaskRequest;
import com.crashlytics.android.Crashlytics;

@SuppressLint({"ValidFragment"})
public class TopupDialogFragment extends DialogFragment {
    Button acceptButton;
    TextView amountView;
    String amount;
    BaseActivity activity;
    Context context;
    Button rejectButton;
    TextInputLayout inputLayout;
    EditText remarksField;
    String oid;
    // Never assigned in this class, so it is sent as whatever the package set, or null.
    String memo;
    String targetId;
    TextView oidView;

    public TopupDialogFragment() {
    }

    public TopupDialogFragment(Context context, String amount, String oid, String targetId) {
        this.context = context;
        this.amount = amount;
        this.oid = oid;
        this.targetId = targetId;
        Bundle args = new Bundle();
        args.putStringArray("topup", new String[]{amount, oid, targetId});
        setArguments(args);
    }

    // Checks the connection against the host activity, then runs the "TopupRequestAction" task
    // with oid, amount, action, targetId and memo, filling the last three parameters with empty
    // strings. Offline, it only shows an error dialog; exceptions are logged.
    public void sendTopupRequest(String amount, String oid, String memo, String action) {
        try {
            if (BasePage.isNetworkConnected(getActivity())) {
                new TaskRequest(getActivity(), new TopupResponseListener(this), oid, amount, action, this.targetId, memo, "", "", "").execute("TopupRequestAction");
            } else {
                BasePage.showErrorDialog(getActivity(), getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String[] topup = getArguments().getStringArray("topup");
        this.context = getActivity();
        this.amount = topup[0];
        this.oid = topup[1];
        this.targetId = topup[2];
        this.amountView.setText(this.amount);
        this.oidView.setText(this.oid);
        // Reject goes through EditTextSubmitClickListener; accept goes through TopupAcceptListener
        // with action "1".
        this.rejectButton.setOnClickListener(new EditTextSubmitClickListener(this));
        this.acceptButton.setOnClickListener(new TopupAcceptListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, since the dialog provides its own window.
        View v = inflater.inflate(R.layout.trl_customdialoglayout, null, false);
        this.remarksField = (EditText) v.findViewById(R.id.remarks);
        this.inputLayout = (TextInputLayout) v.findViewById(R.id.inputlayoutId);
        this.oidView = (TextView) v.findViewById(R.id.dialog_oid);
        this.amountView = (TextView) v.findViewById(R.id.topup_amnt);
        this.acceptButton = (Button) v.findViewById(R.id.btnAccept);
        this.rejectButton = (Button) v.findViewById(R.id.btnReject);
        this.activity = new BaseActivity();
        this.inputLayout.setHint("Remarks");
        getDialog().setTitle("Topup");
        return v;
    }
}
