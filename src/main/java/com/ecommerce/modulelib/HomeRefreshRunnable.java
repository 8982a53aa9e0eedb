/*
 * Passes the current pager page's category id, as a string, to that page's fragment through the
 * listener's page reference, then dismisses BasePage's shared progress indicator.
 */
package com.ecommerce.modulelib;

import com.norvalia.BasePage;
import com.ecommerce.modulelib.model.Category;

class HomeRefreshRunnable implements Runnable {
    final CategoryListListener host;

    HomeRefreshRunnable(CategoryListListener cat) {
        this.host = cat;
    }

    @Override
    public void run() {
        this.host.page.getFragment(
                this.host.page.viewPager.getCurrentItem())
                .setCategoryId(
                        "" + ((Category) this.host.page.categories.get(this.host.page.viewPager.getCurrentItem())).getId());
        BasePage.dismissProgress();
    }
}
