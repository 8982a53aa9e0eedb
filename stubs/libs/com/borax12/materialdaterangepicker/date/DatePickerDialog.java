// Stand-in for MaterialDateRangePicker's DatePickerDialog (the library is not on the registries
// here): a framework DialogFragment (callers show it with Activity.getFragmentManager()) that asks
// for the start date in a platform date dialog, then for the end date in a second one, and passes
// the range to the listener.
package com.borax12.materialdaterangepicker.date;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /** The library highlights the days of the range; the platform dialogs here show no range. */
    public void setAutoHighlight(boolean autoHighlight) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        android.app.DatePickerDialog start = new android.app.DatePickerDialog(activity,
                (picker, y, m, d) -> {
                    android.app.DatePickerDialog end = new android.app.DatePickerDialog(activity,
                            (picker2, y2, m2, d2) -> listener.onDateSet(this, y, m, d, y2, m2, d2), y, m, d);
                    end.setTitle("To");
                    end.show();
                }, year, monthOfYear, dayOfMonth);
        start.setTitle("From");
        return start;
    }
}
