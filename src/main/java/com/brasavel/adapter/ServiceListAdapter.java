package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavel.R;
import com.brasavel.model.Item;

/**
 * List of menu rows (settings, offline services, reports): each row shows the item's icon
 * (item.code, a drawable id) and its title (item.message) in txtTitle, which the click listeners
 * read back.
 */
public class ServiceListAdapter extends ArrayAdapter<Item> {
    int layoutId;
    Item[] items;

    public ServiceListAdapter(Context context, int layoutResourceId, Item[] data) {
        super(context, layoutResourceId, data);
        this.layoutId = layoutResourceId;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(items[position].code);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(items[position].message);
        return row;
    }
}
