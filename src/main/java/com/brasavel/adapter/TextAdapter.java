/*
 * List adapter that shows each DescriptionItem's description in R.id.desc, recycling rows through
 * a holder kept in the view tag. Only getView is overridden, so any dropdown uses ArrayAdapter's
 * own rendering.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.DescriptionItem;
import com.brasavel.R;

import java.util.ArrayList;

public class TextAdapter extends ArrayAdapter<DescriptionItem> {
    ArrayList<DescriptionItem> items = null;
    /**
     * Fields, not locals: getView overwrites both on every call, so they carry no state between
     * rows.
     */
    DescriptionItem currentItem;
    TextViewHolder holder = null;
    int layoutRes;
    private Activity activity;
    
    public TextAdapter(Activity activity, int resource,
                       ArrayList<DescriptionItem> items) {
        super(activity, resource, items);
        this.layoutRes = resource;
        this.activity = activity;
        this.items = items;
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        // A new row is inflated and its holder tagged only when nothing is recycled.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutRes, parent, false);
            holder = new TextViewHolder();
            holder.description = 
                (TextView)row.findViewById(R.id.desc);
            
            row.setTag(holder);
            
            
        } else {
            // convertView must be a row this adapter inflated, or the tag cast fails.
            holder = (TextViewHolder)row.getTag();
        }
        
        // position must be below the list's size.
        currentItem = items.get(position);
        
        holder.description.setText(currentItem.getDescription());

        return row;
    }
    
    static class TextViewHolder {
        
        TextView description;
    }
}
