/*
 * Lists ordered products with one image per row. getView fills the text fields, then looks for the
 * image file under the app folder on external storage, or under the data directory when storage is
 * not mounted. If the file exists, Picasso loads it at 150×150; if it is missing, a SOAP POST asks
 * the server for the image. The request carries the adapter's shared requestBody, and its two
 * listeners receive this row's holder and item. On success the load listener fills the shared
 * parse fields and calls loadImage, which saves the image through basePage and shows it.
 */
package com.ecommerce.modulelib.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.ecommerce.modulelib.ResourceIds;
import com.ecommerce.modulelib.ViewIds;
import com.ecommerce.modulelib.model.OrderItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class ProductAdapter extends ArrayAdapter<OrderItem> {
    Context context;
    int layoutResId;

    String methodName;
    String requestXml;

    ArrayList<OrderItem> items = null;
    /**
     * holder, requestBody and the parse fields are shared across all rows, so each image request
     * hands its listeners the holder of the row that asked.
     */
    String logTag = "461";
    BasePage basePage;
    String requestBody;
    File imageDir;
    ProductViewHolder holder = null;
    String responseText;
    JSONObject rootJson;
    JSONObject response;
    String transactionId;
    String fileName;
    String fileExtension;

    public ProductAdapter(Context context, int layoutResourceId, ArrayList<OrderItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = data;
        basePage = new BasePage();
    }

    /**
     * Saves the downloaded image through basePage and shows it in the given holder; returns null
     * if saving throws, after showing the placeholder.
     */
    final File loadImage(ProductViewHolder holder) {
        // Stays null when saveBase64Image throws, and that null is what ImageLoadListener stores
        // on the item.
        File storagePath = null;
        try {
            storagePath = basePage.saveBase64Image(transactionId, fileName, fileExtension);
            RequestCreator creator = Picasso.get().load(storagePath);
            creator.resize(150, 150);
            // The placeholder and the error image are both the not-available drawable, so a failed
            // decode looks the same as a missing image.
            creator.placeholder(ResourceIds.imagenotavailable);
            creator.error(ResourceIds.imagenotavailable);
            creator.into(holder.productImage);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.productImage.setImageDrawable(context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
            } else {
                holder.productImage.setImageDrawable(context.getResources().getDrawable(ResourceIds.imagenotavailable));
            }
        }
        return storagePath;
    }

    @Override
    public OrderItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ProductViewHolder();
            holder.productImage = (ImageView) row.findViewById(ViewIds.product_img);
            holder.productName = (TextView) row.findViewById(ViewIds.product_name);
            holder.productPrice = (TextView) row.findViewById(ViewIds.product_price);
            holder.productDiscount = (TextView) row.findViewById(ViewIds.product_discount);
            holder.productCharge = (TextView) row.findViewById(ViewIds.product_charge);
            holder.description = (TextView) row.findViewById(ViewIds.description);
            row.setTag(holder);
        } else {
            holder = (ProductViewHolder) row.getTag();
        }
        OrderItem item = items.get(position);
        holder.productName.setText(item.getProductName());
        holder.productPrice.setText(item.getPrice());
        holder.productDiscount.setText(item.getDiscount());
        holder.productCharge.setText(item.getShippingCharge());
        holder.description.setText(item.getDescription());
        // The directory is chosen again on every bind, so a change in storage mount state between
        // binds changes where later rows look for their image.
        if (basePage.isExternalStorageMounted()) {
            imageDir = Environment.getExternalStorageDirectory();
        } else {
            imageDir = Environment.getDataDirectory();
        }
        // For example, folder "shop" and image name "p1.jpg" give <root>/shop/p1.jpg, where root
        // is the directory chosen above.
        File imageFile = new File(imageDir.getAbsoluteFile() + "/" + AppConfig.getFolderName() + "/" + item.getImageName());
        if (imageFile.exists()) {
            item.setImageFile(imageFile);
            RequestCreator creator = Picasso.get().load(imageFile);
            creator.resize(150, 150);
            creator.placeholder(ResourceIds.imagenotavailable);
            creator.error(ResourceIds.imagenotavailable);
            creator.into(holder.productImage);
        } else {
            // Cancelling first stops an earlier Picasso load aimed at this recycled view from
            // overwriting the placeholder when it finishes.
            Picasso.get().cancelRequest(holder.productImage);
            holder.productImage.setImageResource(ResourceIds.imagenotavailable);
            methodName = "ECOM_GetProductImage";
            requestXml = RequestBuilder.buildRequest("ECGPI", items.get(position).getProductId(), 1);
            // requestBody is shared by all rows. ProductImageRequest copies it in its constructor,
            // so the request has to be created before the next getView call overwrites this field.
            requestBody = basePage.buildSoapEnvelope(requestXml, methodName);
            try {
                String url = AppConfig.getBaseUrl() + "service.asmx";
                // The listeners capture item and holder now, because by the time the response
                // arrives the adapter's holder field may point to another row.
                ImageLoadListener listener = new ImageLoadListener(this, item, holder);
                ImageErrorListener errorListener = new ImageErrorListener(this, holder);
                Request<String> stringRequest = new ProductImageRequest(this, Request.Method.POST, url, listener, errorListener);
                // AppConstants.timeout is the initial timeout, with one retry and a backoff
                // multiplier of 1.0, so the retry waits the same length of time.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(AppConstants.timeout, 1, 1.0f);
                stringRequest.setRetryPolicy(policy);
                AppController.getInstance().addToRequestQueue(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.productImage.setImageDrawable(context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
                } else {
                    holder.productImage.setImageDrawable(context.getResources().getDrawable(ResourceIds.imagenotavailable));
                }
            }
        }

        return row;
    }

    /**
     * Cache of one row's views, kept in the row's tag. The image listeners hold a reference to it
     * so that they update the image of the row that asked.
     */
    public static class ProductViewHolder {
        ImageView productImage;
        TextView productName;
        TextView productPrice;
        TextView productDiscount;
        TextView productCharge;
        TextView description;
    }
}
