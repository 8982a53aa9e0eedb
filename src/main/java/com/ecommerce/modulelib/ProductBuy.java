/*
 * Order form for the product that OrderItem.getSelectedProduct() returns: it shows the product's
 * image, name and price and collects customer details, shipping address and quantity. onCreate
 * binds the views into package-private fields, then gives this activity to
 * ProfileFillCheckListener, ManualEntryCheckListener and PlaceOrderClickListener, which handle the
 * two radio buttons and the buy button. The selected product is dereferenced directly in onCreate,
 * so one must be set in OrderItem before this screen starts.
 */
package com.ecommerce.modulelib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.ecommerce.modulelib.model.OrderItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ProductBuy extends AppCompatActivity {
    Button buyButton;
    RadioButton custRadio;
    EditText custName;
    EditText custMobile;
    EditText custEmail;
    EditText custAddress;
    EditText shippingAddress;
    EditText quantity;

    String defaultQuantity = "1";
    ImageView productImage;
    TextView productName;
    TextView productPrice;
    RadioButton retailerRadio;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.product_buy);
        setSupportActionBar((Toolbar) findViewById(ViewIds.tag_bal));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        productImage = findViewById(ViewIds.image_view);
        productName = findViewById(ViewIds.sel_prod_name);
        productPrice = findViewById(ViewIds.sel_prod_price);
        custName = findViewById(ViewIds.cust_name);
        custMobile = findViewById(ViewIds.cust_mob_no);
        custEmail = findViewById(ViewIds.cust_email);
        custAddress = findViewById(ViewIds.cust_address);
        shippingAddress = findViewById(ViewIds.shipping_address);
        quantity = findViewById(ViewIds.quantity);
        custRadio = findViewById(ViewIds.custRadio);
        retailerRadio = findViewById(ViewIds.retailerRadio);
        buyButton = findViewById(ViewIds.btn_buy);
        // Picasso resizes the image to 200 by 200 pixels and shows imagenotavailable both while
        // loading and if loading fails.
        RequestCreator requestLoader = Picasso.get().load(OrderItem.getSelectedProduct().getImageFile());
        requestLoader.resize(200, 200);
        requestLoader.placeholder(ResourceIds.imagenotavailable);
        requestLoader.error(ResourceIds.imagenotavailable);
        requestLoader.into(productImage);
        productName.setText(OrderItem.getSelectedProduct().getProductName());
        // The price is shown as an Rs. prefix joined to whatever getPrice returns.
        productPrice.setText("Rs. " + OrderItem.getSelectedProduct().getPrice());
        quantity.setText("0");
        // Each listener receives this activity so it can reach the form fields when a radio button
        // or the buy button is used.
        retailerRadio.setOnCheckedChangeListener(new ProfileFillCheckListener(this));
        custRadio.setOnCheckedChangeListener(new ManualEntryCheckListener(this));
        buyButton.setOnClickListener(new PlaceOrderClickListener(this));
    }

    /**
     * Users at or above the retailer level get menu_rt; everyone else gets menu_signout.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel ? MenuIds.menu_rt : MenuIds.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Sign-out broadcasts drawer_menu with the logout label and closes; recharge status asks
        // BasePage for the last recharge; up closes; any other item is consumed with no action.
        int id = menuItem.getItemId();
        if (id != ViewIds.action_signout) {
            if (id == ViewIds.action_recharge_status) {
                new BasePage().fetchLastRecharge(this);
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
}
