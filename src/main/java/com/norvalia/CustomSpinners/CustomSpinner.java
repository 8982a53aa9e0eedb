package com.norvalia.CustomSpinners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner whose first entry is a greyed hint that cannot be selected (see CustomSpinnerAdapter).
 */
public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Puts the hint first, then the items.
    public void setItems(String[] items, String hint) {
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, getContext(), android.R.layout.simple_spinner_item);
        adapter.add(hint);
        adapter.addAll(items);
        setAdapter(adapter);
    }
}
