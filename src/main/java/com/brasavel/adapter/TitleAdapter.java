/*
 * Spinner adapter for StateItems that shows each item's state name. It inflates a new row for
 * every call and borrows StateAdapter's holder type.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.StateItem;
import com.brasavel.R;

import java.util.ArrayList;

public class TitleAdapter extends ArrayAdapter<StateItem> {
    private Context context;
    /**
     * Held by reference and indexed directly, so pos must be within its size.
     */
    ArrayList<StateItem> items = null;
    int layoutRes;

    public TitleAdapter(Context context, int resource,
                        ArrayList<StateItem> objects) {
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
        // The passed cnvtView is ignored; each row is newly inflated.
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        StateAdapter.StateViewHolder viewholder = new StateAdapter.StateViewHolder();
        // The layout must hold a TextView with id desc, or setText throws on null.
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.desc);

        StateItem state = items.get(pos);
        viewholder.label.setText(state.getStateName());
        return mySpinner;
    }

}
