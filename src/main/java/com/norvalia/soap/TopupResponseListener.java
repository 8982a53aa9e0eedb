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
 * Parses the top-up request list reply into TopupRequest2.topupProducts, one group (firm and
 * amount) per request. Each column is read under the key name the constructor of TopupRequest2
 * stored: userName firm, clientCode order id, password amount, hashKey member code, retailerId
 * top-up amount, vendorName bank, reference payment mode, rechargeType discount %, senderMobile
 * discount Rs, userToken date, operatorCode wallet, amount receipt flag (int).
 */
class TopupResponseListener implements Response.Listener<String> {
    final TopupRequest2 owner;

    TopupResponseListener(TopupRequest2 topupRequest2) {
        owner = topupRequest2;
    }

    @Override
    public void onResponse(String s) {
        Log.d("351", s);
        AppController.getInstance().getRequestQueue().cancelAll("TopupRequest_Req");
        try {
            owner.responseJson = new JSONObject(s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            TopupRequest2.statusCode = owner.responseJson.getString("STCODE");
            ApiResponse.setStatusCode(TopupRequest2.statusCode);
            owner.statusMessage = owner.responseJson.get("STMSG");
            // STMSG is an array for several requests, an object for one and a text otherwise
            if (TopupRequest2.statusCode.equals("0") && !(owner.statusMessage instanceof String)) {
                JSONArray rows = owner.statusMessage instanceof JSONArray ? (JSONArray) owner.statusMessage
                        : new JSONArray().put(owner.statusMessage);
                for (int i = 0; i < rows.length(); i++) {
                    owner.statusJson = rows.getJSONObject(i);
                    owner.topupResult = new TopupResult();
                    owner.topupResult.setOrderId(owner.statusJson.getString(TopupRequest2.clientCode));
                    owner.topupResult.setAmount(owner.statusJson.getString(TopupRequest2.password));
                    owner.topupResult.setOperatorCode(owner.statusJson.getString(TopupRequest2.hashKey));
                    owner.topupResult.setTopupAmount(owner.statusJson.getString(TopupRequest2.retailerId));
                    owner.topupResult.setBankValue(owner.statusJson.getString(TopupRequest2.vendorName));
                    owner.topupResult.setPaymentMode(owner.statusJson.getString(TopupRequest2.reference));
                    owner.topupResult.setDiscountPercent(owner.statusJson.getString(TopupRequest2.rechargeType));
                    owner.topupResult.setDiscountRs(owner.statusJson.getString(TopupRequest2.senderMobile));
                    owner.topupResult.setDate(owner.statusJson.getString(TopupRequest2.userToken));
                    owner.topupResult.setWallet(owner.statusJson.getString(TopupRequest2.operatorCode));
                    owner.topupResult.setReceiptFlag(owner.statusJson.getInt(TopupRequest2.amount));
                    owner.resultList = new ArrayList<>();
                    owner.resultList.add(owner.topupResult);
                    owner.topupProduct = new TopupProduct();
                    owner.topupProduct.setFirm(owner.statusJson.getString(TopupRequest2.userName));
                    owner.topupProduct.setAmount(owner.topupResult.getAmount());
                    owner.topupProduct.setChildren(owner.resultList);
                    TopupRequest2.topupProducts.add(owner.topupProduct);
                }
            } else {
                ApiResponse.setStatusMessage(owner.responseJson.getString("STMSG"));
            }
            BasePage.dismissProgress();
            // Called on success and on a server-reported failure; the status code tells them apart.
            owner.resultHolder.onResult(TopupRequest2.topupProducts);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(owner.context, "351  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
