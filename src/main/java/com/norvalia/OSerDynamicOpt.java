/*
 * Utility-services screen that pages through six tabbed service categories. onCreate attaches a
 * TabPagerAdapter to the ViewPager and passes the pager to the SpinningTabStrip. The strip asks
 * the adapter for icon tab views and reports selection changes back, so the icons can be swapped.
 * Each page is a ServiceListFragment created for its tab position. The options menu either
 * broadcasts a logout or fetches recharge status through the inherited BasePage method. Back
 * closes an open drawer or returns to the home screen.
 */
package com.norvalia;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ecommerce.modulelib.ViewIds;
import com.ecommerce.modulelib.MenuIds;
import com.app.novity.spinningtab.SpinningTabStrip;
import android.support.v4.content.LocalBroadcastManager;

public class OSerDynamicOpt extends BasePage {
    ViewPager pager;
    SpinningTabStrip tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.utilityservices);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+"Utility Services"+"</font>"));

        pager = findViewById(ViewIds.pager);
        tabStrip = findViewById(ViewIds.tabs);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabStrip.setSelected(true);
        tabStrip.setViewPager(pager);
        // 4dp converted to pixels for this display sets the gap between pages; at density 2.0 this
        // is 8px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setSelected(true);
        // Opens on the first tab, Electricity.
        pager.setCurrentItem(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_rt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if(id == ViewIds.action_signout)
        {
            Intent in = new Intent("drawer_menu");
            in.putExtra("menu_name",getResources().getString(AppResources.btn_logout));
            LocalBroadcastManager.getInstance(OSerDynamicOpt.this).sendBroadcast(in);
            return true;
        }
        if(id == ViewIds.action_recharge_status)
        {
            fetchLastRecharge(OSerDynamicOpt.this);
        }
        // Unhandled items still report as consumed.
        return true;
    }

    /**
     * Supplies one ServiceListFragment per tab. As the strip's CustomTabProvider it also supplies
     * icon-only tab views whose art follows selection. FragmentStatePagerAdapter may destroy the
     * fragments of pages out of view and recreate them through getItem.
     */
    public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements SpinningTabStrip.CustomTabProvider {

        /**
         * The three arrays below are indexed by the same tab position and must keep equal length
         * and order, since getCount() returns titles.length.
         */
        private final String[] titles = {"Electricity", "Landline", "Internet", "Gas", "Insurance", "Water"};
        private final int[] unselectedIcons = {DrawableIds.electricity_unselected, DrawableIds.landline_unselected, DrawableIds.internet_unselected, DrawableIds.gas_unselected, DrawableIds.insurance_unselected, DrawableIds.water_unselected};
        private final int[] selectedIcons = {DrawableIds.electricity_selected, DrawableIds.landline_selected, DrawableIds.internet_selected, DrawableIds.gas_selected, DrawableIds.insurance_selected, DrawableIds.water_selected};

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public View getCustomTabView(ViewGroup container, int position) {
            // Each tab starts with its unselected icon loaded through Picasso, showing the
            // fallback image while loading and on failure; tabSelected later swaps in the selected
            // art.
            ImageView imageView = new ImageView(OSerDynamicOpt.this);
            com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get().load(unselectedIcons[position]);
            creator.placeholder(DrawableIds.imagenotavailable);
            creator.error(DrawableIds.imagenotavailable);
            creator.into(imageView);
            return imageView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void tabUnselected(View view, int position, boolean selected) {
            if (view instanceof ImageView) {
                // A Picasso load still pending from getCustomTabView would land after this and
                // put the unselected art back, so it is cancelled first.
                com.squareup.picasso.Picasso.get().cancelRequest((ImageView) view);
                ((ImageView) view).setImageResource(unselectedIcons[position]);
            }
        }

        /**
         * In both selection callbacks, views that are not ImageViews are left unchanged.
         */
        @Override
        public void tabSelected(View view, int position, boolean selected) {
            if (view instanceof ImageView) {
                com.squareup.picasso.Picasso.get().cancelRequest((ImageView) view);
                ((ImageView) view).setImageResource(selectedIcons[position]);
            }
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Positions 0 to 5 follow the titles order, so each fragment receives the index of its
            // category.
            return ServiceListFragment.newInstance(position);
        }

    }

    @Override
    protected void onPause() {
        // Any progress indicator still showing is closed when this screen leaves the foreground.
        super.onPause();
        BasePage.dismissProgress();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; drawerLayout is inherited from BasePage and is checked
        // for null before use.
        if(drawerLayout!=null && drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }else{
            // Otherwise it starts the home screen through an implicit action made from the package
            // name plus ".HomePage". CLEAR_TOP removes activities above an existing instance of
            // that screen, and this screen finishes.
            Intent intent = new Intent(getPackageName() +".HomePage");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

}
