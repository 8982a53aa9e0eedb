/*
 * Shows a heading and an image for each ServiceItem, reading the images from JPEG files on device
 * storage rather than from resources. The constructor picks the storage root once: the external
 * storage directory when BasePage reports it mounted, otherwise the data directory. Each bind then
 * looks for root/app folder/image name.jpg and falls back to the not-available drawable.
 */
package com.norvalia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.ecommerce.modulelib.ViewIds;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ServiceItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class ImageHeadingAdapter extends ArrayAdapter<ServiceItem> {
    Context context;
    ArrayList<ServiceItem> items=null;
    int layoutId;
    /**
     * currentFile is overwritten on every bind and holds only the path of the most recently bound
     * row.
     */
    File currentFile,ExternalStorageDir;
    BasePage basePage;

    public ImageHeadingAdapter(Context context, int layoutResourceId, ArrayList<ServiceItem> data) {
        super(context, layoutResourceId, data);
        this.layoutId = layoutResourceId;
        this.context = context;
        this.items = data;
        basePage = new BasePage();
        ExternalStorageDir = basePage.isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
    }

    static class ImageHeadingHolder {
        ImageView image;
        TextView heading;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHeadingHolder holder;

        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            holder = new ImageHeadingHolder();
            holder.image = (ImageView)row.findViewById(ViewIds.img);
            holder.heading = (TextView)row.findViewById(ViewIds.heading);
            row.setTag(holder);
        }
        else
        {
            holder = (ImageHeadingHolder)row.getTag();
        }

        ServiceItem item = items.get(position);
        holder.heading.setText(item.getServiceName());
        // For an image name of "abc" the path ends in the app folder followed by "/abc.jpg"; a
        // null image name gives "null.jpg".
        currentFile = new File(ExternalStorageDir.getAbsoluteFile() + "/" + AppConfig.getAppFolder() + "/" + item.getImageName() + ".jpg");
        RequestCreator imageRequest;
        // The existence check runs on the calling thread for each bind; a missing file loads the
        // not-available drawable instead, and that same drawable also serves as placeholder and
        // error image.
        if (currentFile.exists()) {
            imageRequest = Picasso.get().load(currentFile);
        } else {
            imageRequest = Picasso.get().load(DrawableIds.imagenotavailable);
        }
        imageRequest.fit();
        imageRequest.placeholder(DrawableIds.imagenotavailable);
        imageRequest.error(DrawableIds.imagenotavailable);
        imageRequest.into(holder.image);

        return row;
    }
}
