/*
 * Shows discount matrix entries as rows of service name and discount, colouring the discount text
 * by its sign. Rows are inflated once through the Activity's inflater, and their two text views
 * are cached in a tagged holder for reuse.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasavel.DiscountMatrix;
import com.brasavel.R;

import java.util.ArrayList;

public class DiscountAdapter extends ArrayAdapter<DiscountMatrix.DiscountItem> {

    Context context;
    int layoutResId;
    /**
     * Holds the parsed discount of the row most recently bound; it is overwritten on every getView
     * call.
     */
    double currentValue;

    ArrayList<DiscountMatrix.DiscountItem> items = null;

    public DiscountAdapter(Context context, int layoutResourceId, ArrayList<DiscountMatrix.DiscountItem> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    static class DiscountViewHolder {
        TextView serviceName;
        TextView discountText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiscountViewHolder holder = null;

        if (convertView == null) {
            // The cast requires the context to be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new DiscountViewHolder();
            holder.serviceName = (TextView) convertView.findViewById(R.id.service_name);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount);

            convertView.setTag(holder);
        } else {
            holder = (DiscountViewHolder) convertView.getTag();
        }

        DiscountMatrix.DiscountItem current = items.get(position);

        holder.serviceName.setText(current.getServiceName());
        // The discount string must parse as a double; its sign picks the colour.
        currentValue = Double.parseDouble(current.getDiscount());
        // Positive is green, negative red and zero black. Each branch shows the same text, so
        // discount "-1.5" with type "%" appears in red as "-1.5 %".
        if (currentValue > 0) {
            holder.discountText.setTextColor(Color.GREEN);
            holder.discountText.setText(current.getDiscount() + " " + current.getDiscountType());
        } else if (currentValue < 0) {
            holder.discountText.setTextColor(Color.RED);
            holder.discountText.setText(current.getDiscount() + " " + current.getDiscountType());
        } else {
            holder.discountText.setTextColor(Color.BLACK);
            holder.discountText.setText(current.getDiscount() + " " + current.getDiscountType());
        }

        return convertView;
    }


}
