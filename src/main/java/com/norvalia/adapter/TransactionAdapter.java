/*
 * Binds OnlineDetailItem transactions into list rows showing transaction number, date, mobile
 * number, amount, operator id, discount and a coloured status. Row views are cached in a
 * TransactionHolder kept in the row's tag, so recycled rows skip the lookups. Each bind also
 * attaches a DetailClickListener to the complaint icon, which reads items and context from this
 * adapter to open a complaint dialog. The operator logo is resolved by a name built from a
 * service-type prefix and the operator code: first as a drawable resource, then as a JPEG in the
 * app folder on storage, and otherwise by asking BasePage to download it.
 */
package com.norvalia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.ecommerce.modulelib.ViewIds;
import com.norvalia.model.AppConfig;
import com.norvalia.model.OnlineDetailItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter class extends with ArrayAdapter
 */
public class TransactionAdapter extends ArrayAdapter<OnlineDetailItem> {

    /**
     * context and items are read by DetailClickListener when a complaint icon is clicked; context
     * must be an Activity, both for inflation and for the dialog.
     */
    Context context;
    ArrayList<OnlineDetailItem> items = new ArrayList<>();
    private int layoutId;
    private BasePage basePage;
    /**
     * Chosen once in the constructor: external storage when BasePage reports it mounted, otherwise
     * the data directory.
     */
    private File ExternalStorageDir;


    public TransactionAdapter(Context context, int layoutId, ArrayList<OnlineDetailItem> objects) {
        super(context, layoutId, objects);
        this.layoutId = layoutId;
        this.context = context;
        this.items = objects;
        basePage = new BasePage();
        ExternalStorageDir = basePage.isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();

    }

    static class TransactionHolder {
        ImageView operatorImage;
        ImageView complaintImage;
        TextView transactionNo;
        TextView mobileNo;
        TextView transactionDate;
        TextView amount;
        TextView status;
        /**
         * The text colour the status view had when it was first inflated, kept so that a recycled
         * row can drop the previous row's status colour.
         */
        int defaultStatusColor;
        TextView operatorId;
        TextView discountAmount;
        TextView discountPercent;
        LinearLayout discountLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        TransactionHolder holder;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            holder = new TransactionHolder();

            holder.complaintImage = row.findViewById(ViewIds.cmplnt_image);
            holder.operatorImage = row.findViewById(ViewIds.opr_image);
            holder.transactionNo = row.findViewById(ViewIds.trnNo);
            holder.mobileNo = row.findViewById(ViewIds.mobNo);
            holder.transactionDate = row.findViewById(ViewIds.trndate);
            holder.amount = row.findViewById(ViewIds.trnamount);
            holder.status = row.findViewById(ViewIds.trnstatus);
            holder.defaultStatusColor = holder.status.getCurrentTextColor();
            holder.operatorId = row.findViewById(ViewIds.oprid);
            holder.discountAmount = row.findViewById(ViewIds.disc_R);
            holder.discountPercent = row.findViewById(ViewIds.disc_P);
            holder.discountLayout = row.findViewById(ViewIds.disc_layout);
            row.setTag(holder);
        } else {
            holder = (TransactionHolder) row.getTag();
        }

        // When the base URL contains any of the four listed hosts, the discount block is hidden;
        // this check runs on every bind.
        if(AppConfig.getBaseUrl().contains("www.clientone.example") || AppConfig.getBaseUrl().contains("www.clienttwo.example") || AppConfig.getBaseUrl().contains("www.clientthree.example") || AppConfig.getBaseUrl().contains("www.clientfour.example")){
            holder.discountLayout.setVisibility(View.GONE);
        }

        OnlineDetailItem item = items.get(position);

        holder.transactionNo.setText(item.getTransactionNo());
        holder.transactionDate.setText(item.getTransactionDate());
        holder.mobileNo.setText(item.getMobileNo());
        // Amounts get a "Rs : " prefix, so an amount of "100" shows as "Rs : 100"; the discount
        // percent gets a trailing "%".
        holder.amount.setText("Rs : " + item.getAmount());
        holder.operatorId.setText(item.getOperatorId());
        holder.discountAmount.setText("Rs : " + item.getDiscountAmount());
        holder.discountPercent.setText(item.getDiscountPercent() + "%");

