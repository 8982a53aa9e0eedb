/*
 * Fills drawer rows with an icon and a title from DrawerItem objects, reusing recycled rows
 * through a holder stored in the row's tag. The title is set directly, while Picasso loads the
 * icon asynchronously, scales it to fit the image view and swaps in the not-available drawable if
 * loading fails.
 */
package com.norvalia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.DrawableIds;
import com.ecommerce.modulelib.ViewIds;
import com.norvalia.model.DrawerItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class IconTitleAdapter extends ArrayAdapter<DrawerItem> {
    Context context;
    ArrayList<DrawerItem> items=null;
    int layoutId;

    public IconTitleAdapter(Context context, int layoutResourceId, ArrayList<DrawerItem> data) {
        super(context, layoutResourceId, data);
        this.layoutId = layoutResourceId;
        this.context = context;
        this.items = data;
    }

    static class IconTitleHolder {
        ImageView icon;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        IconTitleHolder holder;

        // Only a newly inflated row gets a holder; a recycled row reads its holder back from the
        // tag, so any row passed in must have been built here. The context must be an Activity for
        // the inflater cast.
        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            holder = new IconTitleHolder();
            holder.icon = (ImageView)row.findViewById(ViewIds.icon);
            holder.title = (TextView)row.findViewById(ViewIds.title);
            row.setTag(holder);
        }
        else
        {
            holder = (IconTitleHolder)row.getTag();
        }

        DrawerItem item = items.get(position);
        notifyDataSetChanged();
        holder.title.setText(item.getTitle());
        RequestCreator imageRequest = Picasso.get().load(item.getIcon());
        imageRequest.fit();
        imageRequest.error(DrawableIds.imagenotavailable);
        imageRequest.into(holder.icon);
        return row;
    }
}
