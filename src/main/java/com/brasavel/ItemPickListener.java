/*
 * Fills the Prepaid screen's amount field from the item tapped in a list dialog, then closes that
 * dialog. The tapped position indexes the list given at construction, so that list must be in the
 * same order as the shown adapter.
 */
package com.brasavel;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norvalia.model.ResultItem;

import java.util.ArrayList;

class ItemPickListener implements AdapterView.OnItemClickListener {

    final Prepaid activity;
    final ArrayList items;
    final Dialog dialog;

    ItemPickListener(Prepaid prepaid, ArrayList arrayList, Dialog dialog) {
        this.activity = prepaid;
        this.items = arrayList;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        EditText editText = activity.amountField;
        // The list is raw, so each element must be a ResultItem or this cast throws.
        ResultItem resultItem = (ResultItem) items.get(n);
        editText.setText(resultItem.getAmount());
        dialog.dismiss();
    }
}
