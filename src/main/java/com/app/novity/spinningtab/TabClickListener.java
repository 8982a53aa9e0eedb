/*
 * Handles a click on one tab, bound to that tab's fixed position. It reports the click to the
 * optional click listener, then either selects the tab and moves the pager there or, when the
 * pager already shows that position, reports a reselect instead.
 */
package com.app.novity.spinningtab;

import android.view.View;

class TabClickListener implements android.view.View.OnClickListener {

    final SpinningTabStrip strip;
    final int position;

    TabClickListener(SpinningTabStrip spinningTabStrip, int i) {
        strip = spinningTabStrip;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (strip.onTabClickListener != null) {
            strip.onTabClickListener.onTabClicked(position);
        }
        if (strip.pager.getCurrentItem() != position) {
            strip.selectTab(position);
            strip.pager.setCurrentItem(position);
        } else if (strip.onTabReselectedListener != null) {
            strip.onTabReselectedListener.onTabReselected(position);
        }
    }
}
