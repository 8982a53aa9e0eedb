/*
 * Binds each ResultItem of a list to a row showing its amount and description. getView inflates
 * the row layout only when the list offers no recycled view, and stores the two looked-up
 * TextViews in a holder set as the view's tag. Later calls read that holder back, so each bind
 * only sets text.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.model.ResultItem;
import com.brasavel.R;

import java.util.ArrayList;

public class AmountDescriptionAdapter extends ArrayAdapter<ResultItem> {
	
	ArrayList<ResultItem> items = null;

	int layoutId;
	Context context;
	AmountDescriptionViewHolder holder = null;
	private BasePage basePage;
	
	public AmountDescriptionAdapter(Context context, int layoutId,
                                    ArrayList<ResultItem> items) {
		
		super(context, layoutId, items);
		this.layoutId = layoutId;
		this.context = context;
		this.items = items;
		basePage = new BasePage();
	}
	@Override
	public ResultItem getItem(int position) {
		
		// Reads from the list passed to the constructor, so a position outside 0..size-1 throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}
	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		
		View v = cv;
        if (v == null) {
			// The context must be an Activity, otherwise this cast throws ClassCastException.
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);
			
			holder = new AmountDescriptionViewHolder();
			
			holder.amount = (TextView) v.findViewById(R.id.amount);
			holder.description = (TextView) v.findViewById(R.id.description);
			
			v.setTag(holder);
		} else {
			
			holder = (AmountDescriptionViewHolder) v.getTag();
		}
		
		ResultItem item = items.get(position);
		
		holder.amount.setText(item.getAmount());
		holder.description.setText(item.getDescription());
     
		return v;
	}
	
	public static class AmountDescriptionViewHolder
	{
		TextView amount;
		TextView description;
	}
}
