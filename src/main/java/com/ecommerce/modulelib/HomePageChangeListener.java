/*
 * When the pager settles on a page, passes that page's category id, as a string, to its fragment,
 * reaching the activity through the listener's page reference.
 */
package com.ecommerce.modulelib;

import android.support.v4.view.ViewPager;

import com.ecommerce.modulelib.model.Category;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final CategoryListListener host;

    HomePageChangeListener(CategoryListListener cat) {
        this.host = cat;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Looks up both the fragment and the category by the pager's current item rather than by
        // i.
        this.host.page.getFragment(
                this.host.page.viewPager.getCurrentItem())
                .setCategoryId(
                        "" + ((Category) this.host.page.categories.get(this.host.page.viewPager.getCurrentItem())).getId());
    }
}
