// Stand-in for AwesomeDialog's AwesomeInfoDialog (the library is not on the registries here): an
// AlertDialog with one positive button in the given colours that runs the given Closure.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog extends AwesomeDialogBuilder<AwesomeInfoDialog> {
    private String positiveText;
    private int positiveBackgroundRes;
    private int positiveTextColorRes;
    private Closure positiveClick;

    public AwesomeInfoDialog(Context context) {
        super(context);
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int colorRes) {
        positiveBackgroundRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonTextColor(int colorRes) {
        positiveTextColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        positiveClick = closure;
        return this;
    }

    @Override
    public Dialog show() {
        builder.setPositiveButton(positiveText, (dialog, which) -> positiveClick.exec());
        AlertDialog dialog = (AlertDialog) super.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setBackgroundColor(ContextCompat.getColor(dialog.getContext(), positiveBackgroundRes));
        button.setTextColor(ContextCompat.getColor(dialog.getContext(), positiveTextColorRes));
        return dialog;
    }
}
