/*
 * Handles the submit button of Enquiry. It first copies every input field into Enquiry's value
 * fields, then checks the inputs in a fixed order. The first failed check shows an error dialog,
 * moves focus to the faulty field and stops. When every check passes, it shows progress, builds
 * the request body with RequestBuilder and posts it with Volley to the MembershipEnquiry endpoint,
 * with EnquiryResponseListener and EnquiryErrorListener handling the outcome.
 */
package com.brasavel;

import android.util.Log;
import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;

class EnquiryClickListener implements View.OnClickListener {

    final Enquiry enquiry;
    EnquiryClickListener (Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {

        // The values are copied before any check runs, so Enquiry's fields are overwritten even
        // when the check that follows fails.
        enquiry.firstNameValue = enquiry.firstNameEdit.getText().toString();
        enquiry.lastNameValue = enquiry.lastNameEdit.getText().toString();
        enquiry.firmValue = enquiry.firmEdit.getText().toString();
        enquiry.emailValue = enquiry.emailEdit.getText().toString();
        enquiry.mobileValue = enquiry.mobileEdit.getText().toString();
        enquiry.refMobileValue = enquiry.refMobileEdit.getText().toString();
        enquiry.cityValue = enquiry.cityEdit.getText().toString();


        enquiry.enquiryTypeValue = Enquiry.enquiryTypeView.getText().toString();



        // The enquiry type is checked first, and then the firm, names, mobile, city, reference
        // mobile and email in turn. Only one error is ever shown per click.
        if (Enquiry.enquiryTypeView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsselectmtype), R.drawable.error);
            Enquiry.enquiryTypeView.requestFocus();
            return;
        }


        else if (enquiry.firmEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsenterfirm), R.drawable.error);
            enquiry.firmEdit.requestFocus();
            return;
        }

        else if (enquiry.firstNameEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsenterfname), R.drawable.error);
            enquiry.firstNameEdit.requestFocus();
            return;
        }
        else if (enquiry.lastNameEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsenterlname), R.drawable.error);
            enquiry.lastNameEdit.requestFocus();
            return;
        }

        else if (enquiry.mobileEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            enquiry.mobileEdit.requestFocus();
            return;
        }


        else if (enquiry.mobileEdit.getText().toString().length() != 10)
        {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.mobilelength), R.drawable.error);
            enquiry.mobileEdit.requestFocus();
            return;
        }
        else if (enquiry.cityEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsentergroup), R.drawable.error);
            enquiry.cityEdit.requestFocus();
            return;
        }
        else if (enquiry.refMobileEdit.getText().toString().length() > 0 && enquiry.refMobileEdit.getText().toString().length() != 10)
        {
            BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.mobilelength), R.drawable.error);
            enquiry.refMobileEdit.requestFocus();
            return;
        }

        else if (enquiry.emailEdit.getText().toString().length() > 0) {

            Boolean result = BasePage.isValidEmail(enquiry.emailValue);
            Log.d("reesult", result.toString());

            if (result == false) {
                BasePage.showErrorDialog(enquiry, enquiry.getResources().getString(R.string.plsenteremailformat), R.drawable.error);
                enquiry.emailEdit.requestFocus();
                return;
            }


        }

        try {


            BasePage.showProgress(enquiry);

            // The endpoint is built from the configured base URL, so it follows whatever
            // AppConfig.getBaseUrl returns.
            String url = AppConfig.getBaseUrl() + "service.asmx/MembershipEnquiry";

            String msg = RequestBuilder.buildMembershipEnquiry(enquiry.firstNameValue, enquiry.firmValue, enquiry.lastNameValue, enquiry.mobileValue, enquiry.emailValue, enquiry.refMobileValue, enquiry.cityValue, Enquiry.enquiryType);

            EnquiryRequest enquiryReq = new EnquiryRequest(this, Request.Method.POST, url, new EnquiryResponseListener(this), new EnquiryErrorListener(this), msg);

            // Allows one retry after a timeout. With a backoff multiplier of 1.0, Volley doubles
            // the timeout for that retry.
            enquiryReq.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(enquiryReq, "Enquiry_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
