/*
 * Binds DescriptionItem entries into a list, using one bindView routine for both the closed view
 * and the drop-down rows. Each row caches its text view in a tag when first inflated, then shows
 * either the bare name or the name joined with its description.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.DescriptionItem;
import com.brasavel.R;

import java.util.ArrayList;

public class DescriptionAdapter extends ArrayAdapter<DescriptionItem> {

    Context context;
    int layoutResId;

    /**
     * This is the same list passed to ArrayAdapter, so positions index it the same way getCount
     * counts it.
     */
    ArrayList<DescriptionItem> items = null;

    public DescriptionAdapter(Context context, int layoutResourceId, ArrayList<DescriptionItem> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;

    }

    static class DescriptionViewHolder {
        TextView descriptionText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return bindView(position, convertView, parent);
    }

    public View bindView(int position, View convertView, ViewGroup parent) {

        DescriptionViewHolder holder = null;

        if (convertView == null) {
            // The cast means the adapter's context must be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new DescriptionViewHolder();
            holder.descriptionText = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (DescriptionViewHolder) convertView.getTag();
        }

        DescriptionItem current = items.get(position);
        // A name equal to "select" in any letter case is shown alone; otherwise name "A1" with
        // description "Alpha" shows as "A1 - Alpha".
        if (current.getName().equalsIgnoreCase("select")) {
            holder.descriptionText.setText(current.getName());
        } else {
            holder.descriptionText.setText(current.getName() + " - " + current.getDescription());
        }

        return convertView;

    }
}
