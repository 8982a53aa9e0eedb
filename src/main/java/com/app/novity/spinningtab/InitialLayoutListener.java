/*
 * Runs once, after the strip's first layout pass, when real widths are known. It sets the side
 * padding, centering the first tab if asked, and fills a default scroll offset. It then takes the
 * current position from the pager, scrolls to that tab and highlights it.
 */
package com.app.novity.spinningtab;

import android.view.View;

class InitialLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final SpinningTabStrip strip;

    InitialLayoutListener(SpinningTabStrip spinningTabStrip) {
        strip = spinningTabStrip;
    }

    @Override
    public void onGlobalLayout() {
        View view = strip.tabsContainer.getChildAt(0);
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (strip.centerTabs) {
            // Pad both sides so the first tab sits in the middle of the strip
            int i = view.getWidth() / 2;
            // Example: a strip 1080 px wide with a first tab 200 px wide gives 540 - 100 = 440 px
            // of padding on each side.
            i = strip.getWidth() / 2 - i;
            strip.leftPadding = i;
            strip.rightPadding = i;
        }
        strip.setPadding(strip.leftPadding, strip.getPaddingTop(), strip.rightPadding, strip.getPaddingBottom());
        // Zero means no offset was set, so the default is the distance from the left padding to
        // the middle: 540 - 440 = 100 in the example above.
        if (strip.scrollOffset == 0) {
            strip.scrollOffset = strip.getWidth() / 2 - strip.leftPadding;
        }
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.currentPositionOffset = 0.0F;
        strip.scrollToChild(strip.currentPosition, 0);
        strip.updateSelectedTab(strip.currentPosition);
    }
}
