/*
 * Shows product categories as swipeable tabs, one ProductListFragment per category, but only once
 * both external-storage permissions are held. onCreate sets up the toolbar, pager and tab strip,
 * then calls checkStoragePermission. That method either asks for a missing permission or calls
 * loadCategories, and permission replies re-run the same check through onRequestPermissionsResult.
 * loadCategories posts a SOAP request on the app-wide Volley queue, and CategoryListListener and
 * CategoryErrorListener, both handed this activity, take the reply. The inner adapter records each
 * fragment it builds in the fragments map by page position, which getFragment,
 * HomePageChangeListener and HomeRefreshRunnable read.
 */
package com.ecommerce.modulelib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.ecommerce.modulelib.model.Category;

import java.util.ArrayList;
import java.util.HashMap;

public class EcommHomePage extends AppCompatActivity {
    CategoryPagerAdapter adapter;
    /**
     * HomePageChangeListener and HomeRefreshRunnable index this list by the pager's current item,
     * while getItem indexes the adapter's own list, so both lists must hold the categories in the
     * same page order.
     */
    ArrayList<Category> categories;
    /**
     * Maps page position to live fragment: getItem adds an entry and destroyItem removes it, so
     * only pages the pager currently holds are present.
     */
    HashMap<Integer, ProductListFragment> fragments;
    Handler handler;
    BasePage basePage;
    Runnable runnable;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Returns null for a position whose fragment has not been built yet or has already been
     * destroyed.
     */
    public ProductListFragment getFragment(int position) {
        return this.fragments.get(Integer.valueOf(position));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.ecomm_home_page);
        this.basePage = new BasePage();
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.viewPager = findViewById(ViewIds.viewPager);
        this.tabLayout = findViewById(ViewIds.viewpagertab);
        this.fragments = new HashMap();
        // A Handler built here binds to the main thread's looper, so anything posted to it runs on
        // the UI thread.
        this.handler = new Handler();
        // This is the only path to loadCategories from onCreate, so nothing loads until both
        // storage permissions are granted.
        checkStoragePermission();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel ? MenuIds.menu_rt : MenuIds.menu_signout, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Sign-out broadcasts and closes; recharge status asks BasePage for the last recharge and
        // stays open; the up arrow closes; any other item is consumed with no action, since every
        // branch returns true.
        int id = menuItem.getItemId();
        if (id != ViewIds.action_signout) {
            if (id == ViewIds.action_recharge_status) {
                this.basePage.fetchLastRecharge(this);
                return true;
            } else if (id != android.R.id.home) {
                return true;
            }
            finish();
            return true;
        }
        Intent intent = new Intent("drawer_menu");
        intent.putExtra("menu_name", getResources().getString(StringRes.btn_logout));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
        return true;
    }

    /**
     * Request code 1 is the one checkStoragePermission uses for both permissions, and 0 is
     * PackageManager.PERMISSION_GRANTED. A grant re-runs the check, so with neither permission
     * held the flow is: write requested, granted, read requested, granted, categories loaded. A
     * denial does nothing and leaves the pager empty.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 1 && iArr.length > 0 && iArr[0] == 0) {
            try {
                checkStoragePermission();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    public void checkStoragePermission() {
        // Asks for one permission at a time, write before read; a result of 0 means granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            loadCategories();
        }
    }

    public void loadCategories() {
        try {
            String str = AppConfig.getBaseUrl() + "service.asmx";

            String build_ECOMM_GetCategoryList = RequestBuilder.buildRequest("ECGCL");
            // The body built from the ECGCL code is wrapped in a SOAP envelope named for
            // ECOM_GetCategoryList before it is posted.
            String buildSoapEnvelope = this.basePage.buildSoapEnvelope(build_ECOMM_GetCategoryList, "ECOM_GetCategoryList");
            Request<String> myReq = new CategoryListRequest(
                    this,
                    Request.Method.POST,
                    str,
                    new CategoryListListener(this),
                    new CategoryErrorListener(this),
                    buildSoapEnvelope);
            // Volley's DefaultRetryPolicy allows one retry here, and a backoff multiplier of 1.0
            // doubles the timeout for it: a requestTimeout of T ms gives a first try of T and a
            // retry of 2T.
            myReq.setRetryPolicy(
                    new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(myReq, "CategoryList_Req");
        } catch (Exception e) {
            // A failure while building or queueing is only logged: no request is sent and nothing
            // is shown to the user.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Category> categories;

        public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList<Category> categories) {
            super(fragmentManager);
            this.categories = categories;
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getCount() {
            return this.categories.size();
        }

        /**
         * Returns the fragment's stored page index when it has one; otherwise it returns -2, which
         * is PagerAdapter.POSITION_NONE and makes the pager drop and rebuild that page on a data
         * change.
         */
        @Override // android.support.v4.view.PagerAdapter
        public int getItemPosition(Object item) {
            int position = ((ProductListFragment) item).getPosition();
            if (position >= 0) {
                return position;
            }
            return -2;
        }

        @Override // android.support.v4.view.PagerAdapter
        public CharSequence getPageTitle(int i) {
            return categories.get(i).getName();
        }

        /**
         * Removing the entry keeps getFragment from handing out a fragment the pager has let go.
         */
        @Override // android.support.v4.view.PagerAdapter
        public void destroyItem(ViewGroup viewGroup, int i, Object object) {
            super.destroyItem(viewGroup, i, object);
            fragments.remove(i);
        }

        /**
         * Builds a fresh fragment whose cat_id argument is the category id at this index, and
         * stores the position so getItemPosition can report it back.
         */
        @Override // android.support.v4.app.FragmentStatePagerAdapter
        public Fragment getItem(int position) {
            ProductListFragment productListFragment = new ProductListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", categories.get(position).getId());
            productListFragment.setArguments(bundle);
            productListFragment.setPosition(position);
            fragments.put(
                    position,
                    productListFragment);
            return productListFragment;
        }
    }
}
