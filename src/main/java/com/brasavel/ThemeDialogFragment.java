/*
 * Lists the home-grid themes. A tap saves the chosen name as the one row of the theme table (read
 * back at login), sets AppConstants.themeName and rebuilds the grid's service list with that
 * theme's icons, then closes the dialog. LoginPage.buildServiceList knows the three named themes;
 * any other name, such as "Default", gives the default icons.
 */
package com.brasavel;

import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.LoginPage;

public class ThemeDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    ListView themeList;
    String[] themes = {"Default", "Theme Red", "Theme Blue", "Theme Yellow"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customdialoglayout, null, false);
        themeList = (ListView) view.findViewById(R.id.dialoglist);
        getDialog().setTitle(R.string.changetheme);
        themeList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, themes));
        themeList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        Cursor cursor = dbHelper.selectAll(DatabaseHelper.themeTable);
        if (cursor != null && cursor.getCount() > 0) {
            dbHelper.updateTheme(themes[position]);
        } else {
            dbHelper.insertTheme(themes[position]);
        }
        if (cursor != null) {
            cursor.close();
        }
        AppConstants.themeName = themes[position];
        LoginPage.initServiceMaps();
        LoginPage.buildServiceList();
        getDialog().dismiss();
    }
}
