package com.brasavel.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * List of news or notification texts, one per row; the row layout is a single TextView.
 */
public class NewsTickerAdapter extends ArrayAdapter<String> {

    public NewsTickerAdapter(Context context, int layoutResourceId, ArrayList<String> news) {
        super(context, layoutResourceId, news);
    }
}
