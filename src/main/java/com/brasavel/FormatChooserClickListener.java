/*
 * On click, asks BasePage to show a single-choice dialog on the top-up request screen offering two
 * formats, PDF and Image.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;

class FormatChooserClickListener implements View.OnClickListener {
    final TopupRequest owner;
    FormatChooserClickListener(TopupRequest request) {
        owner = request;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CharSequence[] formats = {"PDF", "Image"};
        BasePage.showSingleChoiceDialog(owner, formats);
    }
}
