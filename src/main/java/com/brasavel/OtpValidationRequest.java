/*
 * Volley string request that posts the OTP as a single form parameter. The key comes from
 * AppConstants and the value is the body RequestBuilder builds from the OTP.
 */
package com.brasavel;

import com.norvalia.AppConstants;
import com.norvalia.RequestBuilder;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class OtpValidationRequest extends StringRequest {
    final String otp;
    final OtpDialogFragment owner;

    OtpValidationRequest(OtpDialogFragment dialogFragment, int method, String url,
                         Response.Listener<String> listener, Response.ErrorListener errorListener, String otpValue) {
        super(method, url, listener, errorListener);
        this.owner = dialogFragment;
        this.otp = otpValue;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it builds the POST body, so the OTP is encoded at send time.
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.requestParamKey, RequestBuilder.buildOtpRequest(this.otp));
        return params;
    }
}
