/*
 * Spinner adapter for ServiceItems in which position 0 is a fixed label row and each later row
 * shows the service name with a logo. The logo is a bundled drawable named by prefix plus service
 * id when one exists. Failing that it is a downloaded .jpg in the app folder. Otherwise the
 * placeholder is shown while BasePage downloads the logo for a later call.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ServiceItem;
import com.brasavel.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class OperatorImageAdapter extends ArrayAdapter<ServiceItem> {
    private Activity activity;
    ArrayList<ServiceItem> items = null;
    int layoutRes;
    private BasePage basePage;
    /**
     * The external storage root when BasePage reports it mounted, otherwise the data directory;
     * fixed at construction.
     */
    private File imageDir;
    /**
     * Put in front of the service id to form both the drawable name and the logo file name.
     */
    private String imagePrefix;
    
    public OperatorImageAdapter(Activity activity, int resource,
                                ArrayList<ServiceItem> items, String imgprefix) {
        super(activity, resource, items);
        this.activity = activity;
        this.items = items;
        this.layoutRes = resource;
        basePage = new BasePage();
        imagePrefix = imgprefix;
        imageDir =
                basePage.isExternalStorageMounted() ? Environment.getExternalStorageDirectory()
                        : Environment.getDataDirectory();
    }
    
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }
    
    @Override
    public ServiceItem getItem(int pos) {
        return items.get(pos);
    }
    
    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }
    
    public View getCustomView(final int pos, View cnvtView, ViewGroup prnt) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        ImageViewHolder viewholder = new ImageViewHolder();
        viewholder.icon =
                (ImageView)mySpinner.findViewById(R.id.spinnerimageIcon);
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.spinnerOperator);
        
        ServiceItem service = items.get(pos);
        
        // Row 0 shows the operator label string with its icon hidden, whatever item sits at that
        // position.
        if (pos == 0) {
            viewholder.icon.setVisibility(View.GONE);
            viewholder.label.setText(activity.getResources()
                    .getString(R.string.lbl_operator));
        } else {
            viewholder.label.setText(service.getServiceName());
            // With prefix "op" and id 12 this is the app folder under imageDir, then op12.jpg.
            File logo =
                    new File(imageDir.getAbsoluteFile() + "/" + AppConfig.getAppFolder() + "/" +
                            imagePrefix + service.getServiceId() + ".jpg");
            
            // a bundled drawable wins over a downloaded logo
            String imgpath = imagePrefix + service.getServiceId();
            // getIdentifier returns 0 when no drawable has that name, which sends the row to the
            // file fallback.
            int id =
                activity.getResources().getIdentifier(imgpath, "drawable", activity.getPackageName());
            RequestCreator req;
            if (id != 0) {
                req =
                        Picasso.get().load(id);
                // fit() scales the image to the ImageView's size; the placeholder also serves as
                // the error image.
                req.fit().
                        placeholder(R.drawable.imagenotavailable).
                        error(R.drawable.imagenotavailable).
                        into(viewholder.icon);
            } else {
                if (logo.exists()) {
                    req =
                            Picasso.get().load(logo);
                    req.fit().
                            placeholder(R.drawable.imagenotavailable).
                            error(R.drawable.imagenotavailable).
                            into(viewholder.icon);
                } else {
                    // Shows the placeholder now and starts the download; the saved file is only
                    // used when a later call finds it on disk.
                    try {
                        req =
                                Picasso.get().load(R.drawable.imagenotavailable);
                        req.fit().placeholder(R.drawable.imagenotavailable).
                                error(R.drawable.imagenotavailable).
                                into(viewholder.icon);
                        basePage.downloadServiceLogo(activity, service.getLogoUrl(),
                                                     imagePrefix +
                                                     service.getServiceId(), "959");
                    } catch (Exception e) {
                    
                        // A failure to start the download is only printed, and the row keeps the
                        // placeholder.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mySpinner;
    }
    
    
    static class ImageViewHolder {
        ImageView icon;
        TextView label;
    }
}
