package com.app.novity.spinningtab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Scrollable row of tabs for a ViewPager, one tab per page. The pager's adapter supplies each tab
 * view and is told when a tab gets or loses the selection (CustomTabProvider). A tap on a tab is
 * handled by TabClickListener; the first layout pass is finished by InitialLayoutListener.
 */
public class SpinningTabStrip extends HorizontalScrollView {

    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void tabUnselected(View tab, int position, boolean b);

        void tabSelected(View tab, int position, boolean b);
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    LinearLayout tabsContainer;
    ViewPager pager;
    OnTabClickListener onTabClickListener;
    OnTabReselectedListener onTabReselectedListener;
    boolean centerTabs;
    int leftPadding, rightPadding, scrollOffset, currentPosition;
    float currentPositionOffset;

    public SpinningTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        CustomTabProvider provider = (CustomTabProvider) pager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View tab = provider.getCustomTabView(this, i);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // A swipe moves the selection the same way a tap on a tab does.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));
    }

    void selectTab(int position) {
        currentPosition = position;
        updateSelectedTab(position);
        scrollToChild(position, 0);
    }

    void updateSelectedTab(int position) {
        CustomTabProvider provider = (CustomTabProvider) pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (i == position) {
                provider.tabSelected(tab, i, true);
            } else {
                provider.tabUnselected(tab, i, false);
            }
        }
    }

    // Scrolls so the given tab (plus offset) sits scrollOffset pixels from the left edge.
    void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + offset - scrollOffset, 0);
        }
    }
}
