/*
 * Runs one order-status lookup. search stores the SOAP method name, creates a BasePage and a
 * DatabaseHelper, cancels earlier requests tagged MList_Req, resets the static orderList, and
 * sends a SOAP POST built from the order id and date. OrderListResponseListener fills orderList
 * and the response fields and then calls resultListener, while OrderListErrorListener reports
 * failures. search must run before sendOrderListRequest, because the send path uses basePage.
 */
package com.ecommerce.modulelib;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.AppConfig;
import com.ecommerce.modulelib.model.OrderItem;

import java.util.ArrayList;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class OrderStatusLoader {

    JSONObject responseJson, responseRoot;
    public OrderItem currentOrder;
    /**
     * These fields are static, so each new loader's constructor and search overwrite them for
     * every instance and for readers such as OrderListRequest.
     */
    public static String orderId, orderDate, responseText = "", requestBody, requestXml, methodName;
    public static ArrayList<OrderItem> orderList;
    BasePage basePage;
    Context context;
    DatabaseHelper dbHelper;
    ResultCallback resultListener;
    Object statusMessage;

    public OrderStatusLoader(Context context, ResultCallback resultListener, String orderId, String orderDate){

        this.context = context;
        this.resultListener = resultListener;
        this.orderId = orderId;
        this.orderDate = orderDate;
    }

    protected void sendOrderListRequest() {

        // One of orderId and orderDate is empty, because SearchClickListener passes exactly one
        // filled value.
        requestXml = RequestBuilder.buildOrderStatusRequest(orderId, orderDate);
        requestBody = basePage.buildSoapEnvelope(requestXml, methodName);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> request = new OrderListRequest(this, Request.Method.POST, url,
                    new OrderListResponseListener(this), new OrderListErrorListener(this) );

            // Uses the timeout from AppConstants with one retry. The backoff multiplier of 1.0
            // keeps the same timeout for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0F));
            // MList_Req is the tag that search and the response listener cancel by.
            AppController.getInstance().addToRequestQueue(request, "MList_Req");

        } catch (Exception e) {
            // Failures while building or queuing the request are only logged; no dialog is shown
            // and the callback is not called.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void search(String methodName) {
        this.methodName = methodName;
        dbHelper = new DatabaseHelper(context);
        basePage = new BasePage();

        // Cancelling before orderList is replaced keeps replies from an earlier lookup from being
        // added to the new list.
        AppController.getInstance().getRequestQueue().cancelAll("MList_Req");
        orderList = new ArrayList<>();

        sendOrderListRequest();
    }
}
