/*
 * Dialog fragment that asks for a login OTP and sends it for validation. onCreateView inflates the
 * layout and binds the input, its wrapping layout and both buttons. onActivityCreated runs after
 * that and attaches the accept and reject handlers, which needs the bound buttons. validateOtp
 * shows progress and queues a Volley POST of the OTP, whose reply goes to LoginResponseListener or
 * LoginErrorListener.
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

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class OtpDialogFragment extends DialogFragment {

    EditText otpInput;
    Button acceptButton;
    Button rejectButton;
    BaseActivity baseActivity;
    TextInputLayout otpInputLayout;
    String pendingOtp;

    public void validateOtp(String otp) {

        BasePage.showProgress(getActivity());

        try {
            String url = "https://www.rechargeservice.example/mRechargeWSA/service.asmx/ValidateOTP";
            OtpValidationRequest request = new OtpValidationRequest(this, Request.Method.POST, url, new LoginResponseListener(this), new LoginErrorListener(this), otp);
            // Each attempt waits the app's timeout, with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy((new DefaultRetryPolicy(
                    AppConstants.timeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)));
            // The tag groups the request in the shared queue, e.g. for cancelling by tag.
            AppController.getInstance().addToRequestQueue(request, "Send_Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        acceptButton.setOnClickListener(new OtpSubmitClickListener(this));
        rejectButton.setOnClickListener(new OtpCancelClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_otp_layout, null, false);
        otpInput = (EditText) view.findViewById(R.id.otp);
        rejectButton = (Button) view.findViewById(R.id.btnReject);
        acceptButton = (Button) view.findViewById(R.id.btnAccept);
        otpInputLayout = (TextInputLayout) view.findViewById(R.id.otpInputLayout);
        // A plain instance is created directly here and kept in the field.
        baseActivity = new BaseActivity();
        return view;
    }
}
