/*
 * Checks the KYC form when submit is clicked. A PAN number is always required, and at least one of
 * the Aadhaar, election card, GST or driving licence numbers must be filled. On a failed check it
 * shows an error dialog on the KYCUpload screen and moves focus to the field to correct. Otherwise
 * it passes all five strings, empty ones included, to submitMemberKyc.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;

class KycSubmitClickListener implements View.OnClickListener {
    final KYCUpload kycUpload;

    KycSubmitClickListener(KYCUpload upload) {
        this.kycUpload = upload;
    }

    @Override
    public void onClick(View view) {
        try {
            String pancard = this.kycUpload.panCardNoField.getText().toString();
            String aadhaarcard = this.kycUpload.aadhaarCardNoField.getText().toString();
            String electionCard = this.kycUpload.electionNoField.getText().toString();
            String GstNo = this.kycUpload.gstNoField.getText().toString();
            String Drvlno = this.kycUpload.drivingNoField.getText().toString();
            // Lengths are taken from the raw text, so input made only of spaces counts as filled.
            if (pancard.length() <= 0) {
                BasePage.showErrorDialog(this.kycUpload, "Enter Pan Number", R.drawable.error);
                this.kycUpload.panCardNoField.requestFocus();
            } else if (aadhaarcard.length() <= 0 && electionCard.length() <= 0 && GstNo.length() <= 0 && Drvlno.length() <= 0) {
                BasePage.showErrorDialog(this.kycUpload, "Please Enter Details Of Aadhaar Card OR Driving License OR Election Card OR GST No.", R.drawable.error);
                this.kycUpload.aadhaarCardNoField.requestFocus();
            } else {
                KYCUpload.submitKyc(this.kycUpload, pancard, aadhaarcard, Drvlno, electionCard, GstNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
