/*
 * Runs the prepaid mobile recharge screen. onCreate loads the prepaid operators into the spinner,
 * shows or hides the PIN and balance-type controls from session state in ApiResponse and
 * BaseActivity, and hands the buttons, fields and spinner to separate listener classes that each
 * hold this activity. Plan lookups go out as SOAP requests: requestRofferPlans and fetchSimplePlan
 * post to the OtherService endpoint, and loadCircleList queues a request through AppController.
 * Their response listeners call back into showPlanList, showCircleList or showPlansHtml. serviceId
 * and circleName are package-visible fields that the requests and helper classes share, and
 * onCleared puts the form back to its starting state after a recharge.
 */
package com.brasavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.SOAPRequestBuilder;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;
import com.norvalia.model.DescriptionItem;
import com.norvalia.model.ResultItem;
import com.norvalia.model.ServiceItem;
import com.brasavel.adapter.AmountDescriptionAdapter;
import com.brasavel.adapter.OperatorImageAdapter;
import com.brasavel.adapter.TextAdapter;
import com.brasavel.listener.Listener;
import com.brasavel.crash.CrashHandler;

import java.util.ArrayList;
import java.util.Arrays;
import com.crashlytics.android.Crashlytics;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class Prepaid extends BaseActivity implements Listener
{

    /**
     * Public and static, so other classes can read it without a Prepaid instance; entries are
     * plain strings, so a lookup through containsString must pass the id text exactly as written
     * here.
     */
    public static String[] operatorIds = {"1", "4", "3", "5", "6", "9", "17", "18"};
    RadioButton radioType0, radioType1;
    EditText mobileField, amountField, pinField;
    TextInputLayout pinLayout;
    Spinner operatorSpinner;
    LinearLayout radioLayout;
    Button submitButton, rofferButton, simplePlanButton;
    ArrayList<ServiceItem> operators;
    OperatorImageAdapter operatorAdapter;
    TextAdapter circleAdapter;
    AlertDialog.Builder alertBuilder, confirmBuilder;
    /**
     * serviceId is put into the SERID element of both plan requests, so an empty value is sent
     * until something assigns it; circleName is emptied again by onCleared.
     */
    String serviceId = "", circleName = "", serviceCode, serviceName;
    /**
     * Passed to loadOperators together with prepaidServiceKey, and also placed in front of the
     * error text when building the operator adapter fails after the permission grant.
     */
    String productCode = "555";
    String planLink;
    String prepaidServiceKey;
    DatabaseHelper helper;
    int maxItems;
    boolean ready;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepaid);

        // The handler is installed only when the current default is not already a CrashHandler, so
        // recreating this activity does not replace an existing handler with a new one bound to
        // the new instance.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string
                .lbl_prepaidrecharge) + "</font>"));

        helper = new DatabaseHelper(this);

        prepaidServiceKey = getResources().getString(R.string.prepaidserviceid);
        radioType0 = findViewById(R.id.radio0);
        radioType1 = findViewById(R.id.radio1);
        mobileField = findViewById(R.id.pCustomermobile);
        amountField = findViewById(R.id.pAmount);
        pinField = findViewById(R.id.pPin);
        pinLayout = findViewById(R.id.pin);
        operatorSpinner = findViewById(R.id.oprList);

        radioLayout = findViewById(R.id.rtypeRadio);
        rofferButton = findViewById(R.id.roffer_btn);
        simplePlanButton = findViewById(R.id.btnSimplePlan);


        if ("https://www.rechargeportal.example/mRechargeWSA/".toLowerCase().contains("www.partnerportal.example")) {
            operatorSpinner.setVisibility(View.GONE);
        }

        // prepaid operator list
        operators = new ArrayList<>();
        // The list is kept in the operators field rather than used directly, because
        // onRequestPermissionsResult may have to build the adapter from it later.
        operators = loadOperators(this, prepaidServiceKey, "pr", productCode);


        String[] permList = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, };

        // The spinner gets its adapter here only when both storage permissions are already held;
        // otherwise request code 1 leads to the matching case in onRequestPermissionsResult, and
        // the spinner stays empty until the user grants.
        if (!BasePage.hasPermissions(Prepaid.this, permList)) {
            ActivityCompat.requestPermissions(Prepaid.this, permList, 1);

        } else {

            operatorAdapter = new OperatorImageAdapter(this, R.layout.spinner_item_row, operators, "pr");
            operatorSpinner.setAdapter(operatorAdapter);
        }

        try
        {
            // Both levels are parsed only when both strings are non-empty. If the user level
            // parses but the retailer level throws NumberFormatException, userLevel has already
            // been overwritten while retailerLevel keeps its old value. onCreateOptionsMenu
            // compares the two values.
            if (!ApiResponse.getUserLevel().equalsIgnoreCase("") && !ApiResponse.getRetailerLevel()
                    .equalsIgnoreCase(""))
            {
                AppConstants.userLevel = Integer.parseInt(ApiResponse.getUserLevel());
                AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getRetailerLevel());
            }
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Both builders are created once here and kept in fields, so the listener classes can
        // reuse them for every alert and confirmation.
        alertBuilder = new AlertDialog.Builder(this);
        confirmBuilder = new AlertDialog.Builder(this);

        // The wallet-type radio buttons appear only when BaseActivity.balanceEnabled is set.
        if (BaseActivity.balanceEnabled)
            radioLayout.setVisibility(View.VISIBLE);
        else
            radioLayout.setVisibility(View.GONE);

        // operator select listener
        operatorSpinner.setOnItemSelectedListener(new PrepaidSpinnerListener(this));

        mobileField.setOnTouchListener(new ContactPickTouchListener(this));
        amountField.setOnTouchListener(new PlanLinkTouchListener(this));

        //set pin field visible gone acc. to response
        if (ApiResponse.isPinRequired()) {

            pinLayout.setVisibility(View.VISIBLE);
            pinField.setVisibility(View.VISIBLE);

        } else {

            pinLayout.setVisibility(View.GONE);
            pinField.setVisibility(View.GONE);
        }

        // submit button
        submitButton = findViewById(R.id.button4);
        submitButton.setOnClickListener(new PrepaidConfirmClickListener(this));

        // show simple plan information
        simplePlanButton.setOnClickListener(new OperatorCheckClickListener(this));

        // show roffer plan information
        rofferButton.setOnClickListener(new PrepaidRefreshClickListener(this));

    }


    @Override
    public void onBackPressed()
    {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomePage in the task is brought forward
            // and the activities above it are removed; finish() then closes this screen even if it
            // was not part of that stack.
            Intent i = new Intent(this, HomePage.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();

        // Users at or above the retailer level get menu_rt, and everyone else gets menu_signout.
        // For example, userLevel 3 with retailerLevel 3 gets menu_rt, while 2 with 3 gets the
        // sign-out menu.
        if (AppConstants.userLevel >= AppConstants.retailerLevel)
            inflater.inflate(R.menu.menu_rt, menu);
        else
            inflater.inflate(R.menu.menu_signout, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId()) {
            case R.id.action_signout:

                logout(this);

                break;

            case R.id.action_recharge_status:

                fetchLastRecharge(this);

                break;

            default:
                break;
        }

        // Every item, including ones not handled above, is reported as consumed.
        return true;
    }

    // number picked from the contacts
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data)
    {
        // Only request code 3 with RESULT_OK fills the field; a cancelled pick leaves the current
        // number as it is.
        if (reqCode == 3 && resultCode == Activity.RESULT_OK) {
            String mobileNumber = getPhoneFromContact(data);
            mobileField.setText(mobileNumber);
        }
    }


    // requests the R-offer plans for the entered mobile number
    final void requestRofferPlans()
    {
        try
        {

            // The number must be exactly ten digits starting with 6 to 9. For example, 9876543210
            // passes, while 5876543210 and the eleven-digit 98765432101 both fail and show the
            // mobile-number error.
            if (mobileField.getText().toString().length() == 0 || !mobileField.getText().toString()
                    .matches("^[6-9][0-9]{9}$")) {
                mobileField.requestFocus();
                BasePage.showErrorDialog(this, getResources().getString(R.string.plsentermobileno),
                        R.drawable.error);
            } else if (operatorSpinner.getSelectedItemPosition() == 0)
                BasePage.showErrorDialog(this, getResources().getString(R.string.plsselectoperatoroption),
                        R.drawable.error);
            else {

                // Connectivity is checked before the progress dialog is shown, so no progress
                // dialog appears when nothing will be sent.
                if (BasePage.isNetworkConnected(this)) {

                    BasePage.showProgress(this);

                    // The GPROD request carries the session mobile number and SMS password, both
                    // trimmed, plus serviceId and the entered mobile number exactly as typed.
                    String requestXML = buildSoapEnvelope("<MRREQ><REQTYPE>GPROD</REQTYPE><MOBILENO>"
                            + ApiResponse.getMobileNo().trim()
                            + "</MOBILENO><SMSPWD>" + ApiResponse.getSmsPassword().trim() + "</SMSPWD><SERID>" + serviceId + "</SERID><MOBILE>" + mobileField.getText().toString() + "</MOBILE></MRREQ>", "GetPrepaidROffer_Dynamic");

                    String SOAPAction = "GetPrepaidROffer_Dynamic";

                    ANRequest.PostRequestBuilder request = AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx");
                    request.setContentType("application/soap+xml");
                    request.addByteBody(requestXML.getBytes());
                    request.setTag((Object) SOAPAction);
                    request.setPriority(Priority.HIGH);
                    request.build().getAsString(new PrepaidCallback(this));

                } else {
                    BasePage.showErrorDialog(this, getResources().getString(R.string.checkinternet),
                            R.drawable.error);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The check uses equals on each element, so it is exact and case-sensitive:
     * containsString(operatorIds, "4") is true and containsString(operatorIds, "04") is false. A
     * null array throws, while a null target simply returns false unless the array holds a null.
     */
    public static boolean containsString(String[] arr, String targetValue)
    {
        return Arrays.asList(arr).contains(targetValue);
    }

    /**
     * Unlike the two plan requests, this one takes its host from AppConfig.getBaseUrl() and goes
     * through the shared AppController queue under the tag CircleList_Req. Its replies are routed
     * to CircleListResponseListener and PrepaidErrorListener.
     */
    public void loadCircleList()
    {
        try
        {
            String METHOD_NAME = "GetMplanCircleList";
            String strSOAP = buildSoapEnvelope(SOAPRequestBuilder.createRequestBody("GCRL"), METHOD_NAME);
            String URL = AppConfig.getBaseUrl() + "OtherService.asmx";
            CircleListResponseListener circleListResponseListener = new CircleListResponseListener(this);
            PrepaidErrorListener errorListener = new PrepaidErrorListener(this);
            SoapXmlRequest soapRequest = new SoapXmlRequest(this, Request.Method.POST, URL, circleListResponseListener, errorListener, strSOAP);

            soapRequest.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0F));
            AppController.getInstance().addToRequestQueue(soapRequest, "CircleList_Req");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    void showPlanList(ArrayList<ResultItem> arrayList)
    {

        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        else
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // requestWindowFeature must come before setContentView, otherwise Android throws when
        // adding the feature.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.product_fragment_layout);
        dialog.setCancelable(true);

        final ListView listView = dialog.findViewById(R.id.product_listview);
        listView.setDividerHeight(1);
        final AmountDescriptionAdapter adapter = new AmountDescriptionAdapter(this, R.layout.roffer_plan_row, arrayList);
        listView.setAdapter(adapter);

        // The click listener receives this same list and dialog, so the positions it gets map
        // directly onto arrayList.
        listView.setOnItemClickListener(new ItemPickListener(this, arrayList, dialog));
        listView.setTextFilterEnabled(true);

        dialog.show();
    }

    void showCircleList(ArrayList<DescriptionItem> arrayList) {

        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.product_fragment_layout);
        dialog.setCancelable(true);

        final ListView listView = dialog.findViewById(R.id.product_listview);
        listView.setDividerHeight(1);
        // The adapter is kept in a field instead of a local variable, so other code can reach the
        // circle adapter after the dialog is built.
        circleAdapter = new TextAdapter(this, R.layout.listview_raw, arrayList);
        listView.setAdapter(circleAdapter);

        listView.setOnItemClickListener(new PrepaidItemClickListener(this, dialog));

        listView.setTextFilterEnabled(true);
        dialog.show();
    }

    @Override
    public void onSelected(int position)
    {
        // The selected position is ignored; any selection simply makes the submit button clickable
        // again.
        submitButton.setClickable(true);
    }

    // requests the simple plans for the given circle
    public void fetchSimplePlan(String circle)
    {


        try
        {

            BasePage.showProgress(this);

            String requestXML = buildSoapEnvelope("<MRREQ>"
                    + "<REQTYPE>GSPLAN</REQTYPE>"
                    + "<MOBILENO>" + ApiResponse.getMobileNo().trim() + "</MOBILENO>"
                    + "<SMSPWD>" + ApiResponse.getSmsPassword().trim() + "</SMSPWD>"
                    + "<SERID>" + serviceId + "</SERID>"
                    + "<CIRCLE>" + circle + "</CIRCLE>"
                    + "</MRREQ>", "GetSimplePlan");

            String SOAPAction = "GetSimplePlan";

            ANRequest.PostRequestBuilder request = AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx");
            request.setContentType("application/soap+xml");
            request.addByteBody(requestXML.getBytes());
            request.setTag((Object) SOAPAction);
            request.setPriority(Priority.HIGH);
            request.build().getAsString(new PrepaidResponseListener(this));

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // resets the form
    @Override
    public void onCleared()
    {
        // Setting the adapter again brings the spinner back to position 0, which
        // requestRofferPlans treats as no operator chosen. The text fields and circleName are then
        // emptied so the next entry starts fresh.
        submitButton.setClickable(true);
        BasePage.sendBalanceUpdate(this);
        operatorSpinner.setAdapter(operatorAdapter);
        mobileField.setText("");
        amountField.setText("");
        circleName = "";
        pinField.setText("");
        mobileField.requestFocus();

    }

    // shows the plan details as HTML
    void showPlansHtml(String data)
    {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_plans_layout);
        dialog.setCancelable(true);
        WebView webView = dialog.findViewById(R.id.webview);
        // The whole string is loaded as one HTML page with the text/html type and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults)
    {

        switch (permsRequestCode) {

            case 1:
                // Only the first result, the write-storage permission, is checked; an empty result
                // array, as when the request is interrupted, takes the error branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try
                    {
                        operatorAdapter = new OperatorImageAdapter(Prepaid.this, R.layout.spinner_item_row, operators, "pr");
                        operatorSpinner.setAdapter(operatorAdapter);
                    } catch (Exception e)
                    {
                        BasePage.showErrorDialog(Prepaid.this, productCode + " - " + getResources()
                                .getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }


                } else {
                    BasePage.showErrorDialog(Prepaid.this, "Permission Compulsary for Image Save", R.drawable.error);
                }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Closes any progress dialog left by a pending request when the screen leaves the
        // foreground.
        BasePage.dismissProgress();
    }
}
