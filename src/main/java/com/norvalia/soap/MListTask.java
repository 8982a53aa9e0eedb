package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.PaymentModeListCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

/**
 * Builds and posts a member-list SOAP request and refreshes the child-user table from the reply.
 */
public class MListTask {

    public static String loginId;
    public static String loginPassword;

    JSONObject responseJson;
    JSONObject mrResp;
    Object stMsg;


    BasePage basePage;
    DatabaseHelper helper;

    public MemberInfo currentItem = null;
    public ArrayList<MemberInfo> items = null;
    Context context;

    PaymentModeListCallback callback;

    public static String reportType;
    public static String keyOne;
    public static String keyTwo;
    public static String keyThree;
    public static String keyFour;
    public static String keyFive;
    public static String keySix;
    public static String keySeven;

    public static String memberKey;
    public static String memberValue;
    public static String memberAmount;
    public static String memberBalance;
    public static String memberRemark;
    public static String memberDate;
    public static String memberStatus;
    public static String requestEnvelope;
    public static String requestBody;
    public static String responseText = "";

    /**
     * The key arguments come in the order one, two, five, four, three, six, so callers must pass
     * them in exactly this order.
     */
    public MListTask(Context contextC, PaymentModeListCallback paymentModeListCallback, String loginId_, String loginPassword_, String key_one, String key_two, String key_five, String key_four, String key_three, String key_six) {
        context = contextC;
        this.loginId = loginId_;
        this.loginPassword = loginPassword_;
        this.keyOne = key_one;
        this.keyTwo = key_two;
        this.keyFive = key_five;
        this.keyFour = key_four;
        this.keyThree = key_three;
        this.keySix = key_six;
        callback = paymentModeListCallback;
    }

    protected void sendRequest() {
        // The table is cleared before sending. If the request or parsing fails, the table stays
        // empty.
        helper.clearTable(DatabaseHelper.childUserTable);
        requestBody = RequestBuilder.buildMemberListRequest();
        // reportType from start() is passed as the envelope's second argument.
        requestEnvelope = basePage.buildSoapEnvelope(requestBody, reportType);

        try {

            String sURL = AppConfig.getServiceUrl() + "service.asmx";

            MListListener callback = new MListListener(this);
            MListErrorListener callbackError = new MListErrorListener(this);

            StringRequest strReq = new MListRequest(this, Request.Method.POST, sURL, callback, callbackError);
            strReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeout, 1, 1.0f));
            // The "MList_Req" tag lets the listener cancel leftover requests.
            AppController.getInstance().addToRequestQueue(strReq, "MList_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * helper and basePage must be created before sendRequest, because it clears the table and
     * builds the envelope.
     */
    public void start(String request_type) {
        reportType = request_type;
        helper = new DatabaseHelper(context);
        basePage = new BasePage();
        items = new ArrayList<MemberInfo>();
        // Placeholder only. The listener replaces it with a new item for each row.
        currentItem = new MemberInfo();
        sendRequest();
    }
}
