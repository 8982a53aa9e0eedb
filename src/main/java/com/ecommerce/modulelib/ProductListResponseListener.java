/*
 * Parses the product-list reply for ProductListFragment into OrderItem entries and asks the
 * fragment to set up its adapter. As in the category flow, the reply is cut down to its outermost
 * braces, MRRESP.STCODE is stored in ApiResponse, and "0" means success. On success STMSG may be
 * one product object or an array, and each becomes an OrderItem carrying category, product, price,
 * image and description fields, collected into a new page.productList. A non-zero code shows STMSG
 * as an error, and parse failures show a generic message prefixed "451".
 */
package com.ecommerce.modulelib;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.ecommerce.modulelib.model.OrderItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class ProductListResponseListener implements Response.Listener<String> {

    final ProductListFragment page;

    ProductListResponseListener(ProductListFragment page){
        this.page = page;
    }

    @Override
    public void onResponse(String string) {
        Log.d("451", string);
        JSONObject jsonObject, jsonMainNode;
        // Cancels requests tagged CategoryList_Req, the same tag that CategoryListListener
        // cancels.
        AppController.getInstance().getRequestQueue().cancelAll("CategoryList_Req");

        try {

            // Keeps the text from the first '{' to the last '}'. With a brace missing, substring
            // or the parse throws into the catches below.
            jsonObject = new JSONObject(string.substring(string.indexOf("{"), string.lastIndexOf("}") + 1));
            Log.d("jsonObject", jsonObject + "");
            jsonMainNode = jsonObject.getJSONObject("MRRESP");
            String strStatus = jsonMainNode.getString("STCODE");
            ApiResponse.setStatusCode(strStatus);
            if (ApiResponse.getStatusCode().equals("0")) {

                // A new list replaces the old one before parsing, so products from an earlier
                // reply are not kept.
                page.productList = new ArrayList<>();
                Object msg = jsonMainNode.get("STMSG");
                if (msg instanceof JSONArray) {
                    JSONArray jsonArray = jsonMainNode.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        OrderItem item = new OrderItem();
                        // CATID and PROID are read as ints. A non-numeric value throws
                        // JSONException, and no adapter is set up.
                        item.setCategoryId(jobj.getInt("CATID"));
                        item.setCategoryName(jobj.getString("CATNM"));
                        item.setProductId(jobj.getInt("PROID"));
                        item.setProductName(jobj.getString("PRONM"));
                        item.setDealerPrice(jobj.getString("DLRPRC"));
                        item.setMrp(jobj.getString("MRP"));
                        item.setDiscount(jobj.getString("DISC"));
                        item.setShippingCharge(jobj.getString("SHPCHG"));
                        item.setThumbFileName(jobj.getString("TFN"));
                        item.setImageFileName(jobj.getString("IFN"));
                        item.setImageFileName(jobj.getString("IFN"));
                        item.setDescription(jobj.getString("DSC"));
                        page.productList.add(item);
                    }
                } else if (msg instanceof JSONObject) {
                    JSONObject jobj = jsonMainNode.getJSONObject("STMSG");
                    OrderItem item = new OrderItem();
                    item.setCategoryId(jobj.getInt("CATID"));
                    item.setCategoryName(jobj.getString("CATNM"));
                    item.setProductId(jobj.getInt("PROID"));
                    item.setProductName(jobj.getString("PRONM"));
                    item.setDealerPrice(jobj.getString("DLRPRC"));
                    item.setMrp(jobj.getString("MRP"));
                    item.setDiscount(jobj.getString("DISC"));
                    item.setShippingCharge(jobj.getString("SHPCHG"));
                    item.setThumbFileName(jobj.getString("TFN"));
                    item.setImageFileName(jobj.getString("IFN"));
                    item.setDescription(jobj.getString("DSC"));
                    page.productList.add(item);
                }

                // The adapter is built on every successful reply; an empty reply clears the
                // list.
                if (page.productList != null) {
                    page.setupAdapter();
                }


            } else {
                // STMSG is read as text here; getString throws if it is missing, which leads to
                // the generic error.
                ApiResponse.setStatusMessage(jsonMainNode.getString("STMSG"));
                BasePage.showErrorDialog(page.getContext(), ApiResponse.getStatusMessage(), ResourceIds.error);
            }

        } catch (JSONException je) {
            // Missing keys or wrong types in MRRESP or in a product entry end here. Products
            // already parsed stay in productList, but no adapter is set up.
            je.printStackTrace();
            BasePage.showErrorDialog(page.getActivity(), "451 " + page.getResources().getString(StringRes.inconvinience), ResourceIds.error);
            Crashlytics.logException(je);
        } catch (Exception e) {
            // Other failures, such as a reply without braces, get the same message.
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.showErrorDialog(page.getActivity(), "451 " + page.getResources().getString(StringRes.inconvinience), ResourceIds.error);

        }
    }
}
