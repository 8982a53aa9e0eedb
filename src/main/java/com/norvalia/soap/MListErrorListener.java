package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.R;

import b.a.a.s.a_2;
import b.a.a.x;
import b.a.a.y;

/**
 * Failure path for the member-list call. It reports the error, closes progress and shows a message
 * tagged "221".
 */
class MListErrorListener implements a_2 {

    final MListTask task;

    MListErrorListener (MListTask readerC) { task=readerC;}

    @Override
    public void a(x error) {
        y.a("221", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        // basePage is assigned in MListTask.start(), so this path depends on the task having been
        // started.
        String strError = task.basePage.buildErrorMessage(task.context, "221", error);
        BasePage.showErrorDialog(task.context, strError, R.drawable.error);
    }
}
