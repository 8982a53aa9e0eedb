/*
 * Shows member records in a filterable list whose visible rows come from filteredItems, not from
 * the list given to ArrayAdapter. FirmFilter builds each result set off the UI thread: it asks
 * BaseActivity.loadMembers for a non-empty query, or copies every stored member for an empty one.
 * publishResults then replaces filteredItems and redraws. Until a filter pass publishes, getCount
 * is zero and nothing shows.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.model.MemberRecord;
import com.brasavel.BaseActivity;
import com.brasavel.R;

import java.util.ArrayList;

public class FirmAdapter extends ArrayAdapter<MemberRecord> {

    private Context context;
    /**
     * The full member list, copied into the results whenever the query is empty.
     */
    private final ArrayList<MemberRecord> allItems;
    private int layoutResId;
    /**
     * The rows actually shown; getCount and getItem read only this list.
     */
    private ArrayList<MemberRecord> filteredItems = new ArrayList<MemberRecord>();
    BaseActivity baseActivity;

    static class FirmViewHolder {
        TextView firmName;
        TextView mobileNo;
        TextView firmCode;
    }

    public FirmAdapter(Context context, int layoutResId, ArrayList<MemberRecord> allItems) {
        super(context, layoutResId, allItems);

        this.context = context;
        this.allItems = allItems;
        this.layoutResId = layoutResId;
        this.baseActivity = new BaseActivity();
    }


    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new FirmFilter with its own suggestions list.
        return new FirmFilter(this, allItems);
    }

    @Override
    public MemberRecord getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        FirmViewHolder viewHolder = null;
        // Any exception while inflating or binding is printed, and the row view is returned as it
        // stands.
        try {
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(context);
                view = li.inflate(layoutResId, parent, false);

                viewHolder = new FirmViewHolder();
                viewHolder.firmName = (TextView) view.findViewById(R.id.a_firm);
                viewHolder.mobileNo = (TextView) view.findViewById(R.id.a_mobno);
                viewHolder.firmCode = (TextView) view.findViewById(R.id.a_mcode);

                view.setTag(viewHolder);

            } else {
                view = convertView;
                viewHolder = (FirmViewHolder) view.getTag();
            }

            MemberRecord item = filteredItems.get(position);

            // A null record leaves the recycled row's old text in place.
            if (item != null) {
                viewHolder.firmName.setText(item.getFirmName());
                viewHolder.mobileNo.setText(item.getMobileNo());
                viewHolder.firmCode.setText(item.getMemberCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class FirmFilter extends Filter {

        FirmAdapter adapter;
        ArrayList<MemberRecord> originalItems;
        /**
         * Rebuilt on each filtering pass; the copy made in the constructor is discarded by the
         * first pass.
         */
        ArrayList<MemberRecord> suggestions;

        public FirmFilter(FirmAdapter adapter, ArrayList<MemberRecord> originalItems) {
            this.adapter = adapter;
            this.originalItems = originalItems;
            this.suggestions = new ArrayList<MemberRecord>(originalItems);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Started afresh so an empty query fills the list with a copy of all members rather
            // than adding to old results.
            suggestions = new ArrayList<MemberRecord>();

            FilterResults filterResults = new FilterResults();

            if (constraint != null && constraint.length() != 0) {
                // A non-empty query such as "ab" replaces the suggestions with whatever
                // loadMembers returns for that text and the context.
                suggestions = baseActivity.loadMembers(context, constraint.toString());
            } else {
                suggestions.addAll(originalItems);
            }

            filterResults.values = suggestions;
            filterResults.count = suggestions.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled, and the change is announced even with zero results.
            adapter.filteredItems.clear();

            if (results != null && results.count > 0) {
                // results.values is cast back to the member list that performFiltering stored.
                adapter.filteredItems.addAll((ArrayList<MemberRecord>) results.values);
            }
            adapter.notifyDataSetChanged();

        }
    }
}
