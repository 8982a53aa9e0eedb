/*
 * Binds MoneyOrder entries to outstanding-balance rows showing firm, member code and the received,
 * refill, debit and outstanding values as text. A row is inflated only when no recycled view is
 * given. Its six TextViews are cached in an OutstandingViewHolder set as the tag and reused on
 * later binds.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.data.MoneyOrder;
import com.brasavel.R;

import java.util.ArrayList;

public class OutstandingAdapter extends ArrayAdapter<MoneyOrder> {
	ArrayList<MoneyOrder> items = new ArrayList<MoneyOrder>();
	int layoutId;
	Context context;

	public OutstandingAdapter(Context context, int layoutId, ArrayList<MoneyOrder> items) {

		super(context, layoutId, items);
		this.layoutId = layoutId;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {

		View v = cv;
		OutstandingViewHolder holder = null;

		if (v == null) {

			// Requires an Activity context for its layout inflater; any other context fails the
			// cast.
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);

			holder = new OutstandingViewHolder();

			holder.firm = (TextView) v.findViewById(R.id.firm);
			holder.receivedValue = (TextView) v.findViewById(R.id.receivedValue);
			holder.refillValue = (TextView) v.findViewById(R.id.refillValue);
			holder.debitValue = (TextView) v.findViewById(R.id.debitvalue);
			holder.memberCode = (TextView) v.findViewById(R.id.mcode);
			holder.outstandingValue = (TextView) v.findViewById(R.id.outstandingValue);

			v.setTag(holder);
		} else {
			holder = (OutstandingViewHolder) v.getTag();
		}
		// Each bind overwrites all six fields, so a recycled row shows only the current item's
		// values. The position must lie within the constructor's list.
		MoneyOrder item = items.get(position);

		holder.firm.setText(item.getFirm());
		holder.receivedValue.setText(item.getReceivedValue());
		holder.refillValue.setText(item.getRefillValue());
		holder.debitValue.setText(item.getDebitValue());
		holder.outstandingValue.setText(item.getOutstanding());
		holder.memberCode.setText(item.getMemberCode());

		return v;
	}

	static class OutstandingViewHolder {

		TextView firm;
		TextView receivedValue;
		TextView refillValue, debitValue, outstandingValue, memberCode;

	}
}
