package com.brasavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.callback.TopupResultList;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.ServiceItem;
import com.norvalia.model.TopupProduct;
import com.norvalia.soap.TopupRequestListLoader;
import com.brasavel.R;
import com.brasavel.TopupRequestList;

import java.util.ArrayList;

/**
 * Home-page grid of services: each cell shows the item's title and icon, and a tap goes to
 * MenuClickListener, which opens the matching screen. rootView anchors its "Coming Soon" notice.
 */
public class GridRowAdapter extends ArrayAdapter<ServiceItem> implements TopupResultList {
    Context context;
    ArrayList<ServiceItem> items;
    int layoutId;
    RelativeLayout rootView;

    public GridRowAdapter(Context context, int layoutResourceId, ArrayList<ServiceItem> data, RelativeLayout rootView) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutId = layoutResourceId;
        this.items = data;
        this.rootView = rootView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ServiceItem item = items.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(item.getServiceName());
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getIcon());
        row.setOnClickListener(new MenuClickListener(this, position));
        return row;
    }

    /**
     * Fetches the top-up requests made to this member; onResult opens TopupRequestList on them.
     * The arguments are the reply's column names, in the order TopupResponseListener reads them.
     */
    void openTopupRequestList(Context ctx) {
        new TopupRequestListLoader(ctx, this, "FIRMNAME", "ORDERID", "ORDERAMT", "MEMBERCODE", "TOPUPAMT", "BANKNAME",
                "PAYMENTMODE", "DISCP", "DISCAMT", "ORDERDATE", "WTN", "ISRECEIPT").startTopup("GetTopupRequestList");
    }

    @Override
    public void onResult(ArrayList<TopupProduct> list) {
        if (ApiResponse.getStatusCode().equals("0")) {
            context.startActivity(new Intent(context, TopupRequestList.class));
        } else {
            BasePage.showErrorDialog(context, ApiResponse.getStatusMessage(), R.drawable.error);
        }
    }
}
