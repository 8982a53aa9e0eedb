/*
 * Reloads the discount matrix when the user picks a pattern, using the pattern id of the item at
 * the selected position.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

class DiscountMatrixItemSelectListener implements AdapterView.OnItemSelectedListener {
    final DiscountMatrix matrixScreen;

    DiscountMatrixItemSelectListener(DiscountMatrix dm) {
        this.matrixScreen = dm;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Does nothing while no patterns are loaded. The position indexes patternItems directly,
        // so the spinner must list the same items in the same order, and a non-numeric id makes
        // parseInt throw.
        if (matrixScreen.patternItems != null && matrixScreen.patternItems.size() > 0) {
            matrixScreen.loadDiscountMatrix(Integer.parseInt(matrixScreen.patternItems.get(position).getPatternId()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
