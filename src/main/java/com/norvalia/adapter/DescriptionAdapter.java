/*
 * Binds a list of ServiceItem objects to rows whose only filled view is a text view showing the
 * service name. The closed view and the drop-down list both go through createView, so a spinner
 * using this adapter shows the same layout in both places, built from the layout id passed to the
 * constructor.
 */
package com.norvalia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ecommerce.modulelib.ViewIds;
import com.norvalia.model.ServiceItem;

import java.util.ArrayList;

public class DescriptionAdapter extends ArrayAdapter<ServiceItem> {
    private Activity activity;
    ArrayList<ServiceItem> items=null;
    int layoutId;

    public DescriptionAdapter(Activity context, int layoutResourceId, ArrayList<ServiceItem> data) {
        super(context, layoutResourceId, data);
        activity = context;
        items = data;
        layoutId = layoutResourceId;

    }

    static class DescriptionHolder {
        TextView description;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        View row;
        row = createView(position, convertView, parent);
        return row;
    }

    @Override
    public ServiceItem getItem(int position) {
        return items.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        row = createView(position, convertView, parent);
        return row;
    }

    /**
     * Inflates a new row from layoutId on each call, finds the ViewIds.desc text view and writes
     * the item's service name into it; position must lie within items or the get call throws.
     */
    public View createView(int position, View convertView, ViewGroup parent) {
        View row;
        LayoutInflater inflater = activity.getLayoutInflater();
        row = inflater.inflate(layoutId, parent, false);

        DescriptionHolder holder = new DescriptionHolder();
        holder.description = (TextView) row.findViewById(ViewIds.desc);


        ServiceItem item = items.get(position);
        holder.description.setText(item.getServiceName());

        return row;
    }
}
