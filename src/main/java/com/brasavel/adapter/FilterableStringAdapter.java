/*
 * An ArrayAdapter of strings with a case-insensitive substring filter. originalItems is what the
 * adapter shows, read by getCount and getItem, and ArrayAdapter's getView reaches it through the
 * overridden getItem. filteredItems is the full set copied at construction, and each filter pass
 * searches it. publishResults swaps the result in as the shown list.
 */
package com.brasavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Locale;

public class FilterableStringAdapter extends ArrayAdapter<String> implements Filterable {
    
    /**
     * Created on the first getFilter call and reused for every later one.
     */
    private StringFilter filter;
    
    /**
     * The list on display; it starts as the caller's own list and is replaced by each filter
     * result.
     */
    private ArrayList<String> originalItems;
    
    /**
     * Copy of the starting strings; every pass searches this full set rather than the last result,
     * so widening a query brings items back.
     */
    private ArrayList<String> filteredItems;
    
    
    public FilterableStringAdapter(Context context, int layout, int id, ArrayList<String> strings) {
        super(context, layout, id, strings);
        
        originalItems = strings;
        filteredItems = new ArrayList<>(strings);
    }
    
    
    @Override
    public int getCount() {
        return originalItems.size();
    }
    
    @Override
    public String getItem(int i) {
        return originalItems.get(i);
    }
    
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new StringFilter();
        }
        
        return filter;
    }
    
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return super.getView(position, view, parent);
    }
    
    
    private class StringFilter extends Filter {
        
        /**
         * Guards the list copies made on the Filter's background thread.
         */
        private final Object lock = new Object();
        
        
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            
            // Initiate our filtered list if we need to
            if (filteredItems == null) {
                synchronized (lock) {
                    filteredItems = new ArrayList<>(originalItems);
                }
            }
            
            // No prefix is sent to filter by so we're going to send back a copy of the full list
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    // An empty or null query returns a copy of the full set, which restores every
                    // item.
                    ArrayList<String> list = new ArrayList<>(filteredItems);
                    results.values = list;
                    results.count = list.size();
                }
                
            } else {
                // Compare lower case strings
                String prefixString = prefix.toString().toLowerCase(Locale.getDefault());
                
                // Local to here so we're not changing actual array
                ArrayList<String> items = filteredItems;
                
                final int count = items.size();
                final ArrayList<String> newItems = new ArrayList<>(count);
                
                String item;
                for (int i = 0; i < count; i++) {
                    item = items.get(i);
                    
                    // Matches anywhere in the string, lower-cased in the default locale: query
                    // "ab" keeps "Cab" and "Abe" but drops "Ba".
                    if (item.toLowerCase(Locale.getDefault()).contains(prefixString)) {
                        newItems.add(item);
                    }
                }
                
                // Set and return
                results.values = newItems;
                results.count = newItems.size();
            }
            
            return results;
        }
        
        
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence prefix, FilterResults results) {
            if (results.values != null) {
                // The shown list becomes the result; null values give an empty list.
                originalItems = (ArrayList<String>) results.values;
            } else {
                originalItems = new ArrayList<>();
            }
            
            // An empty result invalidates the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
        
    }
    
}
