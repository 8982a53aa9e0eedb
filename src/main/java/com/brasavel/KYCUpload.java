/*
 * Collects KYC document numbers and images for the logged-in member and submits them as one SOAP
 * request. onCreate binds the form, shows a member picker only at one level below retailer, and
 * attaches the submit and five image-picker listeners. Those listeners call back through
 * submitKyc into submitMemberKyc, which sends the five numbers, the five images with their types and
 * loginMemberId. The back key and menu lead to the home screen, recharge status or sign-out.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberRecord;
import com.brasavel.adapter.FirmAdapter;

import java.util.ArrayList;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

public class KYCUpload extends BaseActivity {

    TextInputEditText panCardNoField;
    TextInputEditText aadhaarCardNoField;
    TextInputEditText drivingNoField;
    TextInputEditText electionNoField;
    TextInputEditText gstNoField;
    ImageView panCardImage;
    ImageView aadhaarCardImage;
    ImageView drivingLicenseImage;
    ImageView electionCardImage;
    ImageView gstImage;
    AutoCompleteTextView memberAutoComplete;
    private RadioButton selfRadioButton;
    private LinearLayout memberLayout;
    private Button submitButton;
    FirmAdapter memberAdapter;
    private ArrayList<MemberRecord> memberList = null;

    /**
     * Ten strings sent alongside the numbers, paired by request order: PAN with 1 and 6, Aadhaar
     * with 2 and 7, GST with 3 and 8, driving with 4 and 9, election with 5 and 10. None are
     * assigned in this class.
     */
    String panImageData;
    String aadharImageData;
    String gstImageData;
    String drivingImageData;
    String electionImageData;
    String panImageType;
    String aadharImageType;
    String gstImageType;
    String drivingImageType;
    String electionImageType;
    /**
     * Set in onCreate from ApiResponse.getMemberId() and sent as the member id in every KYC
     * request.
     */
    String loginMemberId = "";

    /**
     * Package-level bridge so the listener classes can reach the private submitMemberKyc;
     * arguments pass through unchanged.
     */
    static void submitKyc(KYCUpload upload, String PanNo, String AdharNo, String DrivingNo, String ElectionNo, String GSTNo) {
        upload.submitMemberKyc(PanNo, AdharNo, DrivingNo, ElectionNo, GSTNo);
    }

    /**
     * Offline, returns early with an error dialog. Otherwise it shows progress, builds the request
     * with code "MKU", wraps it in a MemberKYCUpload SOAP envelope and sends it, with the result
     * going to KycUploadListener. The GST number goes third in the request although it is the last
     * argument.
     */
    private void submitMemberKyc(String PanNo, String AdharNo, String DrivingNo, String ElectionNo, String GSTNo) {

        try {
            if (!BasePage.isNetworkConnected(this)) {
                BasePage.showErrorDialog(this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            BasePage.showProgress(this);
            String ReqString = RequestBuilder.buildKycUploadRequest("MKU", loginMemberId, PanNo, panImageData, panImageType, AdharNo, aadharImageData, aadharImageType, GSTNo, gstImageData, gstImageType, DrivingNo, drivingImageData, drivingImageType, ElectionNo, electionImageData, electionImageType);
            String finalXml = new BasePage().buildSoapEnvelope(ReqString, "MemberKYCUpload");

            ANRequest.PostRequestBuilder requestBuilder = AndroidNetworking.post("https://api.recharge.example/mRechargeWSA/Service.asmx");
            requestBuilder.setContentType("application/soap+xml");
            // getBytes() with no charset encodes the envelope in the platform default charset.
            requestBuilder.addByteBody(finalXml.getBytes());
            requestBuilder.setTag((Object) "MemberKYCUpload");
            requestBuilder.setPriority(Priority.HIGH);
            requestBuilder.build().getAsString(new KycUploadListener(this));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e_1) {
                e_1.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the drawer check passes, the back key acts only on the drawer. Otherwise it returns
        // to HomePage with CLEAR_TOP and finishes this screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Intent mainMenu = new Intent(this, HomePage.class);
            mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainMenu);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_kycupload);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        ab.setBackgroundDrawable(colorDrawable);
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.kyc_upload) + "</font>"));

        panCardNoField = (TextInputEditText) findViewById(R.id.proof_pancard_no);
        aadhaarCardNoField = (TextInputEditText) findViewById(R.id.proof_aadhaarcard_no);
        drivingNoField = (TextInputEditText) findViewById(R.id.proof_driving_no);
        electionNoField = (TextInputEditText) findViewById(R.id.proof_election_no);
        gstNoField = (TextInputEditText) findViewById(R.id.proof_gst_no);
        panCardImage = (ImageView) findViewById(R.id.proof_pancard_image);
        aadhaarCardImage = (ImageView) findViewById(R.id.proof_aadhaarcard_image);
        drivingLicenseImage = (ImageView) findViewById(R.id.proof_driving_image);
        electionCardImage = (ImageView) findViewById(R.id.proof_election_image);
        gstImage = (ImageView) findViewById(R.id.proof_gst_image);

        selfRadioButton = (RadioButton) findViewById(R.id.rdbSelf);
        memberAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteMember);
        memberLayout = (LinearLayout) findViewById(R.id.memberLayou);
        submitButton = (Button) findViewById(R.id.submitBtn);

        loginMemberId = ApiResponse.getMemberId();

        // Only users exactly one level below retailer see the member picker: with retailerLevel 4,
        // only userLevel 3. Every other level, higher or lower, has it hidden.
        if (AppConstants.userLevel != AppConstants.retailerLevel - 1) {
            memberLayout.setVisibility(View.GONE);
        } else {
            memberLayout.setVisibility(View.VISIBLE);
            memberList = loadMembers(this, "");
            // If loadMembers returns null, the picker stays visible but gets no adapter or
            // listeners.
            if (memberList != null) {
                memberAdapter = new FirmAdapter(this, R.layout.autocompletetextview_layout, memberList);
                // Suggestions start after three typed characters.
                memberAutoComplete.setThreshold(3);
                memberAutoComplete.setAdapter(memberAdapter);

                selfRadioButton.setOnCheckedChangeListener(new KycCheckedChangeListener(this));
                memberAutoComplete.setOnItemClickListener(new MemberItemClickListener(this));
            }
        }

        // Attached for every user level, unlike the picker listeners above.
        submitButton.setOnClickListener(new KycSubmitClickListener(this));
        panCardImage.setOnClickListener(new PanCardClickListener(this));
        aadhaarCardImage.setOnClickListener(new AadharUploadClickListener(this));
        drivingLicenseImage.setOnClickListener(new KycUploadClickListener(this));
        electionCardImage.setOnClickListener(new ElectionCardClickListener(this));
        gstImage.setOnClickListener(new GstUploadClickListener(this));
    }

    /**
     * Users at or above retailer level get menu_rt; all lower levels get only menu_signout.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Handled and unknown items all return true, so every selection counts as consumed and
            // none reaches the superclass.
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            case R.id.action_signout:
                logout(this);
                break;
            default:
                return true;
        }
        return true;
    }
}
