/*
 * Shows the discount matrix. Members at retailer level or above load the matrix for pattern 0
 * straight away. Lower levels first choose a pattern from a spinner, which is filled from the
 * local pattern table, or from a GetPatternList call handled by DiscountMatrixResultListener when
 * that table is empty. loadDiscountMatrix wraps a GDM request as a GetDiscountMatrix SOAP body and
 * queues it on the shared AppController queue. DiscountMatrixResponseHandler and
 * DiscountMatrixErrorListener handle the reply, and the options menu depends on the member level.
 */
package com.brasavel;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.AppConstants;
import com.norvalia.RequestBuilder;
import com.norvalia.model.GroupItem;
import com.norvalia.soap.PatternFetcher;
import com.brasavel.adapter.ToggleTextAdapter;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class DiscountMatrix extends BaseActivity {

    /**
     * Patterns offered in the spinner; onCreate replaces this list with whatever loadMobileRecords
     * returns.
     */
    ArrayList<GroupItem> patternItems;
    PatternFetcher patternListLoader;

    ListView reportList;
    Spinner patternSpinner;
    TextView patternText;

    @Override
    public void onBackPressed() {
        // The result is set before super so the calling screen receives RESULT_OK when this one
        // closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reportlist);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        // The title is wrapped in a font tag so it shows white on the coloured action bar.
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.discount_matrix) + "</font>"));

        reportList = (ListView) findViewById(R.id.list_report);
        patternItems = new ArrayList<GroupItem>();

        patternSpinner = (Spinner) findViewById(R.id.patternList);
        patternText = (TextView) findViewById(R.id.pattern_text);
        // Higher levels mean retailer level or above; those members get no pattern
        // choice and always see pattern 0.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            loadDiscountMatrix(0);
        } else {
            // When cached rows exist, the progress dialog shown here is dismissed right after the
            // spinner is bound.
            BasePage.showProgress(this);
            patternSpinner.setVisibility(View.VISIBLE);
            patternText.setVisibility(View.VISIBLE);
            patternItems = loadMobileRecords(DiscountMatrix.this, DatabaseHelper.patternListTable, "PatternID", "PatternName");
            // Both conditions test the same thing. Any cached row skips the network call entirely.
            if (!patternItems.isEmpty() && patternItems.size() > 0) {
                bindPatternAdapter();
                BasePage.dismissProgress();
            } else {

                if (BasePage.isNetworkConnected(DiscountMatrix.this)) {
                    try {
                        // The fetcher reads each pattern's id and name from the PATTERNID and
                        // PATTERNNAME fields.
                        patternListLoader = new PatternFetcher(DiscountMatrix.this, new DiscountMatrixResultListener(this), "PATTERNID", "PATTERNNAME");
                        patternListLoader.start("GetPatternList");
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgress();
                        Crashlytics.logException(e);
                    }
                } else {
                    BasePage.showErrorDialog(DiscountMatrix.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            }
            // The selection listener is attached on every below-retailer path, including while the
            // list is still loading from the network.
            patternSpinner.setOnItemSelectedListener(new DiscountMatrixItemSelectListener(this));
        }

    }

    /**
     * Builds the GDM request for the given pattern id, wraps it as a GetDiscountMatrix SOAP body
     * and queues it; retailers call this with 0, other members through the pattern selection.
     * Exceptions are printed and reported, not rethrown.
     */
    public void loadDiscountMatrix(int patternid) {
        try {
            BasePage.showProgress(this);

            String strApi = RequestBuilder.build("GDM", patternid);
            String dmxRequest = buildSoapEnvelope(strApi, "GetDiscountMatrix");
            Request<String> dmxRequestModel = new DiscountMatrixRequest(DiscountMatrix.this, Request.Method.POST, "https://www.rechargeservice.example/mRechargeWSA/service.asmx", new DiscountMatrixResponseHandler(this), new DiscountMatrixErrorListener(this), dmxRequest);
            dmxRequestModel.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
            // The tag names the request in the shared queue so it can be found by tag later, in
            // the same way ForgetPwd_Req is handled in ForgetPwdResponseListener.
            AppController.getInstance().addToRequestQueue(dmxRequestModel, "DiscountMatrix_Req");


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    /**
     * Builds a ToggleTextAdapter over patternItems for the spinner; a null list leaves the spinner
     * as it was, and exceptions are reported rather than thrown.
     */
    final void bindPatternAdapter() {

        try {
            if (patternItems != null) {
                ArrayAdapter<GroupItem> adapter = new ToggleTextAdapter(DiscountMatrix.this, R.layout.listview_raw, patternItems, true);
                adapter.notifyDataSetChanged();
                patternSpinner.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Plain holder for a pattern's id, name and code, with getters and setters and no checks.
     */
    public class PatternItem {
        String patternId;
        String patternName;
        String patternCode;

        public String getPatternName() {
            return patternName;
        }

        public void setPatternName(String patternname) {
            this.patternName = patternname;
        }

        public String getPatternCode() {
            return patternCode;
        }

        public void setPatternCode(String patterncode) {
            this.patternCode = patterncode;
        }

        public String getPatternId() {
            return patternId;
        }

        public void setPatternId(String patternid) {
            this.patternId = patternid;
        }


    }

    /**
     * One row of the discount matrix: service, discount and its type.
     */
    public class DiscountItem {
        String serviceName, discount, discountType;

        public String getServiceName() { return serviceName; }
        public void setServiceName(String serviceName) { this.serviceName = serviceName; }
        public String getDiscount() { return discount; }
        public void setDiscountPercent(String discount) { this.discount = discount; }
        public String getDiscountType() { return discountType; }
        public void setDiscountType(String discountType) { this.discountType = discountType; }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // Retailer level and above get the recharge-status menu; other members get only sign-out.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            inflater.inflate(R.menu.menu_rt, menu);
        } else {
            inflater.inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Unhandled menu ids are ignored but still reported as consumed by returning true.
        switch (item.getItemId()) {
            case R.id.action_signout:
                logout(DiscountMatrix.this);
                break;

            case R.id.action_recharge_status:
                fetchLastRecharge(DiscountMatrix.this);
                break;
        }
        return true;
    }

}
