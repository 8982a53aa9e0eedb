/*
 * Shows each ReplyHolder as a complaint row with its id, type, date, labelled description and
 * reply, and a status whose text color depends on its value. A row view is inflated once and then
 * recycled, with its six TextViews cached in a ComplaintViewHolder stored as the view's tag.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.ReplyHolder;
import com.brasavel.R;

import java.util.ArrayList;

public class ComplaintAdapter extends ArrayAdapter<ReplyHolder> {
	
	ArrayList<ReplyHolder> items = new ArrayList<ReplyHolder>();
	int layoutId;
	Context context;
	

	public ComplaintAdapter(Context context, int layoutId,
			ArrayList<ReplyHolder> items) {

		super(context, layoutId, items);
		this.layoutId = layoutId;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {

		View v = cv;
		ComplaintViewHolder holder = null;

		// Only a fresh row needs inflation and view lookups; a recycled row already carries its
		// holder in the tag.
		if (v == null) {

			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);

			holder = new ComplaintViewHolder();

			holder.complaintId = (TextView) v.findViewById(R.id.c_id);
			holder.complaintType = (TextView) v.findViewById(R.id.c_type);
			holder.date = (TextView) v.findViewById(R.id.cdate);
			holder.description = (TextView) v.findViewById(R.id.description);
			holder.status = (TextView) v.findViewById(R.id.status);
			holder.reply = (TextView) v.findViewById(R.id.reply);
			
			v.setTag(holder);
		} else {

			holder = (ComplaintViewHolder) v.getTag();
		}

		ReplyHolder item = items.get(position);
 
		holder.complaintId.setText(item.getComplaintId());
		holder.complaintType.setText(item.getComplaintType());
		
		// The label is joined with no space after the colon, so a description of "Late" shows as
		// "Description :Late".
		holder.description.setText("Description :"+item.getDescription());
		holder.date.setText(item.getDate());
		holder.reply.setText("Reply :"+item.getReply());
		// The comparison ignores case: "pending" gets blue, "Completed" green and "REJECTED" red,
		// and any other value leaves the text color unchanged. getStatus must not return null at
		// this point.
		if (item.getStatus().equalsIgnoreCase("PENDING")) {

			holder.status.setTextColor(Color.BLUE);
		} else if (item.getStatus().equalsIgnoreCase("COMPLETED")) {

			holder.status.setTextColor(Color.GREEN);
		} else if (item.getStatus().equalsIgnoreCase("REJECTED")) {

			holder.status.setTextColor(Color.RED);
		}

		holder.status.setText(item.getStatus());
		
 

		return v;
	}

	static class ComplaintViewHolder
	{
		TextView complaintId, complaintType;
		TextView description, status,date,reply;
	}
}
