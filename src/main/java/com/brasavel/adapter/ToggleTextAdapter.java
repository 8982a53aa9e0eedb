/*
 * Spinner adapter for GroupItems that shows either the pattern name or the pattern id. The
 * constructor's flag picks which, and that choice applies to every row in both views. Rows are
 * inflated fresh on each call.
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

public class ToggleTextAdapter extends ArrayAdapter<GroupItem> {
    private Context context;
    ArrayList<GroupItem> items = null;
    int layoutRes;
    /**
     * True shows getPatternName, false shows getPatternId; it is set once in the constructor.
     */
    boolean useFirstField;

    public ToggleTextAdapter(Context context, int resource,
                             ArrayList<GroupItem> objects, boolean useFirstField) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.layoutRes = resource;
        this.useFirstField = useFirstField;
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
        // cnvtView is ignored, so each call inflates a new row.
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        StateAdapter.StateViewHolder viewholder = new StateAdapter.StateViewHolder();
        // The layout must contain a TextView with id desc, or label is null and setText throws.
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.desc);

        GroupItem state = items.get(pos);

        if (useFirstField){
            viewholder.label.setText(state.getPatternName());
        } else  {
            viewholder.label.setText(state.getPatternId());
        }

        return mySpinner;
    }

}
