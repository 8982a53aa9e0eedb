/*
 * Shows voucher entries with number, firm, date, reference, amount and remarks, plus a cancel icon
 * that starts the delete flow through DeleteClickListener. The adapter shares its context, item
 * list and dialog builder with the delete listeners, which remove a confirmed voucher from items
 * and call notifyDataSetChanged.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.model.VoucherItem;
import com.brasavel.R;

import java.util.ArrayList;

public class VoucherAdapter extends ArrayAdapter<VoucherItem> {

    Context context;
    /**
     * Set by DeleteClickListener on each cancel tap to build the confirmation dialog.
     */
    AlertDialog.Builder dialogBuilder;
    int layoutResId;
    VoucherItem current;
    /**
     * The constructor replaces this empty list with its argument, which is also the list handed to
     * ArrayAdapter, so removals from items show after notifyDataSetChanged.
     */
    ArrayList<VoucherItem> items = new ArrayList<VoucherItem>();
    VoucherViewHolder holder = null;


    public VoucherAdapter(Context context, int layoutResourceId, ArrayList<VoucherItem> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The cast requires the context to be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new VoucherViewHolder();
            holder.voucherNo = (TextView) convertView.findViewById(R.id.voucherNo);
            holder.firmName = (TextView) convertView.findViewById(R.id.firmname);
            holder.voucherDate = (TextView) convertView.findViewById(R.id.vdate);
            holder.referenceNo = (TextView) convertView.findViewById(R.id.refNo);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            holder.remarks = (TextView) convertView.findViewById(R.id.remarks);
            holder.cancelButton = (ImageView) convertView.findViewById(R.id.cancel_voucher);
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder) convertView.getTag();
        }

        // current holds the row most recently bound and is replaced on each getView call.
        current = items.get(position);
        holder.voucherNo.setText(current.getVoucherNo());
        holder.firmName.setText(current.getFirmName());
        holder.voucherDate.setText(current.getVoucherDate());
        holder.referenceNo.setText(current.getReferenceNo());
        holder.amount.setText(current.getAmount());
        holder.remarks.setText(current.getRemarks());
        // A fresh listener on each bind ties the delete action to this position.
        holder.cancelButton.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }


    static class VoucherViewHolder {
        ImageView cancelButton;
        TextView voucherNo;
        TextView firmName;
        TextView voucherDate;
        TextView referenceNo;
        TextView amount;
        TextView remarks;
    }
}
