/*
 * Parses the order-status reply into OrderItem entries for OrderStatusLoader, then hands the
 * status code to the loader's ResultCallback. The raw text, its parsed JSON, the MRRESP node and
 * the STMSG value are all kept on the loader. With STCODE "0", STMSG holds one order object or an
 * array of them, and each becomes an OrderItem appended to the static OrderStatusLoader.orderList.
 * Otherwise STMSG is stored as the ApiResponse status message. An empty reply or any parse failure
 * hides progress and shows a generic error prefixed "472", and the callback is not called.
 */
package com.ecommerce.modulelib;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.ecommerce.modulelib.model.OrderItem;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class OrderListResponseListener implements Response.Listener<String> {

    final OrderStatusLoader loader;

    OrderListResponseListener(OrderStatusLoader loader){
        this.loader = loader;
    }

    @Override
    public void onResponse(String string) {

        Log.d("472", string);
        // Cancels other requests tagged MList_Req, the tag that OrderStatusLoader queues under.
        AppController.getInstance().getRequestQueue().cancelAll("MList_Req");
        loader.responseText = string;

        // A null or empty reply dismisses the progress dialog and shows the error dialog.
        if (loader.responseText != null && !loader.responseText.isEmpty()) {
            try {
                // Keeps the text from the first '{' to the last '}'. A reply with a missing brace
                // makes substring or the parse throw, which lands in the catch below.
                loader.responseJson = new JSONObject(loader.responseText.substring(loader.responseText.indexOf("{"), loader.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + loader.responseJson);
                loader.responseRoot = loader.responseJson.getJSONObject("MRRESP");

                String strStatus = loader.responseRoot.getString("STCODE");
                ApiResponse.setStatusCode(strStatus);
                // get, rather than getString, keeps the JSON type of STMSG for the instanceof
                // checks. It throws if STMSG is missing, even when the code is non-zero.
                loader.statusMessage = loader.responseRoot.get("STMSG");
                // The branch tests the local code, while the result listeners read it back from
                // ApiResponse, where it was stored just above.
                if (strStatus.equals("0")) {
                    if (loader.statusMessage instanceof JSONArray) {

                        JSONArray jsonArray = loader.responseRoot.getJSONArray("STMSG");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jobj = jsonArray.getJSONObject(i);
                            // currentOrder is replaced for each element, so after the loop it
                            // holds only the last order; orderList holds all of them.
                            loader.currentOrder = new OrderItem();
                            loader.currentOrder.setOrderId(jobj.getString("ORDID"));
                            loader.currentOrder.setOrderDate(jobj.getString("ORDDATE"));
                            loader.currentOrder.setProductName(jobj.getString("PRONM"));
                            loader.currentOrder.setMrp(jobj.getString("MRP"));
                            loader.currentOrder.setDealerPrice(jobj.getString("DLRPRC"));
                            loader.currentOrder.setShippingCharge(jobj.getString("SHPCHG"));
                            loader.currentOrder.setQuantity(jobj.getString("QTY"));
                            loader.currentOrder.setTotalAmount(jobj.getString("TAMT"));
                            loader.currentOrder.setDiscount(jobj.getString("DISC"));
                            loader.currentOrder.setStatus(jobj.getString("STATUS"));
                            // orderList is created empty by OrderStatusLoader.search before the
                            // request is sent, so each search starts from an empty list.
                            OrderStatusLoader.orderList.add(loader.currentOrder);

                        }
                    } else if (loader.statusMessage instanceof JSONObject) {

                        JSONObject jsonObject = loader.responseRoot.getJSONObject("STMSG");

                        loader.currentOrder = new OrderItem();
                        loader.currentOrder.setOrderId(jsonObject.getString("ORDID"));
                        loader.currentOrder.setOrderDate(jsonObject.getString("ORDDATE"));
                        loader.currentOrder.setProductName(jsonObject.getString("PRONM"));
                        loader.currentOrder.setMrp(jsonObject.getString("MRP"));
                        loader.currentOrder.setDealerPrice(jsonObject.getString("DLRPRC"));
                        loader.currentOrder.setShippingCharge(jsonObject.getString("SHPCHG"));
                        loader.currentOrder.setQuantity(jsonObject.getString("QTY"));
                        loader.currentOrder.setTotalAmount(jsonObject.getString("TAMT"));
                        loader.currentOrder.setDiscount(jsonObject.getString("DISC"));
                        loader.currentOrder.setStatus(jsonObject.getString("STATUS"));
                        OrderStatusLoader.orderList.add(loader.currentOrder);
                    }
                } else {
                    // With a non-zero code, STMSG is taken as message text, which
                    // OrderStatusResultListener shows in an error dialog.
                    ApiResponse.setStatusMessage(loader.responseRoot.getString("STMSG"));
                }

                // Reached for both the success code and server error codes. The callback gets
                // STCODE again, for example "0" after the orders are added.
                loader.resultListener.onResult(loader.responseRoot.getString("STCODE"));
            } catch (Exception e) {
                // Any failure skips the callback, including a missing ORDID or other field. Orders
                // added before the failing element stay in orderList.
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "472  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(loader.context, "472  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
