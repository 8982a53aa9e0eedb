/*
 * Spinner adapter that shows each ServiceItem's service name in both the closed view and the
 * dropdown. Unlike the sibling adapters, it reuses recycled rows through a holder stored in the
 * view tag.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.ServiceItem;
import com.brasavel.R;

import java.util.ArrayList;

public class SimpleTextAdapter extends ArrayAdapter<ServiceItem> {
    private Activity activity;
    ArrayList<ServiceItem> items;
    int layoutRes;
    
    public SimpleTextAdapter(Activity activity, int resource,
                             ArrayList<ServiceItem> items) {
        super(activity, resource, items);
        this.activity = activity;
        this.items = items;
        this.layoutRes = resource;
    }
    
    @Override
    public View getDropDownView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }
    
    @Override
    public ServiceItem getItem(int pos) {
        // Reads the constructor's list directly by position.
        return items.get(pos);
    }
    
    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }
    
    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {
        
        View row = cnvtView;
        TextHolder holder = null;

        // The TextView lookup runs only when a row is first inflated; a recycled row brings its
        // holder in the tag.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The layout must contain a TextView with id desc.
            row = inflater.inflate(layoutRes, prnt, false);
            holder = new TextHolder();

            holder.label =
                    (TextView)row.findViewById(R.id.desc);

            row.setTag(holder);

        } else {
            // cnvtView must be a row this adapter inflated, or the tag cast fails.
            holder = (TextHolder)row.getTag();
        }
        
        // pos must be below the list's size.
        ServiceItem service = items.get(pos);
        
        
        holder.label.setText(service.getServiceName());

        return row;
    }

    static class TextHolder {

        TextView label;
    }
}
