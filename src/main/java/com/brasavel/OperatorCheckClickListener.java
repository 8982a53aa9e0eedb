/*
 * Requires an operator other than the spinner's first entry before asking the Prepaid screen to
 * load its circle list; position 0 shows the select-operator error and stops.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;

class OperatorCheckClickListener implements android.view.View.OnClickListener {
    final Prepaid prepaid;

    OperatorCheckClickListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public void onClick(View v) {
        if (prepaid.operatorSpinner.getSelectedItemPosition() == 0) {
            BasePage.showErrorDialog(prepaid,
                    prepaid.getResources().getString(R.string.plsselectoperatoroption),
                    R.drawable.error);
            return;
        }

        prepaid.loadCircleList();
    }
}
