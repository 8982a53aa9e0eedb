/*
 * Binds order rows in a list. getView inflates the layout only when no recycled row is offered and
 * caches the nine TextViews in an OrderViewHolder kept as the row's tag. It then copies the
 * order's fields into them and colours the status text. The context has to be an Activity, because
 * the inflater is taken from it, and the list passed in is the same list the ArrayAdapter
 * superclass counts.
 */
package com.ecommerce.modulelib.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ecommerce.modulelib.ViewIds;
import com.ecommerce.modulelib.model.OrderItem;

import java.util.ArrayList;

public class OrderAdapter extends ArrayAdapter<OrderItem> {
    Context context;
    int layoutResId;
    ArrayList<OrderItem> items;

    public OrderAdapter(Context context, int layoutResourceId, ArrayList<OrderItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        View row = convertView;

        // A null convertView means there is no row to reuse; otherwise the holder comes back from
        // the tag set at first inflation, which avoids calling findViewById again.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new OrderViewHolder();
            holder.orderId = (TextView) row.findViewById(ViewIds.orderID);
            holder.orderDate = (TextView) row.findViewById(ViewIds.orderDate);
            holder.productName = (TextView) row.findViewById(ViewIds.productName);
            holder.productMrp = (TextView) row.findViewById(ViewIds.productMRP);
            holder.shipCharge = (TextView) row.findViewById(ViewIds.shipCharge);
            holder.productQuantity = (TextView) row.findViewById(ViewIds.productQuantity);
            holder.totalAmount = (TextView) row.findViewById(ViewIds.totalAmount);
            holder.productDiscount = (TextView) row.findViewById(ViewIds.prodDiscount);
            holder.status = (TextView) row.findViewById(ViewIds.prodStatus);

            row.setTag(holder);
        } else {
            holder = (OrderViewHolder) row.getTag();
        }
        // position comes from the list view and lies in 0..getCount()-1, and the superclass counts
        // that same list.
        OrderItem item = items.get(position);
        holder.orderId.setText(item.getOrderId());
        holder.orderDate.setText(item.getOrderDate());
        holder.productName.setText(item.getProductName());
        holder.productMrp.setText(item.getPrice());
        holder.shipCharge.setText(item.getShippingCharge());
        holder.productQuantity.setText(item.getQuantity());
        holder.totalAmount.setText(item.getTotalAmount());
        holder.productDiscount.setText(item.getDiscount());
        holder.status.setText(item.getStatus());
        // The match ignores case, so "pending" and "PENDING" both turn blue. Unrecognised statuses
        // fall through to black, which also resets any colour left on a recycled row. getStatus()
        // must not return null here.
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
            holder.status.setTextColor(Color.BLACK);
        }

        return row;
    }

    /**
     * Cache of one row's TextViews, created once per inflated row and reused through the row's
     * tag.
     */
    static class OrderViewHolder {
        TextView orderId;
        TextView orderDate;
        TextView productName;
        TextView productMrp;
        TextView shipCharge;
        TextView productQuantity;
        TextView totalAmount;
        TextView productDiscount;
        TextView status;
    }
}
