/*
 * Starts a top-up SOAP request through the app's Volley queue. The constructor copies credentials,
 * identifiers and order details into static fields shared by every loader, and keeps the context
 * and the TopupResultList holder on the instance. startTopup records the recharge number, creates
 * the BasePage, shows the progress indicator and calls sendTopupRequest. That method resets
 * topupProducts, builds the XML and SOAP envelope, and queues a TopupSoapRequest whose success and
 * failure go to TopupResponseListener and TopupRequestListErrorListener, each given this loader.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.TopupResultList;
import com.norvalia.model.AppConfig;
import com.norvalia.model.TopupProduct;
import com.norvalia.model.TopupResult;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class TopupRequestListLoader
{
    public static String hashKey;
    public static String retailerId;
    public static String vendorName;
    public static String reference;
    public static String paymentMode;
    public static String operatorCode;
    public static String productCode;
    public static String planCode;
    public static String circleCode;
    public static String providerCode;
    public static String rechargeNumber;
    public static String amount;
    public static String transactionId;
    public static String senderMobile;
    public static String status;
    public static String statusCode;
    public static String description;
    public static String txnDate;
    public static String rechargeType;
    public static String message = "";
    public static String requestXml;
    public static String responseCode;
    public static String clientCode;
    public static String encryptedRequest;
    public static String userName;
    public static String password;
    public static String userToken;
    public static String operatorName;

    JSONObject statusJson, responseJson;

    Object statusMessage;
    public Context context;

    public TopupResultList resultHolder;
    /**
     * Static, and replaced by a new empty list on every sendTopupRequest, so a reference taken
     * during an earlier request no longer points at the list this field holds.
     */
    public static ArrayList<TopupProduct> topupProducts;
    TopupResult topupResult;
    ArrayList<TopupResult> resultList;
    TopupProduct topupProduct;

    /**
     * Every argument but the context and holder goes into a static field, so constructing another
     * loader overwrites these values for all loaders, including one whose request is still
     * pending.
     */
    public TopupRequestListLoader(Context ctx,TopupResultList trrhldr,String UserName,String ClientCode, String pass, String hashkey,String Retailerid,String VendorName,String refno,String rechargetype,String senderid,String usrtoken,String operCode,String Amount)
    {
        context = ctx;
        resultHolder = trrhldr;
        userName = UserName;
        clientCode = ClientCode;
        password = pass;
        hashKey = hashkey;
        retailerId = Retailerid;
        vendorName = VendorName;
        reference = refno;
        rechargeType = rechargetype;
        senderMobile = senderid;
        userToken = usrtoken;
        operatorCode = operCode;
        amount = Amount;
    }
    BasePage basePage;

    public void startTopup(String recharge)
    {
        rechargeNumber = recharge;
        basePage = new BasePage();
        BasePage.showProgress(context);

        sendTopupRequest();
    }

    protected void sendTopupRequest()
    {
        // The list is reset before the request is built, even if building or queueing then fails.
        topupProducts = new ArrayList<>();
        requestXml = RequestBuilder.buildTopupXml();

        // The envelope is stored in the static encryptedRequest, with the recharge number passed
        // as its second argument.
        encryptedRequest = basePage.buildSoapEnvelope(requestXml, rechargeNumber);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> request = new TopupSoapRequest(this, Request.Method.POST, url, new TopupResponseListener(this), new TopupRequestListErrorListener(this));

            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request, "TopupRequest_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
