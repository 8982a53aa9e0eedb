/*
 * Binds TransactionRecord entries to wallet transaction rows showing order date, amount and
 * payment mode, plus the transfer fields (date, amount, by, wallet and status). A row is inflated
 * only when no recycled view is given. Its eight TextViews are cached in a
 * WalletTransactionViewHolder kept as the tag, so recycled rows skip the lookups and only have
 * their text replaced.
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

public class WalletTransactionAdapter extends ArrayAdapter<TransactionRecord> {
	private List<TransactionRecord> items;
	private Context context;
	int layoutId;

	public WalletTransactionAdapter(Context context, int layoutId,
			ArrayList<TransactionRecord> items) {
		super(context, layoutId, items);
		this.items = items;
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {

		View v = cv;
		WalletTransactionViewHolder holder = null;

		if (v == null) {

			// The context must be an Activity for this cast to succeed.
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);

			holder = new WalletTransactionViewHolder();

			holder.date = (TextView) v.findViewById(R.id.o_date);
			holder.amount = (TextView) v.findViewById(R.id.o_amount);
			holder.paymentMode = (TextView) v.findViewById(R.id.pmode);
			holder.transferDate = (TextView) v.findViewById(R.id.tdate);
			holder.transferAmount = (TextView) v.findViewById(R.id.tamount);
			holder.transferBy = (TextView) v.findViewById(R.id.tby);
			holder.transferWallet = (TextView) v.findViewById(R.id.twallet);
			holder.transferStatus = (TextView) v.findViewById(R.id.tstatus);

			v.setTag(holder);
		} else {
			holder = (WalletTransactionViewHolder) v.getTag();
		}
		// The position must be within the constructor's list. Every field is rewritten on each
		// bind, so no text from the row's earlier item remains.
		TransactionRecord item = items.get(position);

		holder.date.setText(item.getDate());
		holder.amount.setText(item.getAmount());
		holder.paymentMode.setText(item.getPaymentMode());
		holder.transferDate.setText(item.getTransferDate());
		holder.transferAmount.setText(item.getTransferAmount());
		holder.transferBy.setText(item.getTransferBy());
		holder.transferWallet.setText(item.getTransferWallet());
		holder.transferStatus.setText(item.getTransferStatus());
		return v;
	}

	static class WalletTransactionViewHolder {
		TextView date, amount, paymentMode, transferDate, transferAmount,
				transferBy, transferWallet, transferStatus;
	}

}
