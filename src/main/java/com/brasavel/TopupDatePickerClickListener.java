/*
 * Opens a date picker for TopupReceiveList when its view is clicked. The picker starts from the
 * activity's shared calendar field, and the activity itself is passed as the picker's callback.
 * The dialog is shown through the activity's framework fragment manager.
 */
package com.brasavel;

import android.os.Build;
import android.view.View;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

class TopupDatePickerClickListener implements View.OnClickListener {
    final TopupReceiveList activity;

    TopupDatePickerClickListener(TopupReceiveList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(activity, activity.calendar.get(1), activity.calendar.get(2), activity.calendar.get(5));
        datePickerDialog.setAutoHighlight(true);
        // These Fragment transition methods exist only from API 21, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePickerDialog.setAllowEnterTransitionOverlap(true);
            datePickerDialog.setAllowReturnTransitionOverlap(true);
        }
        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }
}
