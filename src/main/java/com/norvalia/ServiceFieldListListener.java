/*
 * Turns a service's field-definition reply into an input form on the detail screen. The reply's
 * JSON is parsed into detail.fields. Fields of type "master" or "choice" become spinners, each
 * filled by its own master-list request, and every other field becomes a length-limited text box.
 * An optional SMS PIN box, a Verify button when the reply allows it and a submit button follow.
 * The form is then attached, progress is hidden and location updates begin. Any failure hides
 * progress and shows a generic error dialog.
 */
package com.norvalia;

import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ServiceField;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

/**
 * Holds the detail screen the form is built on and the source string given at construction; this
 * same instance is passed as owner to the spinner requests and to both button listeners.
 */
class ServiceFieldListListener implements Response.Listener<String> {
    final OSerDynamicDetail detail;
    final String source;

    ServiceFieldListListener(OSerDynamicDetail detail, String source) {
        this.detail = detail;
        this.source = source;
    }

    @Override
    public void onResponse(String s) {
        Log.d("581", s);

        // Drops any still-queued requests tagged "ServiceField_Req" before this reply is used.
        AppController.getInstance().getRequestQueue().cancelAll("ServiceField_Req");

        try {

            // Keeps the text from the first "{" to the last "}", e.g. a wrapped reply
            // "<x>{"MRRESP":{...}}</x>" yields "{"MRRESP":{...}}"; with no "{" the index is -1,
            // substring throws, and the generic catch handles it.
            final String jdata = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
            final JSONObject json = new JSONObject(jdata);
            JSONObject jObj = json.getJSONObject("MRRESP");
            // The code goes into the shared ApiResponse, so code that reads it later sees this
            // reply's status.
            ApiResponse.setStatusCode(jObj.getString("STCODE"));

            // Any code other than "0" means STMSG holds an error text; it is shown and no form is
            // built, so detail.fields keeps its earlier contents.
            if (!ApiResponse.getStatusCode().equals("0")) {
                ApiResponse.setStatusMessage(jObj.getString("STMSG"));
                BasePage.dismissProgress();
                BasePage.showErrorDialog(detail, ApiResponse.getStatusMessage(),
                        R.drawable.error);

                return;
            }


            // A fresh list each time, so fields from an earlier reply are not carried over.
            detail.fields = new ArrayList<ServiceField>();
            // STMSG is kept on detail as it arrived, either an array or a single object.
            detail.extra = jObj.get("STMSG");
            // An array gives one ServiceField per element; a single object, handled in the else
            // branch, gives exactly one.
            if (detail.extra instanceof JSONArray) {
                final JSONArray json_data = jObj.getJSONArray("STMSG");

                for (int i = 0; i < json_data.length(); i++) {
                    final JSONObject json_data1 = json_data.getJSONObject(i);
                    ServiceField field = new ServiceField();

                    // A missing key, or a non-integer MAXLEN, ISPF, ISAF or ISMND, throws
                    // JSONException and aborts the whole form.
                    field.setFieldId(json_data1.getString("FLDID"));
                    field.setFieldName(json_data1.getString("FLDNAME"));
                    field.setFieldType(json_data1.getString("FLDTYPE"));
                    field.setMaxLength(json_data1.getInt("MAXLEN"));
                    field.setIsPf(json_data1.getInt("ISPF"));
                    field.setIsAf(json_data1.getInt("ISAF"));
                    // Only ISMND equal to 1 marks the field mandatory; 0 or any other number
                    // leaves it optional.
                    if (json_data1.getInt("ISMND") == 1) {
                        field.setMandatory(true);
                    } else {
                        field.setMandatory(false);
                    }
                    detail.fields.add(field);
                }
            } else {
                JSONObject json_data1 = jObj.getJSONObject("STMSG");
                ServiceField field = new ServiceField();

                field.setFieldId(json_data1.getString("FLDID"));
                field.setFieldName(json_data1.getString("FLDNAME"));
                field.setFieldType(json_data1.getString("FLDTYPE"));
                field.setMaxLength(json_data1.getInt("MAXLEN"));
                field.setIsPf(json_data1.getInt("ISPF"));
                field.setIsAf(json_data1.getInt("ISAF"));
                if (json_data1.getInt("ISMND") == 1) {
                    field.setMandatory(true);
                } else {
                    field.setMandatory(false);
                }
                detail.fields.add(field);
            }
            // ISVBE equal to 1 makes the form include a Verify button after the fields.
            detail.loaded = jObj.getInt("ISVBE") == 1;

            final int padding;
            int heightpx;

            // The horizontal-margin dimension in pixels, used as padding on all four sides of the
            // form layout.
            padding = detail.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            final LinearLayout ll = new LinearLayout(detail);

            ll.setOrientation(LinearLayout.VERTICAL);

            for (int i = 0; i < detail.fields.size(); i++) {


                // The type match ignores case, so "Master" or "CHOICE" also become spinners.
                if (detail.fields.get(i).getType().equalsIgnoreCase("master") || detail.fields.get(i).getType().equalsIgnoreCase("choice")) {
                    TextView tvHint = new TextView(detail);
                    tvHint.setText(detail.fields.get(i).getLabel());
                    LinearLayout.LayoutParams gvp = detail.createLayoutParams(0);
                    tvHint.setLayoutParams(gvp);
                    ll.setPadding(padding, padding, padding, padding);
                    ll.addView(tvHint, gvp);

                    Spinner spinField = new Spinner(detail);
                    // The tag joins "spinner" with the field code, e.g. code "12" gives
                    // "spinner12", tying the view to its field.
                    spinField.setTag("spinner" + detail.fields.get(i).getCode());
                    OSerDynamicDetail.FieldItem objField = detail.new FieldItem();
                    objField.setDescription("--- Select ---");
                    objField.setCode("");
                    // Puts a blank-code placeholder at position 0 of this spinner's own field list.
                    OSerDynamicDetail.FieldList fieldList = detail.new FieldList();
                    fieldList.addItem(0, objField);
                    // The adapter starts with only the placeholder and is handed to this field's
                    // response listener, which receives the master list for it.
                    final OSerDynamicDetail.FieldAdapter adapter = detail.new FieldAdapter(detail, R.layout.listview_raw, fieldList.getItems());
                    spinField.setAdapter(adapter);
                    // The getDrawable overload that takes a theme exists from API 21; older
                    // devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        spinField.setBackground(detail.getResources().getDrawable(
                                R.drawable.rounded_editbox, null));
                    } else {
                        spinField.setBackground(detail.getResources().getDrawable(
                                R.drawable.rounded_editbox));
                    }

                    gvp = detail.createLayoutParams(60);
                    spinField.setLayoutParams(gvp);

                    ll.setPadding(padding, padding, padding, padding);
                    ll.addView(spinField, gvp);
                    try {
                        // fieldCode and fieldListUrl live on detail and are overwritten for each
                        // spinner field, so each request copies its body when it is made.
                        detail.fieldCode = RequestParams.forField(detail.fields.get(i).getCode());
                        // Wraps this field's parameters in a "UB_GetMasterList" SOAP envelope.
                        detail.fieldListUrl = detail.basePage.buildSoapEnvelope(detail.fieldCode, "UB_GetMasterList");
                        String URL = AppConfig.getBaseUrl() + "service.asmx";
                        // Including the field code gives each spinner's request its own queue tag,
                        // e.g. "master_Req12".
                        String tag = "master_Req" + detail.fields.get(i).getCode();
                        DetailSoapRequest request = new DetailSoapRequest(this, Request.Method.POST, URL, new DetailResponseListener(this, adapter, tag), new DetailErrorListener(this));
                        // Timeout of BasePage.timeoutMs, at most one retry, and a backoff
                        // multiplier of 1.0, so the retry uses the same timeout.
                        request.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
                        AppController.getInstance().addToRequestQueue(request, tag);
                    } catch (Exception e) {
                        // Progress is not hidden here; after the loop it still is, and location
                        // updates still start.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.showErrorDialog(detail, "581  " + detail.getResources().getString(R.string.error_occured),
                                R.drawable.error);
                        // no further fields are added, the buttons below still are
                        break;
                    }
                } else {

                    EditText editField = new EditText(detail);

                    // Text boxes are tagged "txtField" plus the field code, parallel to the
                    // spinner tags.
                    editField.setTag("txtField" + detail.fields.get(i).getCode());
                    // Typed or pasted text is capped at the field's MAXLEN characters.
                    editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(detail.fields.get(i).getMaxLength())});
                    TextInputLayout floatingTextView = new TextInputLayout(detail);
                    editField.setHint(detail.fields.get(i).getLabel());
                    floatingTextView.setHintAnimationEnabled(true);
                    LinearLayout.LayoutParams gvp = detail.createLayoutParams(0);
                    ll.setPadding(padding, padding, padding, padding);
                    // Only the type "Numeric", in any case, gets the number keyboard; every other
                    // type takes general text.
                    if (detail.fields.get(i).getType().equalsIgnoreCase("Numeric")) {
                        editField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        editField.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    editField.setLayoutParams(gvp);

                    floatingTextView.setLayoutParams(gvp);
                    // Placing the EditText inside a TextInputLayout lets its hint float above the
                    // text once the user types.
                    floatingTextView.addView(editField, gvp);
                    ll.addView(floatingTextView, gvp);
                }
            }
            // The SMS PIN box comes after all service fields when the shared ApiResponse enables
            // it; it takes digits only, and its length limit comes from the smspin_length
            // resource.
            if (ApiResponse.isSmsPinEnabled()) {
                EditText editField = new EditText(detail);
                editField.setTag("txtFieldSMSPin");
                editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(detail.getResources().getInteger(R.integer.smspin_length))});
                TextInputLayout floatingTextView = new TextInputLayout(detail);
                editField.setHint(detail.getResources().getString(R.string.smspin));
                floatingTextView.setHintAnimationEnabled(true);
                LinearLayout.LayoutParams gvp = detail.createLayoutParams(0);
                ll.setPadding(padding, padding, padding, padding);
                editField.setInputType(InputType.TYPE_CLASS_NUMBER);
                editField.setLayoutParams(gvp);
                floatingTextView.setLayoutParams(gvp);
                floatingTextView.addView(editField, gvp);
                ll.addView(floatingTextView, gvp);
            }
            // 51 dp converted to pixels is the height argument for the Verify button.
            heightpx = OSerDynamicDetail.dpToPx(51, detail);

            if (detail.loaded) {
                final Button btnVerify = new Button(detail);
                LinearLayout.LayoutParams gvp = detail.createLayoutParams(heightpx);
                btnVerify.setTag("Verify");
                btnVerify.setBackgroundResource(R.drawable.buttonshape);
                btnVerify.setText(R.string.btn_verify);
                // heightpx is reused: from here it holds 40 dp in pixels, the Verify button's top
                // margin.
                heightpx = OSerDynamicDetail.dpToPx(40, detail);
                gvp.setMargins(0, heightpx, 0, 0);
                gvp.gravity = Gravity.CENTER;
                btnVerify.setGravity(Gravity.CENTER);
                // The getColor overload that takes a theme exists from API 23; older versions use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnVerify.setTextColor(detail.getResources().getColor(R.color.btn_text, null));
                } else {

                    btnVerify.setTextColor(detail.getResources().getColor(R.color.btn_text));
                }

                btnVerify.setOnClickListener(new VerifyClickListener(ServiceFieldListListener.this));
                btnVerify.setLayoutParams(gvp);
                ll.addView(btnVerify, gvp);
            }

            final Button btnPay = new Button(detail);
            // heightpx here is 40 dp in pixels when the Verify button was added, and 51 dp
            // otherwise.
            LinearLayout.LayoutParams gvp = detail.createLayoutParams(heightpx);
            // A fixed id rather than a tag, so the submit button can be found by R.id.btnSubmit.
            btnPay.setId(R.id.btnSubmit);
            btnPay.setBackgroundResource(R.drawable.buttonshape);
            btnPay.setText(R.string.btn_submit);
            // A 60 dp top margin separates the submit button from the views above it.
            heightpx = OSerDynamicDetail.dpToPx(60, detail);
            gvp.setMargins(0, heightpx, 0, 0);
            gvp.gravity = Gravity.CENTER;
            btnPay.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnPay.setTextColor(detail.getResources().getColor(R.color.btn_text, null));
            } else {

                btnPay.setTextColor(detail.getResources().getColor(R.color.btn_text));
            }

            btnPay.setOnClickListener(new BillPaymentClickListener(ServiceFieldListListener.this));
            btnPay.setLayoutParams(gvp);
            ll.addView(btnPay, gvp);
            // The form is attached only after every view is built, so an exception earlier in this
            // block leaves the container unchanged.
            detail.container.addView(ll);
            BasePage.dismissProgress();

            // Asks for high-accuracy fixes every 5000 ms, and no more often than that.
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(5 * 1000L);
            mLocationRequest.setFastestInterval(5 * 1000L);

            com.akhgupta.easylocation.EasyLocationRequestBuilder locationBuilder = new com.akhgupta.easylocation.EasyLocationRequestBuilder();
            locationBuilder.setLocationRequest(mLocationRequest);
            // Waits 3000 ms before falling back to the last known location.
            locationBuilder.setFallBackToLastLocationTime(3000L);
            locationBuilder.setLocationPermissionDialogTitle(detail.getString(R.string.location_permission_dialog_title));
            locationBuilder.setLocationPermissionDialogMessage("For The Transaction This permission Needed");
            locationBuilder.setLocationPermissionDialogNegativeButtonText("Cancel");
            locationBuilder.setLocationPermissionDialogPositiveButtonText("Go");
            locationBuilder.setLocationSettingsDialogTitle(detail.getString(R.string.location_services_off));
            locationBuilder.setLocationSettingsDialogMessage(detail.getString(R.string.open_location_settings));
            // The helper is stored on detail before updates are requested, so the screen keeps
            // hold of it afterwards.
            detail.locationHelper = locationBuilder.build();
            // Location updates start only after a successful reply; error replies and parse
            // failures return or throw before this point.
            detail.requestLocationUpdates(detail.locationHelper);

        } catch (JSONException e) {
            // Covers malformed JSON and missing or mistyped keys; the generic catch below covers
            // everything else, such as a reply with no braces, and shows the same message.
            BasePage.dismissProgress();
            e.printStackTrace();
            BasePage.showErrorDialog(detail, "581  " + "Sorry for the inconvenience. \n Please Try Later",
                    R.drawable.error);
            Crashlytics.logException(e);
        } catch (Exception e) {
            // Also catches runtime failures while building views, after any views already made
            // were left unattached.
            BasePage.dismissProgress();
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.showErrorDialog(detail, "581  " + "Sorry for the inconvenience. \n Please Try Later",
                    R.drawable.error);
        }
    }
}
