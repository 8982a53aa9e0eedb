/*
 * Binds OfflineTransaction entries to rows showing transaction id, date, mobile number, amount,
 * service, customer, bill number and a color-coded status, plus a receipt download button. Rows
 * are inflated once and recycled through an OfflineTransactionViewHolder stored as the tag. Each
 * bind attaches a new OfflineReceiptClickListener that holds this adapter and the row's item. That
 * listener and its FileSaveCallback read this adapter's context and activity fields to fetch and
 * open the receipt.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.model.OfflineTransaction;
import com.brasavel.BaseActivity;
import com.brasavel.R;

import java.util.ArrayList;

public class OfflineTransactionAdapter extends ArrayAdapter<OfflineTransaction>
{
	
	ArrayList<OfflineTransaction> items;
	int layoutId;
	Context context;
	BaseActivity activity;
	
	public OfflineTransactionAdapter(Context context, int layoutId,
								 ArrayList<OfflineTransaction> items) {
		super(context, layoutId, items);
		this.layoutId = layoutId;
		this.context = context;
		this.items = items;
		// FileSaveCallback reads this activity field to open a downloaded receipt.
		activity = new BaseActivity();
	}
	
	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		
		View v = cv;
		OfflineTransactionViewHolder holder = null;
		
		if (v == null) {
			
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);
			
			holder = new OfflineTransactionViewHolder();
			
			holder.trnId = (TextView) v.findViewById(R.id.trn_id);
			holder.mobileNo = (TextView) v.findViewById(R.id.cust_mobileno);
			holder.date = (TextView) v.findViewById(R.id.trn_date);
			holder.amount = (TextView) v.findViewById(R.id.amount);
			holder.status = (TextView) v.findViewById(R.id.status);
			// The colors are captured right after lookup, before any bind changes them, so they
			// hold the layout's own colors. The fallback status branch restores them on recycled
			// rows.
			holder.defaultStatusColors = holder.status.getTextColors();
			holder.serviceName = (TextView) v.findViewById(R.id.service_name);
			holder.billNo = (TextView) v.findViewById(R.id.bill_no);
			holder.customerNo = (TextView) v.findViewById(R.id.cust_no);
			holder.customerName = (TextView) v.findViewById(R.id.cust_name);
			holder.downloadButton = (Button) v.findViewById(R.id.download_receipt);
			v.setTag(holder);
		} else {
			
			holder = (OfflineTransactionViewHolder) v.getTag();
		}
		
		OfflineTransaction item = items.get(position);
		
		holder.trnId.setText(item.getTrnId());
		holder.date.setText(item.getDate());
		holder.mobileNo.setText(item.getMobileNo());
		holder.amount.setText(item.getAmount());
		holder.serviceName.setText(item.getServiceName());
		holder.customerNo.setText(item.getMobileNo());
		holder.customerName.setText(item.getCustomerName());
		holder.billNo.setText(item.getBillNo());
		// Receipt flag 0 hides the button and any other value shows it. Both branches set
		// visibility, so a recycled row never keeps the previous item's state.
		if(item.getReceiptFlag() == 0)
		{
			holder.downloadButton.setVisibility(View.GONE);
		}
		else
		{
			holder.downloadButton.setVisibility(View.VISIBLE);
		}
		// Status matching ignores case. An unknown status uses the layout's default color.
		if (item.getStatus().equalsIgnoreCase("PENDING")) {
			
			holder.status.setTextColor(Color.BLUE);
		} else if (item.getStatus().equalsIgnoreCase("Success")) {
			
			holder.status.setTextColor(Color.rgb(0, 100, 0));
			
		} else if (item.getStatus().equalsIgnoreCase("Failed")) {
			
			holder.status.setTextColor(Color.RED);
		} else if (item.getStatus().equalsIgnoreCase("Hold")) {
			
			holder.status.setTextColor(Color.YELLOW);
		}else if (item.getStatus().equalsIgnoreCase("Refunded")) {
			
			holder.status.setTextColor(Color.MAGENTA);
		}else if (item.getStatus().equalsIgnoreCase("Under Queue")) {
			
			holder.status.setTextColor(Color.CYAN);
		} else {
			
			holder.status.setTextColor(holder.defaultStatusColors);
		}
		
		holder.status.setText(item.getStatus());
		
		// A new listener is attached on every bind, so a recycled row's button refers to the item
		// now shown, not the one the row was created for.
		holder.downloadButton.setOnClickListener(new OfflineReceiptClickListener(this, item));
		
		return v;
	}
	
	static class OfflineTransactionViewHolder
	{
		TextView trnId, serviceName;
		TextView mobileNo, customerNo, customerName;
		TextView date;
		TextView amount, billNo;
		TextView status;
		ColorStateList defaultStatusColors;
		Button downloadButton;
	}
}
