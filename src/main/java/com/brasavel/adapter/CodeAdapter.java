/*
 * Both getView and getDropDownView go through getCustomView, so the closed spinner and its
 * dropdown rows look the same. Each call inflates a new row from the layout given to the
 * constructor and writes the DthItem at that position into its R.id.desc TextView.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.common.DthItem;
import com.brasavel.R;

import java.util.ArrayList;

/**
 * Spinner adapter that shows each DthItem's name.
 */
public class CodeAdapter extends ArrayAdapter<DthItem> {
    private Context context;
    /**
     * Kept by reference; getCustomView indexes it directly, so pos must be below its size.
     */
    ArrayList<DthItem> items = null;
    int layoutRes;

    public CodeAdapter(Context context, int resource,
                       ArrayList<DthItem> objects) {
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
        // cnvtView is ignored, so every call inflates a new row; attachToRoot false leaves
        // attaching the row to the spinner.
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        // The holder is never set as a view tag, so it only groups this call's lookup.
        CodeViewHolder viewholder = new CodeViewHolder();
        // The layout must have a TextView with id desc, or findViewById returns null and setText
        // throws.
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.desc);

        DthItem code = items.get(pos);
        viewholder.label.setText(code.getName());

        return mySpinner;
    }

    static class CodeViewHolder {
        TextView label;
    }

}
