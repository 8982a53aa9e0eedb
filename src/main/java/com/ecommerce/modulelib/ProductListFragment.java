/*
 * Lists the products of one category. onCreateView reads the category id and posts a SOAP request
 * through the app-wide Volley queue. The request and both listeners are given this fragment, and
 * setupAdapter later binds productList to the list view.
 */
package com.ecommerce.modulelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.ecommerce.modulelib.adapter.ProductAdapter;
import com.ecommerce.modulelib.model.OrderItem;

import java.util.ArrayList;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class ProductListFragment extends android.support.v4.app.Fragment {
    BasePage basePage;
    ArrayList<OrderItem> productList;
    ProductAdapter adapter;
    private int catId;
    private ListView listView;
    int position = 0;

    private void loadProducts() {
        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            String requestXml = RequestBuilder.buildRequest("ECGPL", catId);
            String soapEnvelope = basePage.buildSoapEnvelope(requestXml, "ECOM_GetProductList");
            // 1 is the POST request method
            Request<String> request = new ProductListRequest(this, Request.Method.POST, url, new com.ecommerce.modulelib.ProductListResponseListener(this),
                    new com.ecommerce.modulelib.ProductListErrorListener(this), soapEnvelope);
            // Volley adds timeout times 1f to the timeout on each retry, so with one retry a
            // timeout T gives a first attempt of T and a second of 2T.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT,
                    1,
                    1f));
            AppController.getInstance().addToRequestQueue(request, "CategoryList_Req");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        listView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.product_fragment_layout, container, false);

        listView = rootView.findViewById(ViewIds.product_listview);
        // This throws if the fragment was created without arguments. A missing "cat_id" key yields
        // 0.
        catId = getArguments().getInt("cat_id");
        basePage = new BasePage();

        loadProducts();

        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        return rootView;
    }

    /**
     * parseInt throws NumberFormatException on null or non-numeric text before catId changes. If
     * this is called before onCreateView, loadProducts fails on the null basePage and the error is
     * only logged.
     */
    public void setCategoryId(String id) {
        this.catId = Integer.parseInt(id);
        loadProducts();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Needs listView from onCreateView. It binds whatever productList holds at call time, since
     * this class never assigns that field.
     */
    protected void setupAdapter() {
        adapter = new ProductAdapter(getContext(), LayoutRes.row_products, productList);
        listView.setAdapter(adapter);
    }
}
