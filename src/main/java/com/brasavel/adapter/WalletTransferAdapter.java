/*
 * Binds TransactionRecord entries to wallet transfer rows showing order date, amount and payment
 * mode, then the transfer date, amount, from-name and wallet. It reads the same record type as
 * WalletTransactionAdapter but fills seven views, with from-name in place of the by and status
 * fields. Rows are inflated once, their views are cached in a WalletTransferViewHolder set as the
 * tag, and recycled rows reuse it.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.TransactionRecord;
import com.brasavel.R;

import java.util.ArrayList;
import java.util.List;

public class WalletTransferAdapter extends ArrayAdapter<TransactionRecord>{
	private List<TransactionRecord> items;
	private Context context;
	int layoutId;

	public WalletTransferAdapter(Context context, int layoutId, ArrayList<TransactionRecord> items)
	{
		super(context, layoutId, items);
		this.items = items;
		this.context = context;
		this.layoutId = layoutId;
	}
	
	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		
		
		View v = cv;
		WalletTransferViewHolder holder = null;
		
		if (v == null) {

			// The context must be an Activity; any other context fails this cast.
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);

			holder = new WalletTransferViewHolder();

			holder.date = (TextView) v.findViewById(R.id.o_date);
			holder.amount = (TextView) v.findViewById(R.id.o_amount);
			holder.paymentMode = (TextView) v.findViewById(R.id.pmode);
			holder.transferDate = (TextView) v.findViewById(R.id.tdate);
			holder.transferAmount = (TextView) v.findViewById(R.id.tamount);
			holder.fromName = (TextView) v.findViewById(R.id.fname);
			holder.transferWallet = (TextView) v.findViewById(R.id.twallet);
			
			
			v.setTag(holder);
		} else {
			holder = (WalletTransferViewHolder) v.getTag();
		}
		// Every field is rewritten on each bind, so a recycled row shows only the current record.
		// The position must lie within the constructor's list.
		TransactionRecord item = items.get(position);
		
		holder.date.setText(item.getDate());
		holder.amount.setText(item.getAmount());
		holder.paymentMode.setText(item.getPaymentMode());
		holder.transferDate.setText(item.getTransferDate());
		holder.transferAmount.setText(item.getTransferAmount());
		holder.fromName.setText(item.getFromName());
		holder.transferWallet.setText(item.getTransferWallet());
		return v;
	}
	
	static class WalletTransferViewHolder
	{
		TextView date, amount, paymentMode, transferDate, transferAmount, fromName, transferWallet;
	}
	
}