        // Status is compared case-insensitively. An unknown status gets the layout's default colour,
        // and a null status throws.
        if (item.getStatus().equalsIgnoreCase("PENDING")) {
            holder.status.setTextColor(Color.BLUE);
        } else if (item.getStatus().equalsIgnoreCase("Success")) {
            holder.status.setTextColor(Color.rgb(0, 100, 0));
        } else if (item.getStatus().equalsIgnoreCase("Failed")) {
            holder.status.setTextColor(Color.RED);
        } else if (item.getStatus().equalsIgnoreCase("Hold")) {
            holder.status.setTextColor(Color.YELLOW);
        } else if (item.getStatus().equalsIgnoreCase("Refunded")) {
            holder.status.setTextColor(Color.MAGENTA);
        } else if (item.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.status.setTextColor(Color.CYAN);
        } else {
            holder.status.setTextColor(holder.defaultStatusColor);
        }

        holder.status.setText(item.getStatus());


        // Only successful transactions show the complaint icon, so a complaint can be raised only
        // from a Success row.
        if (item.getStatus().equalsIgnoreCase("Success")) {
            holder.complaintImage.setVisibility(View.VISIBLE);
        } else {
            holder.complaintImage.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind, so a recycled row's icon points at its current
        // position, not the one it was first bound to.
        holder.complaintImage.setOnClickListener(new DetailClickListener(this, position));

        int ImageServiceType = -1;
        File currentFile;
        String uriPath;
        String opCode = item.getServiceType();
        // Maps service type "1", "2" and "3" to 0, 1 and 2; any other value leaves -1, which falls
        // through to the placeholder name. A null service type throws, since switching on a null
        // String does.
        switch (opCode) {
            case "1":
                ImageServiceType = 0;
                break;
            case "2":
                ImageServiceType = 1;
                break;
            case "3":
                ImageServiceType = 2;
                break;
        }

        // Builds the logo name from a prefix and the operator code, e.g. service type "3" with
        // operator code "12" gives "po12".
        switch (ImageServiceType) {
            case 0:
                uriPath = "pr" + item.getOperatorCode();
                break;
            case 1:
                uriPath = "d" + item.getOperatorCode();
                break;
            case 2:
                uriPath = "po" + item.getOperatorCode();
                break;
            default:
                uriPath = "imagenotavailable";
                break;
        }

        currentFile = new File(ExternalStorageDir.getAbsoluteFile() + "/" + AppConfig.getAppFolder() + "/" + uriPath + ".jpg");
        // getIdentifier returns 0 when no drawable of that name is bundled with the app, which
        // sends the lookup on to the storage file.
        int resId = context.getResources().getIdentifier(uriPath, "drawable", context.getPackageName());

        RequestCreator imageRequest;
        // A bundled drawable takes precedence over a downloaded file of the same name; both of
        // these branches return early with the same placeholder and error images.
        if (resId != 0) {
            imageRequest = Picasso.get().load(resId);
            imageRequest.fit();
            imageRequest.placeholder(DrawableIds.imagenotavailable);
            imageRequest.error(DrawableIds.imagenotavailable);
            imageRequest.into(holder.operatorImage);
            return row;
        } else if (currentFile.exists()) {
            imageRequest = Picasso.get().load(currentFile);
            imageRequest.fit();
            imageRequest.placeholder(DrawableIds.imagenotavailable);
            imageRequest.error(DrawableIds.imagenotavailable);
            imageRequest.into(holder.operatorImage);
            return row;
        } else {
            // Exceptions from the fallback load or from the download call are only printed, so the
            // row is still returned.
            try {
                if (uriPath.equalsIgnoreCase("imagenotavailable")) {
                    imageRequest = Picasso.get().load(DrawableIds.imagenotavailable);
                    imageRequest.fit();
                    imageRequest.placeholder(DrawableIds.imagenotavailable);
                    imageRequest.error(DrawableIds.imagenotavailable);
                    imageRequest.into(holder.operatorImage);
                } else {
                    // If neither a drawable nor a file exists, the logo is fetched for a later
                    // bind. Meanwhile the image view shows the not-available image.
                    Picasso.get().load(DrawableIds.imagenotavailable).fit().into(holder.operatorImage);
                    basePage.downloadServiceLogo(context, item.getLogoUrl(), uriPath, "269");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return row;
    }

}
