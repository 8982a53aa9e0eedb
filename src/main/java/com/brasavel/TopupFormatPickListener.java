/*
 * Click handler that offers the top-up proof format, PDF or Image, in a single-choice dialog on
 * TopupRequest.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;

class TopupFormatPickListener implements View.OnClickListener {
    final TopupRequest topupRequest;

    TopupFormatPickListener(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    @Override
    public void onClick(View v) {
        // The order matters if the dialog reports the choice by index: PDF is 0 and Image is 1.
        final CharSequence[] items = {"PDF", "Image"};

        BasePage.showSingleChoiceDialog(topupRequest, items);
    }
}
