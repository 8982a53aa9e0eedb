/*
 * Feeds strings to a spinner whose first entry is a hint, graying that row in the drop-down list
 * and drawing every other row black.
 */
package com.norvalia.CustomSpinners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class CustomSpinnerAdapter extends
        ArrayAdapter<String> {

    final CustomSpinner customSpinner;

    CustomSpinnerAdapter(CustomSpinner spinner, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.customSpinner = spinner;

    }

    // The first entry acts as a hint and cannot be selected
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getDropDownView(int position,
                                View convertView,
                                ViewGroup parent) {

        View mView = super.getDropDownView(position, convertView, parent);
        // The cast needs the textViewResourceId layout to be a bare TextView; both branches set a
        // colour because convertView may be a recycled row last painted for another position.
        TextView mTextView = (TextView) mView;
        if (position == 0) {
            mTextView.setTextColor(Color.GRAY);
        } else {
            mTextView.setTextColor(Color.BLACK);
        }
        return mView;
    }

}
