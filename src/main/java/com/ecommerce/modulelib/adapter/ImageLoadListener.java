/*
 * Handles the text reply to a product image request by cutting the JSON object out of the SOAP
 * text and reading the MRRESP status. On status "0" it stores the file name, extension and
 * transaction id on the adapter and then asks the adapter to save and display the image in the
 * captured row. Any other status records the message through ApiResponse and shows the
 * placeholder, and so does any exception thrown while parsing. The parse results live in fields
 * shared by every row, so loadImage has to run straight after they are set, inside this same
 * callback.
 */
package com.ecommerce.modulelib.adapter;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.norvalia.model.ApiResponse;
import com.ecommerce.modulelib.ResourceIds;
import com.ecommerce.modulelib.model.OrderItem;

import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class ImageLoadListener implements Response.Listener<String> {
    final ProductAdapter adapter;
    final OrderItem item;
    final ProductAdapter.ProductViewHolder holder;

    ImageLoadListener(ProductAdapter adapter, OrderItem item, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onResponse(String response) {
        Log.d(adapter.logTag, response);
        adapter.responseText = response;
        try {
            // A null or empty reply is skipped entirely, which leaves the placeholder that getView
            // set before sending the request.
            if (adapter.responseText != null && !adapter.responseText.isEmpty()) {
                // the JSON payload is wrapped inside the SOAP response
                adapter.rootJson = new JSONObject(adapter.responseText.substring(adapter.responseText.indexOf("{"), adapter.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + adapter.rootJson);
                adapter.response = adapter.rootJson.getJSONObject("MRRESP");
                String rcode = adapter.response.getString("STCODE");
                ApiResponse.setResponseCode(rcode);
                if (rcode.equals("0")) {
                    JSONObject jsonImage = adapter.response.getJSONObject("STMSG");
                    adapter.fileName = jsonImage.getString("TFN");
                    // The extension keeps the dot and runs from the first dot, so "shoe.front.jpg"
                    // gives ".front.jpg". A name with no dot makes indexOf return -1, substring
                    // throws, and the catch below shows the placeholder.
                    adapter.fileExtension = adapter.fileName.substring(adapter.fileName.indexOf("."));
                    Log.d(adapter.logTag, adapter.fileExtension);
                    adapter.transactionId = jsonImage.getString("TI");
                    // loadImage reads the fields set just above; if saving fails it returns null,
                    // and that null is what gets stored on the item.
                    item.setImageFile(adapter.loadImage(holder));
                } else {
                    ApiResponse.setResponseMessage(adapter.response.getString("STMSG"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
                    } else {
                        holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
            } else {
                holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
            } else {
                holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable));
            }
        }
    }
}
