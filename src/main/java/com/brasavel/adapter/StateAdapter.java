/*
 * Spinner adapter for GroupItems that shows each item's pattern name. Every call, closed or
 * dropdown, inflates a new row from the constructor's layout and fills R.id.desc.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.GroupItem;
import com.brasavel.R;

import java.util.ArrayList;

public class StateAdapter extends ArrayAdapter<GroupItem> {
    private Context context;
    /**
     * Kept by reference and read by index, so positions must stay inside its size.
     */
    ArrayList<GroupItem> items = null;
    int layoutRes;

    public StateAdapter(Context context, int resource,
                        ArrayList<GroupItem> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.layoutRes = resource;
    }

    @Override
    public View getDropDownView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

        LayoutInflater inflater = (LayoutInflater)getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // cnvtView is never reused, so a new row is inflated every time.
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        StateViewHolder viewholder = new StateViewHolder();
        // The layout needs a TextView with id desc, or label is null and setText throws.
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.desc);

        GroupItem state = items.get(pos);
        viewholder.label.setText(state.getPatternName());

        return mySpinner;
    }

    /**
     * Package-visible, so TitleAdapter and ToggleTextAdapter build their rows with it as well; it
     * is never set as a view tag.
     */
    static class StateViewHolder {
        TextView label;
    }
}
