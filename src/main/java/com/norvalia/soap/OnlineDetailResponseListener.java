package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OnlineDetailItem;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

/**
 * Parses the online detail (last recharge) reply into OnlineDetail.detailList. Each column is read
 * under the key name the constructor stored: loginId trn no, rechargeKey date, pinCode customer
 * mobile, hashKey amount, deviceId status, retailerId operator id, paymentMode service type,
 * operationName operator code and senderMobile the service id (for its logo); the discount comes
 * from the fixed RTDP and RTDR keys.
 */
class OnlineDetailResponseListener implements Response.Listener<String> {
    final OnlineDetail onlineDetail;

    OnlineDetailResponseListener(OnlineDetail onlinedetail) {
        onlineDetail = onlinedetail;
    }

    @Override
    public void onResponse(String response) {
        Log.d("941", response);
        AppController.getInstance().getRequestQueue().cancelAll("OnlineDetail_Req");
        try {
            onlineDetail.statusJson = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
            onlineDetail.detailJson = onlineDetail.statusJson.getJSONObject("MRRESP");
            OnlineDetail.statusCode = onlineDetail.detailJson.getString("STCODE");
            ApiResponse.setStatusCode(OnlineDetail.statusCode);
            onlineDetail.messageObject = onlineDetail.detailJson.get("STMSG");
            // STMSG is an array for several rows, an object for one and a text otherwise
            if (OnlineDetail.statusCode.equals("0") && !(onlineDetail.messageObject instanceof String)) {
                JSONArray rows = onlineDetail.messageObject instanceof JSONArray ? (JSONArray) onlineDetail.messageObject
                        : new JSONArray().put(onlineDetail.messageObject);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    onlineDetail.detailItem = new OnlineDetailItem();
                    onlineDetail.detailItem.setTransactionNo(row.getString(OnlineDetail.loginId));
                    onlineDetail.detailItem.setTransactionDate(row.getString(OnlineDetail.rechargeKey));
                    onlineDetail.detailItem.setMobileNo(row.getString(OnlineDetail.pinCode));
                    onlineDetail.detailItem.setAmount(row.getString(OnlineDetail.hashKey));
                    onlineDetail.detailItem.setStatus(row.getString(OnlineDetail.deviceId));
                    onlineDetail.detailItem.setOperatorId(row.getString(OnlineDetail.retailerId));
                    onlineDetail.detailItem.setServiceType(row.getString(OnlineDetail.paymentMode));
                    onlineDetail.detailItem.setOperatorCode(row.getString(OnlineDetail.operationName));
                    onlineDetail.detailItem.setLogoUrl(row.getString(OnlineDetail.senderMobile));
                    onlineDetail.detailItem.setDiscountPercent(row.getString("RTDP"));
                    onlineDetail.detailItem.setDiscountAmount(row.getString("RTDR"));
                    OnlineDetail.detailList.add(onlineDetail.detailItem);
                }
            } else {
                ApiResponse.setStatusMessage(onlineDetail.detailJson.getString("STMSG"));
            }
            BasePage.dismissProgress();
            // Called on success and on a server-reported failure; the status code tells them apart.
            onlineDetail.detailAdapter.onResult(OnlineDetail.detailList);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(onlineDetail.context, "941  " + onlineDetail.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
