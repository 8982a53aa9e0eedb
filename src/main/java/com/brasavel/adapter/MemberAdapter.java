/*
 * Binds MemberInfo entries to member rows showing firm, name, code, mobile number, commission,
 * balance and, for user type 2, a separate balance row. It follows the recycled-row pattern,
 * caching the looked-up views in a MemberViewHolder set as the row's tag. The user type is read
 * from the static ApiResponse each time a decision depends on it.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberInfo;
import com.brasavel.R;

import java.util.ArrayList;

public class MemberAdapter extends ArrayAdapter<MemberInfo> {

    ArrayList<com.norvalia.model.MemberInfo> items = new ArrayList<com.norvalia.model.MemberInfo>();
    int layoutId;
    Context context;

    public MemberAdapter(Context context, int layoutId, ArrayList<MemberInfo> items) {

        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {

        View v = cv;
        MemberViewHolder holder = null;
        if (v == null) {

            LayoutInflater vi = ((Activity) context).getLayoutInflater();
            v = vi.inflate(layoutId, parent, false);

            holder = new MemberViewHolder();

            holder.firmName = (TextView) v.findViewById(R.id.firmname);
            holder.memberName = (TextView) v.findViewById(R.id.membername);
            holder.memberCode = (TextView) v.findViewById(R.id.membercode);
            holder.mobileNo = (TextView) v.findViewById(R.id.mobNo);
            holder.discount = (TextView) v.findViewById(R.id.discount);
            holder.balance = (TextView) v.findViewById(R.id.balance);
            holder.dmrBalance = (TextView) v.findViewById(R.id.dmr_bal);
            holder.dmrRow = (TableRow) v.findViewById(R.id.dmr_row);
            // Visibility is decided only when the row is inflated, so a recycled row keeps the
            // setting it got when it was created. User type 2 shows the row and every other type
            // hides it.
            holder.dmrRow.setVisibility((ApiResponse.getUserType() == 2)? View.VISIBLE: View.GONE);

            v.setTag(holder);
        } else {

            holder = (MemberViewHolder) v.getTag();
        }

        com.norvalia.model.MemberInfo item = items.get(position);

        holder.firmName.setText(item.getFirmName());
        holder.memberCode.setText(item.getMemberCode());
        holder.memberName.setText(item.getMemberName());
        holder.mobileNo.setText(item.getMobileNumber());
        // The view named discount is filled from getCommission.
        holder.discount.setText(item.getCommission());
        holder.balance.setText(item.getBalance());
        // The balance text is set only for user type 2; for other types the hidden row's text is
        // left untouched.
        if(ApiResponse.getUserType() == 2){
            holder.dmrBalance.setText(item.getDmrBalance());
        }
        return v;
    }

    static class MemberViewHolder {

        TextView firmName;
        TextView memberCode;
        TextView memberName;
        TextView discount;
        TextView balance,mobileNo,dmrBalance;
        TableRow dmrRow;
    }
}
