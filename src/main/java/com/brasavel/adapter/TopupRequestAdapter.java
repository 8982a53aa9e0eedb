/*
 * Feeds an expandable list in which each TopupProduct is a group row showing amount and firm. Each
 * of its child TopupResult entries is a detailed row with a top-up button and a receipt download
 * button. The group list, context and current group and child positions are static, so every
 * instance and the click listeners share the values from the last constructor call and the last
 * tap.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.model.TopupProduct;
import com.norvalia.model.TopupResult;
import com.brasavel.BaseActivity;
import com.brasavel.R;
import com.brasavel.TopupRequestList;

import java.util.ArrayList;

public class TopupRequestAdapter extends BaseExpandableListAdapter {

    static ArrayList<TopupProduct> groups;
    static Context context;
    static int groupPosition, childPosition;
    TopupResult selectedChild;
    BaseActivity activity;




    /**
     * Leaves the static group list and context as they were, and leaves activity null.
     */
    public TopupRequestAdapter() {
    }

    public TopupRequestAdapter(Context context, ArrayList<TopupProduct> groups) {
        // Assigning through this still writes the static fields, replacing the groups and context
        // for all instances.
        this.context = context;
        this.groups = groups;
        activity = new BaseActivity();
    }

    /**
     * Removes by index at the position a click listener last stored; because groupPosition is an
     * int, the remove(int) overload is used. The screen's static refreshAdapter then redraws the
     * list.
     */
    public void removeCurrentGroup() {
        groups.remove(groupPosition);
        TopupRequestList.refreshAdapter();
    }

    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    static class ChildViewHolder {

        TextView orderId;
        TextView amount;
        TextView operatorCode;
        TextView topupAmount;
        TextView bankValue;
        TextView paymentMode;
        TextView discountPercent;
        TextView discountRs;
        TextView date;
        TextView wallet;
        Button topupButton;
        Button downloadButton;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call and all views are looked up again, so a recycled
        // row's tag is never used.
        ChildViewHolder holder = new ChildViewHolder();

        // Overwritten with whichever child was bound last, independent of any tap.
        selectedChild = (TopupResult) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trl_child_item, parent, false);
        }

        holder.orderId = (TextView) convertView.findViewById(R.id.trl_oid);
        holder.amount = (TextView) convertView.findViewById(R.id.trl_amount);
        holder.operatorCode = (TextView) convertView.findViewById(R.id.trl_mcode);
        holder.topupAmount = (TextView) convertView.findViewById(R.id.trl_topup);
        holder.bankValue = (TextView) convertView.findViewById(R.id.trl_bankValue);
        holder.paymentMode = (TextView) convertView.findViewById(R.id.trl_pmode);
        holder.discountPercent = (TextView) convertView.findViewById(R.id.trl_discper);
        holder.discountRs = (TextView) convertView.findViewById(R.id.trl_discrs);
        holder.date = (TextView) convertView.findViewById(R.id.trl_date);
        holder.topupButton = (Button) convertView.findViewById(R.id.btntopup);
        holder.wallet = (TextView) convertView.findViewById(R.id.trl_wallet);
        holder.downloadButton = (Button) convertView.findViewById(R.id.download_receipt);


        holder.orderId.setText(selectedChild.getOrderId());
        holder.amount.setText(selectedChild.getAmount());
        holder.operatorCode.setText(selectedChild.getOperatorCode());
        holder.topupAmount.setText(selectedChild.getTopupAmount());
        holder.bankValue.setText(selectedChild.getBankValue());
        holder.paymentMode.setText(selectedChild.getPaymentMode());
        // For a discount percent of 5 and a discount of 12, the row shows "5%" and "Rs. 12".
        holder.discountPercent.setText(selectedChild.getDiscountPercent() + "%");
        holder.discountRs.setText("Rs. " + selectedChild.getDiscountRs());
        holder.date.setText(selectedChild.getDate());
        holder.wallet.setText(selectedChild.getWallet());
        // Receipt flag 0 hides the download button and any other value shows it. Both branches
        // run, so recycled rows are reset.
        if (selectedChild.getReceiptFlag() == 0) {
            holder.downloadButton.setVisibility(View.GONE);
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE);
        }

        // Both listeners are recreated on every bind with this row's final positions, so a
        // recycled row's buttons act on the row now shown.
        holder.topupButton.setOnClickListener(new ItemClickListener(this, groupPosition, childPosition));

        holder.downloadButton.setOnClickListener(new TopupReceiptClickListener(this, groupPosition, childPosition));

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    static class GroupViewHolder {

        TextView amount;
        TextView firm;
    }

    /**
     * Shows the amount with an "Rs. " prefix and the firm; like the child rows, it builds a new
     * holder and looks up its views on every call.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TopupProduct group = (TopupProduct) getGroup(groupPosition);
        GroupViewHolder holder = new GroupViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trl_default_item, parent, false);
        }
        holder.amount = (TextView) convertView.findViewById(R.id.trl_amount);
        holder.firm = (TextView) convertView.findViewById(R.id.trl_firm);

        holder.amount.setText("Rs. " + group.getAmount());
        holder.firm.setText(group.getFirm());

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows report as not selectable; their actions run through the button listeners set in
     * getChildView.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
