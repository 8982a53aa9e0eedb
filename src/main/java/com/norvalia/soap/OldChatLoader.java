/*
 * Fetches a user's old chat messages from the service and caches them locally. start stores the
 * SOAP method name, creates the BasePage and DatabaseHelper and a new static offers list.
 * prepareRequest then builds the envelope into the static encryptedBody and queues an
 * OldChatRequest. The response listener writes each message into the database and into the list
 * through the fields here. Most state is static, so the request and listener see the values of the
 * most recently started loader.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.ChatListCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.data.ChatItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class OldChatLoader {

    Context context;
    ChatListCallback callback;
    /**
     * Static but set by the constructor, so the latest constructed loader decides which JSON keys
     * the listener reads.
     */
    public static String nameKey, codeKey, descriptionKey;
    public static ArrayList<ChatItem> offers;
    ChatItem item;
    public static String response = "";
    /**
     * Static so OldChatRequest.getBody can read encryptedBody without going through an instance.
     */
    public static String methodName, requestXml, encryptedBody;
    public static String code, name, description, statusCode;
    DatabaseHelper helper;
    BasePage basePage;
    Object msgValue;
    JSONObject rootJson, dataJson;


    public OldChatLoader(Context context, ChatListCallback callback, String nameKey, String codeKey, String descriptionKey) {
        this.context = context;
        this.callback = callback;
        this.nameKey = nameKey;
        this.codeKey = codeKey;
        this.descriptionKey = descriptionKey;
    }

    /**
     * Builds and sends the Volley request that loads old chats
     */

    protected void prepareRequest() {

        requestXml = RequestBuilder.buildOldChatRequest();
        // Depends on basePage and methodName, so start must run first.
        encryptedBody = basePage.buildSoapEnvelope(requestXml, methodName);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> oldChat = new OldChatRequest(this, Request.Method.POST, url, new OldChatResponseListener(this), new OldChatErrorListener(this));

            // Adding request to request queue
            oldChat.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            // The response listener cancels requests with this tag once a reply arrives.
            AppController.getInstance().addToRequestQueue(oldChat, "oldChat_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Load old chats
     * @param methodName - the SOAP method the envelope calls
     */
    public void start(String methodName) {
        this.methodName = methodName;
        basePage = new BasePage();
        // The listener inserts every parsed message through this helper, so it must exist before
        // the request goes out.
        helper = new DatabaseHelper(context);
        offers = new ArrayList<>();
        prepareRequest();
    }
}
