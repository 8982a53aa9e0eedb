/*
 * Loads the list of operators and services for a user and passes the parsed ServiceItems to a
 * callback. The constructor records the JSON key names. start stores the user id, creates the
 * BasePage, DatabaseHelper and list, and optionally shows progress. prepareRequest then wraps the
 * built request in a SOAP envelope, and sendRequest queues an OperatorListRequest. Key names, the
 * envelope and per-row values sit in static fields that the request and the response listener read
 * directly.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.ServiceListCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ServiceItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class OperatorListLoader {

    Context context;
    ServiceListCallback callback;
    private static String userId;
    private Boolean showProgress;
    /**
     * Static and shared with the listener, so a second loader's constructor overwrites the keys
     * the first one's reply is parsed with; SERVICEMODE and LINK are fixed.
     */
    static String codeKey, nameKey, typeKey, statusKey, serviceKey,
            response, encryptedRequest, operatorCode, operatorName, operatorType,
            serviceId, operatorValue, modeValue, linkValue,serviceModeKey = "SERVICEMODE",linkKey = "LINK";
    private static String tokenValue, sessionKey;
    static int id;
    ArrayList<ServiceItem> operators;
    ServiceItem operator;
    DatabaseHelper helper;
    BasePage basePage;
    Object msgValue;
    JSONObject mrResponse, rootJson;

    /**
     * Key for the integer field each row must carry.
     */
    static String balanceKey = "UB";


    public OperatorListLoader(Context context, ServiceListCallback callback, String codeKey, String nameKey, String typeKey, String statusKey,
                              String valueKey, String serviceKey, Boolean showProgress) {
        this.context = context;
        this.codeKey = codeKey;
        this.nameKey = nameKey;
        this.typeKey = typeKey;
        this.statusKey = statusKey;
        // valueKey is stored in the static tokenValue.
        this.tokenValue = valueKey;
        this.callback = callback;
        this.showProgress = showProgress;
        this.serviceKey = serviceKey;
    }

    /**
     * Sends the Volley request for the operator list
     */

    private void sendRequest() {
        try {
            String url=AppConfig.getBaseUrl() + "service.asmx";
            Request<String> operatorList = new OperatorListRequest(this, Request.Method.POST, url, new OperatorListResponseListener(this), new OperatorListErrorListener(this));

            // Adding request to request queue
            operatorList.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(operatorList, "OperatorList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * basePage, helper and operators must exist before prepareRequest, since the envelope and the
     * listener use them.
     */
    public void start(String userId) {
        this.userId = userId;
        basePage = new BasePage();
        helper = new DatabaseHelper(context);
        operators = new ArrayList<>();
        operator = new ServiceItem();
        // showProgress is a Boolean, so a null value throws on unboxing here.
        if(showProgress) {
            BasePage.showProgress(context);
        }
        prepareRequest();
    }

    protected void prepareRequest() {

        // sessionKey holds the built request text that becomes the envelope payload, with userId
        // passed alongside.
        sessionKey = RequestBuilder.buildOperatorListRequest();
        encryptedRequest = basePage.buildSoapEnvelope(sessionKey, userId);

        try {
            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
