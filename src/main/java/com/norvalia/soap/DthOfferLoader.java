/*
 * Queues a POST to the service endpoint whose body is a SOAP envelope wrapping a DTH offer request
 * built from the user id, device id and token. fetchOffers is the entry point: it stores the mpin,
 * creates the BasePage, resets the shared offers list and shows progress. prepareRequest then
 * builds the envelope into encryptedXml, and sendRequest queues a DthOfferRequest that reads that
 * field as its body. The reply goes to the listener objects given to the request, each holding
 * this loader.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.DthOfferCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.data.DthOffer;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class DthOfferLoader {

    Context context;
    DthOfferCallback callback;
    String defaultValue = "";
    /**
     * Static, so all loaders share one list; each fetchOffers call swaps in a new empty one.
     */
    public static ArrayList<DthOffer> offers;
    String deviceId, token, userId;
    BasePage basePage;
    String mpin, requestXml, encryptedXml;
    JSONObject msgJson, responseJson;
    Object msgValue;
    DthOffer offer;


    public DthOfferLoader(Context context, DthOfferCallback callback, String userId, String deviceId, String token) {
        this.context = context;
        this.callback = callback;
        this.userId = userId;
        this.deviceId = deviceId;
        this.token = token;
    }

    private void sendRequest() {
        try {

            String url=AppConfig.getBaseUrl() + "service.asmx";
            // The loader passes itself so the request can read encryptedXml and the listeners can
            // reach its state.
            Request<String> dth = new DthOfferRequest(this, Request.Method.POST, url, new DthOfferListener(this), new DthOfferErrorListener(this)) ;

            // Adding request to request queue
            dth.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            // The tag lets code cancel these requests on the queue by name.
            AppController.getInstance().addToRequestQueue(dth, "DTHOffer_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    protected void prepareRequest() {

        requestXml = RequestBuilder.buildDthOfferRequest(userId, deviceId, token);
        // Needs basePage, which only fetchOffers creates, so calling prepareRequest first throws
        // before anything is queued.
        encryptedXml = basePage.buildSoapEnvelope(requestXml, mpin);

        try {
            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOffers(String mpin) {
        this.mpin = mpin;
        basePage = new BasePage();
        offers = new ArrayList<>();
        BasePage.showProgress(context);
        prepareRequest();
    }
}
