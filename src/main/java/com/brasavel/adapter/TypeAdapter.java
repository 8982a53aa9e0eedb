/*
 * Spinner adapter whose closed and dropdown views both come from getCustomView. That method
 * inflates a new row from the constructor's layout and writes the DthOffer's name at that position
 * into R.id.desc.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.data.DthOffer;
import com.brasavel.R;

import java.util.ArrayList;

/**
 * Spinner adapter that shows each DthOffer's name.
 */
public class TypeAdapter extends ArrayAdapter<DthOffer> {
    private Context context;
    /**
     * Shared with the superclass and read by index, so pos must lie within its size.
     */
    ArrayList<DthOffer> items = null;
    int layoutRes;

    public TypeAdapter(Context context, int resource,
                       ArrayList<DthOffer> objects) {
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
        // cnvtView is never used; every call inflates a fresh row and leaves attaching it to the
        // spinner.
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        // The holder is not stored as a tag and exists only for this call.
        TypeViewHolder viewholder = new TypeViewHolder();
        // Requires a TextView with id desc in the layout, or findViewById returns null and setText
        // throws.
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.desc);

        DthOffer type = items.get(pos);
        viewholder.label.setText(type.getName());

        return mySpinner;
    }




    static class TypeViewHolder {
        TextView label;
    }

}
