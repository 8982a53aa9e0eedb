/*
 * Screen that loads and shows the input fields of one service, chosen by the ServiceId and
 * ServiceName intent extras. onCreate wraps a UB_GetFieldList request for that service in a SOAP
 * envelope and posts it to service.asmx, and ServiceFieldListListener and FieldListErrorListener
 * handle the reply. Location callbacks store the latest fix as strings in static fields. The
 * options menu either broadcasts a logout or asks BasePage for the last recharge. The inner
 * FieldItem, FieldList and FieldAdapter hold code-description pairs and show their descriptions as
 * rows and drop-down rows.
 */
package com.norvalia;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ecommerce.modulelib.ViewIds;
import com.ecommerce.modulelib.MenuIds;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ServiceField;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;
import android.support.v4.content.LocalBroadcastManager;

public class OSerDynamicDetail extends com.akhgupta.easylocation.EasyLocationAppCompatActivity {

    FrameLayout container;
    BasePage basePage;
    ArrayList<ServiceField> fields;

    String fieldListUrl;
    String fieldCode;
    boolean loaded=false;
    String serviceId;
    public Object extra;
/**
 * These start as empty strings and hold the last fix given to onLocationReceived. Being static,
 * they outlive this activity and are shared by every instance.
 */
static String longitude="",latitude="",accuracy="";
    com.akhgupta.easylocation.EasyLocationRequest locationHelper;
    /**
     * Converts density-independent pixels to whole pixels for this display, truncating the result;
     * 10dp on a 2.0-density screen gives 20.
     */
    public static int dpToPx(float dp, Context context){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A nonzero padding argument is used as a fixed row height in dp at full width; zero gives
     * full width with wrap-content height.
     */
    public LinearLayout.LayoutParams createLayoutParams(int padding) {
        LinearLayout.LayoutParams layoutParams;
        if (padding != 0) {
            int pad = dpToPx(padding, OSerDynamicDetail.this);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    pad
            );
        } else {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }
        return layoutParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(LayoutRes.oser_detail_layout);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Assumes the activity theme supplies an action bar, since getSupportActionBar() is used
        // without a null check.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.statusBarColor)));
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("ServiceId");
        // ServiceName is placed inside an HTML font tag so the title renders white; a missing
        // extra shows as the text "null".
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + intent.getStringExtra("ServiceName") + "</font>"));
        container = findViewById(ViewIds.detail_container);

        basePage = new BasePage();

        BasePage.showProgress(this);

        try {
            String url = AppConfig.getBaseUrl() +"service.asmx";
            // fieldCode and fieldListUrl keep the request text on the activity, which is passed as
            // this to FieldListSoapRequest.
            fieldCode = RequestBuilder.buildServiceRequest("UBGFL", serviceId);
            fieldListUrl = basePage.buildSoapEnvelope(fieldCode, "UB_GetFieldList");

            Request<String> postRequest = new FieldListSoapRequest(this,Request.Method.POST, url,
                    new ServiceFieldListListener(this, url),
                    new FieldListErrorListener(this));

            // Waits BasePage.timeoutMs milliseconds and retries once, using Volley's default
            // backoff multiplier.
            postRequest.setRetryPolicy(
                    new DefaultRetryPolicy(
                            BasePage.timeoutMs,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Queued under the tag "ServiceField_Req", which identifies this request in the queue.
            AppController.getInstance().addToRequestQueue(postRequest, "ServiceField_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        latitude=location.getLatitude()+"";
        longitude=location.getLongitude()+"";
        accuracy=location.getAccuracy()+"";
    }

    @Override
    public void onLocationProviderDisabled() {
        Toast.makeText(this, "Provider Disabled", Toast.LENGTH_LONG).show();
        // Both provider-disabled and permission-denied pass locationHelper to requestLocationUpdates(...), and it may
        // still be null because nothing here assigns it.
        requestLocationUpdates(locationHelper);
    }

    @Override
    public void onLocationPermissionDenied() {
        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
        requestLocationUpdates(locationHelper);
    }

    @Override
    public void onLocationProviderEnabled() {
        Toast.makeText(this, "Provider Enabled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocationPermissionGranted() {
        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_rt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sign-out is done by a local broadcast with action "drawer_menu" that carries the logout
        // label as menu_name; any receiver registered for that action handles it.
        if(id == ViewIds.action_signout)
        {
            Intent in = new Intent("drawer_menu");
            in.putExtra("menu_name",getResources().getString(AppResources.btn_logout));
            LocalBroadcastManager.getInstance(OSerDynamicDetail.this).sendBroadcast(in);
            return true;
        }
        if(id == ViewIds.action_recharge_status)
        {
            basePage.fetchLastRecharge(OSerDynamicDetail.this);
        }
        // Every item, handled or not, reports the selection as consumed.
        return true;
    }

    /**
     * bindView reads rows from the items list kept here, not from the list that ArrayAdapter
     * itself keeps.
     */
    public class FieldAdapter extends ArrayAdapter<FieldItem> {
        Context context;
        int layoutResId;
        ArrayList<FieldItem> items;

        public FieldAdapter(Context context, int layoutResId, ArrayList<FieldItem> items) {
            super(context, layoutResId);
            this.items = items;
            this.context = context;
            this.layoutResId = layoutResId;
        }

        /**
         * Inflates a new row on every call, ignoring any recycled view passed in, and fills only
         * the description text. The holder is not attached to the view.
         */
        public View bindView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.descriptionView = view.findViewById(ViewIds.desc);
            FieldItem item = items.get(position);
            holder.descriptionView.setText(item.getDescription());
            return view;
        }

        /**
         * Drop-down rows and the closed view share the same layout and binding.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return bindView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindView(position, convertView, parent);
        }

        class ViewHolder {
            TextView descriptionView;
        }
    }


    /**
     * Pairs a code with its display description; the adapter shows only the description.
     */
    class FieldItem {
        String code;
        String description;

        String getDescription() {
            return this.description;
        }

        void setDescription(String description) {
            this.description = description;
        }

        String getCode() {
            return this.code;
        }

        void setCode(String code) {
            this.code = code;
        }
    }


    /**
     * Ordered holder of FieldItems. addItem inserts at the given index and shifts later items, so
     * the index must be between 0 and the current size.
     */
    public class FieldList {
        private ArrayList<FieldItem> items = new ArrayList<FieldItem>();

        public FieldItem getItem(int index) {
            return this.items.get(index);
        }

        public ArrayList<FieldItem> getItems() {
            return this.items;
        }

        public void addItem(int index, FieldItem holder) {
            this.items.add(index, holder);
        }
    }
}
