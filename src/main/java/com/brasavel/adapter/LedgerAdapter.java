/*
 * Binds LedgerItem entries to ledger rows showing particulars, date, credit, debit and balance,
 * using the text each item supplies. A row is inflated on first use and its five TextViews are
 * cached in a LedgerViewHolder kept as the view's tag. Recycled rows reuse that holder, so binding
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

import com.norvalia.model.LedgerItem;
import com.brasavel.R;

import java.util.ArrayList;

public class LedgerAdapter extends ArrayAdapter<LedgerItem> {
	ArrayList<LedgerItem> items = new ArrayList<LedgerItem>();
	int layoutId;
	Context context;

	public LedgerAdapter(Context context, int layoutId, ArrayList<LedgerItem> items) {

		super(context, layoutId, items);
		this.layoutId = layoutId;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {

		View v = cv;
		LedgerViewHolder holder = null;

		if (v == null) {

			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);

			holder = new LedgerViewHolder();

			holder.particulars = (TextView) v.findViewById(R.id.particulars);
			holder.date = (TextView) v.findViewById(R.id.trndate);
			holder.credit = (TextView) v.findViewById(R.id.credit);
			holder.debit = (TextView) v.findViewById(R.id.debit);
			holder.balance = (TextView) v.findViewById(R.id.bal);

			v.setTag(holder);
		} else {
			holder = (LedgerViewHolder) v.getTag();
		}
		// Items are read by position from the constructor's list. Every field is overwritten on
		// each bind, so nothing from a recycled row's previous item survives.
		LedgerItem item = items.get(position);

		holder.particulars.setText(item.getParticulars());
		holder.date.setText(item.getDate());
		holder.credit.setText(item.getCredit());
		holder.debit.setText(item.getDebit());
		holder.balance.setText(item.getBalance());

		return v;
	}

	static class LedgerViewHolder {

		TextView particulars;
		TextView date;
		TextView credit, debit, balance;

	}
}
