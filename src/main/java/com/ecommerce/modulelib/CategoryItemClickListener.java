/*
 * Opens the purchase screen for a tapped product. The tapped adapter item becomes the shared
 * selected product, then ProductBuy is started for a result with request code 6000.
 */
package com.ecommerce.modulelib;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ecommerce.modulelib.model.OrderItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final ProductListFragment page;

    CategoryItemClickListener(ProductListFragment page){
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // This must run before the start because PlaceOrderClickListener later reads the product
        // id through OrderItem.getSelectedProduct().
        OrderItem.setSelectedProduct(page.adapter.getItem(position));
        Intent i = new Intent(page.getActivity(), ProductBuy.class);
        page.getActivity().startActivityForResult(i, 6000);
    }
}
