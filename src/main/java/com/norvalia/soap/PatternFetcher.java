/*
 * start creates the DatabaseHelper, the BasePage and an empty patternList. fetchPattern then
 * builds the pattern request, wraps it in a SOAP envelope built with the value passed to start,
 * and sendPatternRequest queues it for service.asmx. PatternRequest reads the static
 * encryptedRequest only when Volley asks for the body, so it posts whatever the latest
 * fetchPattern stored. PatternResponseListener fills patternList, rewrites the pattern table and
 * calls the callback.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.GroupListCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.GroupItem;

import java.util.ArrayList;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

/**
 * Downloads the pattern list, stores it through DatabaseHelper and returns it through
 * GroupListCallback. The keys and values are static, so instances share them.
 */
public class PatternFetcher {

    Context context;



    GroupListCallback callback;
    public static String idKey;
    public static String nameKey;
    public static String idValue;
    public static String nameValue;

    public static String responseText="";
    public static String requestBody;

    public static String patternValue;
    public static  String encryptedRequest;

    DatabaseHelper helper;

    JSONObject  statusObject;
    JSONObject  responseObject;
    Object statusMessage;

    ArrayList<GroupItem> patternList  = null;
    GroupItem patternItem;

    BasePage page;

    /**
     * idKey and nameKey are the JSON field names the response listener reads each pattern's id and
     * name from; because they are static, the latest constructor's keys apply to every pending
     * reply.
     */
    public PatternFetcher(Context context, GroupListCallback callback, String idKey, String nameKey){
        this.context = context;
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    /**
     * Exceptions here are only logged; no progress dialog is closed and the callback is not
     * called.
     */
    private void sendPatternRequest() {

        try {
             String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> postRequest = new PatternRequest(this, Request.Method.POST,url, new PatternResponseListener(this),new PatternErrorListener(this)) ;
            postRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(postRequest,"Pattern_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    protected void fetchPattern() {

        requestBody = RequestBuilder.buildPatternRequest();
        encryptedRequest = this.page.buildSoapEnvelope(this.requestBody, this.patternValue);

        try {
                sendPatternRequest();
           }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces helper, page and patternList, so items from an earlier reply are not
     * carried over.
     */
    public void start(String value){
        this.patternValue = value;
        this.helper = new DatabaseHelper(this.context);
        this.page = new BasePage();
        this.patternList = new ArrayList<>();
        patternList.clear();
        fetchPattern();
    }


}
