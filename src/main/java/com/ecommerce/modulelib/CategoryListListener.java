/*
 * Parses the category-list reply for the home page and builds its tabs. The reply text is cut down
 * to its outermost braces and parsed as JSON, and the STCODE of the MRRESP node is stored in
 * ApiResponse. Code "0" means success; any other code shows STMSG as an error. On success the
 * categories replace page.categories, a pager adapter with one tab per category is attached, and a
 * HomeRefreshRunnable is posted on the page's handler for three seconds later. Parse failures and
 * other failures hide progress and show a generic error prefixed "351".
 */
package com.ecommerce.modulelib;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.ecommerce.modulelib.model.Category;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class CategoryListListener implements Response.Listener<String> {

    final EcommHomePage page;

    CategoryListListener(EcommHomePage page){
        this.page = page;
    }

    @Override
    public void onResponse(String string) {
        Log.d("351", string);
        // Cancels any other queued request tagged CategoryList_Req, so Volley does not deliver
        // their replies after this one.
        AppController.getInstance().getRequestQueue().cancelAll("CategoryList_Req");
        JSONObject jsonObject, jsonMainNode;

        try {

            // Keeps the text from the first '{' to the last '}' inclusive. If a brace is missing,
            // either substring or the JSON parse throws and one of the catches below reports it.
            jsonObject = new JSONObject(string.substring(string.indexOf("{"), string.lastIndexOf("}") + 1));
            Log.d("jsonObject", "" + jsonObject);
            jsonMainNode = jsonObject.getJSONObject("MRRESP");
            String strStatus = jsonMainNode.getString("STCODE");
            ApiResponse.setStatusCode(strStatus);
            if (ApiResponse.getStatusCode().equals("0")) {

                page.categories = new ArrayList<>();
                // STMSG may be an array or a single object, and both yield Category entries. Any
                // other type leaves the new list empty.
                Object obj = jsonMainNode.get("STMSG");
                if (obj instanceof JSONArray) {
                    JSONArray jsonArray = jsonMainNode.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobj = jsonArray.getJSONObject(i);
                        Category category = new Category();
                        category.setCategoryId(jobj.getInt("CATID"));
                        category.setCategoryName(jobj.getString("CATNM"));
                        page.categories.add(category);
                    }
                } else if (obj instanceof JSONObject) {
                    JSONObject menuObject = jsonMainNode.getJSONObject("STMSG");
                    Category category = new Category();
                    category.setCategoryId(menuObject.getInt("CATID"));
                    category.setCategoryName(menuObject.getString("CATNM"));
                    page.categories.add(category);
                }

                BasePage.showProgress(page);
                //Refresh categories

                if (page.categories != null && !page.categories.isEmpty()) {
                    // Reached only with at least one category; an empty list leaves the pager and
                    // the refresh timer untouched. The adapter is an inner class of the page,
                    // hence page.new.
                    page.adapter = page.new CategoryPagerAdapter(page.getSupportFragmentManager(), page.categories);
                    page.viewPager.setAdapter(page.adapter);
                    // Tabs are linked after the adapter is set, because setupWithViewPager builds
                    // the tabs from the adapter's pages.
                    page.tabLayout.setupWithViewPager(page.viewPager);

                    // addOnPageChangeListener appends, so every successful reply adds one more
                    // listener to the same ViewPager.
                    page.viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

                    page.runnable = new HomeRefreshRunnable(this);
                    // The runnable first runs 3000 ms after this post. It is kept in
                    // page.runnable, which is the reference that Handler.removeCallbacks would
                    // need.
                    page.handler.postDelayed(page.runnable, 3000);
                }

            } else {
                // With a non-zero code, STMSG is read as the message text. If it is absent,
                // getString throws and the generic error is shown instead.
                ApiResponse.setStatusMessage(jsonMainNode.getString("STMSG"));
                BasePage.dismissProgress();
                BasePage.showErrorDialog(page, ApiResponse.getStatusMessage(), ResourceIds.error);
            }
        } catch (JSONException je) {
            // JSON problems end here, such as a missing MRRESP, STCODE, CATID or CATNM, or a CATID
            // that is not an integer.
            je.printStackTrace();
            BasePage.dismissProgress();
            BasePage.showErrorDialog(page, "351 " + page.getResources().getString(StringRes.inconvinience), ResourceIds.error);

            Crashlytics.logException(je);
        } catch (Exception e) {
            // Any other failure, such as a reply with no '{', gets the same dialog as a JSON
            // failure.
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(page, "351 " + page.getResources().getString(StringRes.inconvinience), ResourceIds.error);
        }
    }
}
