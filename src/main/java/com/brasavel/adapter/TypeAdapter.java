package com.brasavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.TypeItem;
import com.brasavel.R;

import java.util.ArrayList;

/**
 * Spinner adapter that shows each TypeItem's type name.
 */
public class TypeAdapter extends ArrayAdapter<TypeItem> {
    private Context context;
    ArrayList<TypeItem> items = null;
    int layoutRes;

    public TypeAdapter(Context context, int resource,
                       ArrayList<TypeItem> objects) {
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

    /**
     * A new view is inflated on every call; cnvtView is not reused.
     */
    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

        LayoutInflater inflater = (LayoutInflater)getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = inflater.inflate(layoutRes, prnt, false);
        TypeViewHolder viewholder = new TypeViewHolder();
        viewholder.label =
                (TextView)mySpinner.findViewById(R.id.desc);

        TypeItem type = items.get(pos);
        viewholder.label.setText(type.getTypeName());

        return mySpinner;
    }




    static class TypeViewHolder {
        TextView label;
    }

}
