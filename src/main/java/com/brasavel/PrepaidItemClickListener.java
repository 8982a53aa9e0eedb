/*
 * When the user taps a circle in the picker dialog, the matching item is read from the screen's
 * circle adapter by position, its description is passed to fetchSimplePlan, and the dialog is
 * closed.
 */
package com.brasavel;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.DescriptionItem;

class PrepaidItemClickListener implements AdapterView.OnItemClickListener {
    final Prepaid prepaidScreen;
    final Dialog pickerDialog;

    PrepaidItemClickListener(final Prepaid prepaidScreen, final Dialog pickerDialog) {
        this.prepaidScreen = prepaidScreen;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DescriptionItem item = prepaidScreen.circleAdapter.getItem(position);
        prepaidScreen.fetchSimplePlan(item.getDescription());
        pickerDialog.dismiss();
    }
}
