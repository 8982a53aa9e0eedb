/*
 * Passes a click on to the DTH screen's fetchDthInfo and adds no logic of its own.
 */
package com.brasavel;

import android.view.View;

class DthActionClickListener implements View.OnClickListener {
    final DTH dth;

    DthActionClickListener(DTH dth) {
        this.dth = dth;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dth.fetchDthInfo();
    }
}
