/*
 * Queues a SOAP POST for a scheme list. execute stores the key, makes a BasePage and a fresh list,
 * then submitRequest builds the request XML, wraps it in an envelope kept in the static
 * schemeResult and queues a SchemeSoapRequest whose response and error listeners get this
 * instance. The request reads its body from schemeResult when Volley sends it, so a later execute
 * on any instance before then changes what an earlier request posts.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestXmlBuilder;
import com.norvalia.callback.GroupListCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.GroupItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class SchemeFetcher {

    /**
     * Static, so every instance shares these; each constructor call overwrites MobileNo and MPIN
     * for all of them.
     */
    public static String schemeToken, schemeData, schemeCode, schemeResult, schemeKey, MobileNo, MPIN, schemeTitle;
    /** The raw reply and the id and name of the row being parsed, set by SchemeResponseListener. */
    public static String responseText, idValue, nameValue;
    GroupItem scheme;
    Context context;
    JSONObject response;
    BasePage page;
    ArrayList<GroupItem> schemeList;
    GroupListCallback requestData;
    Object listener;

    public SchemeFetcher(Context toolbarContext, GroupListCallback getData, String mobileNo, String mpin) {
        context = toolbarContext;
        requestData = getData;
        MobileNo = mobileNo;
        MPIN = mpin;
    }

    public void execute(String key) {
        schemeKey = key;
        page = new BasePage();

        schemeList = new ArrayList<>();
        schemeList.clear();

        submitRequest();
    }

    protected void submitRequest() {
        //Call Web API Function
        schemeData = RequestXmlBuilder.schemeRequest();
        schemeResult = page.buildSoapEnvelope(schemeData, schemeKey);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";

            Request<String> stringRequest = new SchemeSoapRequest(
                    this,
                    Request.Method.POST,
                    url,
                    new SchemeResponseListener(this),
                    new SchemeErrorListener(this));
            // One retry after the socket timeout, so the server can receive the same request
            // twice.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.SOCKET_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Tagged Scheme_Req, so a cancelAll with that tag drops it while it is still pending.
            AppController.getInstance().addToRequestQueue(stringRequest, "Scheme_Req");

        } catch (final Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
