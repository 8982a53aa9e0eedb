package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TopupProduct;
import com.norvalia.model.TopupResult;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

/**
 * Parses the top-up request list reply into TopupRequestListLoader.topupProducts, one group (firm and
 * amount) per request. Each column is read under the key name the constructor of TopupRequestListLoader
 * stored: userName firm, clientCode order id, password amount, hashKey member code, retailerId
 * top-up amount, vendorName bank, reference payment mode, rechargeType discount %, senderMobile
 * discount Rs, userToken date, operatorCode wallet, amount receipt flag (int).
 */
class TopupResponseListener implements Response.Listener<String> {
    final TopupRequestListLoader owner;

    TopupResponseListener(TopupRequestListLoader topupRequest2) {
        owner = topupRequest2;
    }

    @Override
    public void onResponse(String s) {
        Log.d("351", s);
        AppController.getInstance().getRequestQueue().cancelAll("TopupRequest_Req");
        try {
            owner.responseJson = new JSONObject(s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            TopupRequestListLoader.statusCode = owner.responseJson.getString("STCODE");
            ApiResponse.setStatusCode(TopupRequestListLoader.statusCode);
            owner.statusMessage = owner.responseJson.get("STMSG");
            // STMSG is an array for several requests, an object for one and a text otherwise
            if (TopupRequestListLoader.statusCode.equals("0") && !(owner.statusMessage instanceof String)) {
                JSONArray rows = owner.statusMessage instanceof JSONArray ? (JSONArray) owner.statusMessage
                        : new JSONArray().put(owner.statusMessage);
                for (int i = 0; i < rows.length(); i++) {
                    owner.statusJson = rows.getJSONObject(i);
                    owner.topupResult = new TopupResult();
                    owner.topupResult.setOrderId(owner.statusJson.getString(TopupRequestListLoader.clientCode));
                    owner.topupResult.setAmount(owner.statusJson.getString(TopupRequestListLoader.password));
                    owner.topupResult.setOperatorCode(owner.statusJson.getString(TopupRequestListLoader.hashKey));
                    owner.topupResult.setTopupAmount(owner.statusJson.getString(TopupRequestListLoader.retailerId));
                    owner.topupResult.setBankValue(owner.statusJson.getString(TopupRequestListLoader.vendorName));
                    owner.topupResult.setPaymentMode(owner.statusJson.getString(TopupRequestListLoader.reference));
                    owner.topupResult.setDiscountPercent(owner.statusJson.getString(TopupRequestListLoader.rechargeType));
                    owner.topupResult.setDiscountRs(owner.statusJson.getString(TopupRequestListLoader.senderMobile));
                    owner.topupResult.setDate(owner.statusJson.getString(TopupRequestListLoader.userToken));
                    owner.topupResult.setWallet(owner.statusJson.getString(TopupRequestListLoader.operatorCode));
                    owner.topupResult.setReceiptFlag(owner.statusJson.getInt(TopupRequestListLoader.amount));
                    owner.resultList = new ArrayList<>();
                    owner.resultList.add(owner.topupResult);
                    owner.topupProduct = new TopupProduct();
                    owner.topupProduct.setFirm(owner.statusJson.getString(TopupRequestListLoader.userName));
                    owner.topupProduct.setAmount(owner.topupResult.getAmount());
                    owner.topupProduct.setChildren(owner.resultList);
                    TopupRequestListLoader.topupProducts.add(owner.topupProduct);
                }
            } else {
                ApiResponse.setStatusMessage(owner.responseJson.getString("STMSG"));
            }
            BasePage.dismissProgress();
            // Called on success and on a server-reported failure; the status code tells them apart.
            owner.resultHolder.onResult(TopupRequestListLoader.topupProducts);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(owner.context, "351  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
