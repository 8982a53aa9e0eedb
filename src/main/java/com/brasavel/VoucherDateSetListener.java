package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Stores the chosen voucher date and shows it as d/m/yyyy.
 */
class VoucherDateSetListener implements DatePickerDialog.OnDateSetListener {
    final VoucherDateClickListener owner;

    VoucherDateSetListener(VoucherDateClickListener voucherDateClickListener) {
        this.owner = voucherDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        VoucherEntry.day = day;
        // The picker's month starts at 0 and is stored from 1.
        VoucherEntry.month = month + 1;
        VoucherEntry.year = year;
        EditText editText = VoucherEntry.dateInput;
        StringBuilder builder = new StringBuilder();
        builder.append(VoucherEntry.day);
        builder.append("/");
        builder.append(VoucherEntry.month);
        builder.append("/");
        builder.append(VoucherEntry.year);
        // The text ends with a space, so anything parsing it must trim it.
        builder.append(" ");
        editText.setText(builder);
    }
}
