/*
 * Binds transaction report rows, each showing the transaction's number, date, mobile number,
 * amount, operator id, retailer discount and percentage, status and status message, plus an
 * operator logo loaded through Picasso. The status text is coloured by its value. Only successful
 * transactions show a complaint icon, whose click opens a ComplaintDialog through
 * DetailClickListener. Views are inflated once per recycled row, with their children cached in a
 * tagged holder.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.model.TrnReportItem;
import com.brasavel.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Adapter that populates the transaction report list items.
 */
public class TransactionAdapter extends ArrayAdapter<TrnReportItem> {

    int layoutResId;
    Context context;
    ArrayList<TrnReportItem> items;

    static class TransactionViewHolder {
        ImageView complaintImage;
        ImageView oprImage;
        TextView transactionNo;
        TextView transactionDate;
        TextView mobileNo;
        TextView amount;
        TextView operatorId;
        TextView status;
        TextView discountRetailer;
        TextView discountPercent;
        TextView statusMessage;

    }

    public TransactionAdapter(Context context, int layoutResourceId, ArrayList<TrnReportItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TransactionViewHolder holder = null;

        if (convertView == null) {
            // The cast requires the adapter's context to be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new TransactionViewHolder();

            holder.complaintImage = (ImageView) convertView.findViewById(R.id.cmplnt_image);
            holder.oprImage = (ImageView) convertView.findViewById(R.id.opr_image);
            holder.transactionNo = (TextView) convertView.findViewById(R.id.trnNo);
            holder.mobileNo = (TextView) convertView.findViewById(R.id.mobNo);
            holder.transactionDate = (TextView) convertView.findViewById(R.id.trndate);
            holder.amount = (TextView) convertView.findViewById(R.id.trnamount);
            holder.status = (TextView) convertView.findViewById(R.id.trnstatus);
            holder.operatorId = (TextView) convertView.findViewById(R.id.oprid);
            holder.discountRetailer = (TextView) convertView.findViewById(R.id.disc_R);
            holder.discountPercent = (TextView) convertView.findViewById(R.id.disc_P);
            holder.statusMessage = (TextView) convertView.findViewById(R.id.statusmsg);


            convertView.setTag(holder);
        } else {
            holder = (TransactionViewHolder) convertView.getTag();
        }

        TrnReportItem detail = items.get(position);

        holder.transactionNo.setText(detail.getTransactionNo());
        holder.transactionDate.setText(detail.getTransactionDate());
        holder.mobileNo.setText(detail.getMobileNo());
        // Money values get the prefix "Rs : " and the percentage gets a "%" suffix, so amount
        // "100" shows as "Rs : 100".
        holder.amount.setText("Rs : " + detail.getAmount());
        holder.operatorId.setText(detail.getOperatorId());
        holder.discountRetailer.setText("Rs : " + detail.getDiscountAmount());
        holder.discountPercent.setText(detail.getDiscountPercent() + "%");
        holder.statusMessage.setText(detail.getStatusMessage());

        // Status matching ignores case, so "success" and "SUCCESS" both turn dark green; any other
        // status keeps the text colour the view already had.
        if (detail.getStatus().equalsIgnoreCase("PENDING")) {
            holder.status.setTextColor(Color.BLUE);
        } else if (detail.getStatus().equalsIgnoreCase("Success")) {
            holder.status.setTextColor(Color.rgb(0, 100, 0));
        } else if (detail.getStatus().equalsIgnoreCase("Failed")) {
            holder.status.setTextColor(Color.RED);
        } else if (detail.getStatus().equalsIgnoreCase("Hold")) {
            holder.status.setTextColor(Color.YELLOW);
        } else if (detail.getStatus().equalsIgnoreCase("Refunded")) {
            holder.status.setTextColor(Color.MAGENTA);
        } else if (detail.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.status.setTextColor(Color.CYAN);
        }

        holder.status.setText(detail.getStatus());


        RequestCreator picture = null;

        // A positive operator image value is loaded as a drawable resource id, with the
        // not-available image shown while it loads; zero or a negative value loads the
        // not-available image itself.
        if (detail.getOperatorImage() > 0) {
            picture = Picasso.get().load(detail.getOperatorImage());
            // fit() makes Picasso wait until the image view is measured, then resizes the picture
            // to its bounds.
            picture.fit();
            picture.placeholder(R.drawable.imagenotavailable);
        } else {
            picture = Picasso.get().load(R.drawable.imagenotavailable);
            picture.fit();
        }

        // The error image applies to both cases, so a failed load also ends on the not-available
        // image.
        picture.error(R.drawable.imagenotavailable);
        picture.into(holder.oprImage);

        // Only "Success", in any letter case, shows the complaint icon; for every other status
        // GONE removes it from the layout.
        if (detail.getStatus().equalsIgnoreCase("Success")) {
            holder.complaintImage.setVisibility(ImageView.VISIBLE);
        } else {
            holder.complaintImage.setVisibility(ImageView.GONE);
        }


        // A new listener is set on every bind and replaces the one a recycled row had, so a click
        // always uses this row's position.
        holder.complaintImage.setOnClickListener(new DetailClickListener(this, position));

        return convertView;
    }

}
