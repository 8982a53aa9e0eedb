/*
 * Drives the e-commerce module through its screens and checks what they show and what they store
 * in ws.store. shop() opens the module from the home grid and grants storage access, and
 * products() waits until the current tab's product list holds the expected data; the browsing and
 * buying tests build on both. Orders placed through ProductBuy land in ws.store.orders, and the
 * assertions read them back from there. The report test seeds an order in the store first, so the
 * status screens have something to find. ecommerceRules builds the buy and report screens directly
 * to walk their input checks one refusal at a time.
 */
package com.brasavel;

import static com.brasavel.ProfileJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import com.brasavel.standin.Store;
import com.ecommerce.modulelib.EcommHomePage;
import com.ecommerce.modulelib.EcommReport;
import com.ecommerce.modulelib.EcommReportInput;
import com.ecommerce.modulelib.ProductBuy;
import com.ecommerce.modulelib.model.OrderItem;
import com.norvalia.model.AppConfig;
import java.io.File;
import java.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The e-commerce module's categories and products, buying, order status. */
public class EcommerceJobsTest extends AppDriver {
    /**
     * Both storage permissions are granted together in shop(), but only WRITE is expected as the
     * first one the page asks for.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE, READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /** E-commerce tile from the home grid; the user allows storage access when asked. */
    EcommHomePage shop() throws Exception {
        tile(login(), R.string.ecommerce);
        EcommHomePage shop = next(EcommHomePage.class);
        // Reads element 0 of the page's last permission request, so a request that puts another
        // permission first fails here.
        assertEquals(WRITE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        // The grant makes later permission checks pass; the result is then handed to the page by
        // calling its callback directly, with grant result 0, the platform value of
        // PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
        shop.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{0});
        return shop;
    }

    /** The product list of the shown tab once it is filled. */
    static ListView products(EcommHomePage shop, String first) {
        // A one-slot array lets the waitFor lambda pass the found ListView out, because locals
        // captured by a lambda must be effectively final.
        ListView[] l = new ListView[1];
        // The fragment for the pager's current item may not exist yet, and its list may still lack
        // an adapter; each condition guards the next, and the wait ends only when the rows include
        // the requested first product, so a list not yet showing that data is never returned.
        waitFor(() -> shop.getFragment(((android.support.v4.view.ViewPager) shop.findViewById(R.id.viewPager)).getCurrentItem()) != null
                && (l[0] = shop.getFragment(((android.support.v4.view.ViewPager) shop.findViewById(R.id.viewPager)).getCurrentItem()).getView().findViewById(R.id.product_listview)).getAdapter() != null
                && rows(l[0]).contains(first));
        return l[0];
    }

    @Test
    public void browseCategoriesAndProducts() throws Exception {
        // External storage is reported as mounted so the product image can be written; the test
        // then waits for that file to appear under the app folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EcommHomePage shop = shop();
        TabLayout tabs = shop.findViewById(R.id.viewpagertab);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Mobile Accessories Electronics", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        String list = rows(products(shop, "Power Bank 10000mAh"));
        assertTrue(list, list.contains("USB-C Cable") && list.contains("Fast charging power bank"));
        // waitFor fails the test if the image file is never written under the app's folder on
        // external storage.
        File image = new File(Environment.getExternalStorageDirectory(), AppConfig.getFolderName() + "/p101.jpg");
        waitFor(image::exists);
        tabs.getTabAt(1).select();
        assertTrue(rows(products(shop, "Bluetooth Speaker")).contains("Portable speaker"));
    }

    @Test
    public void buyWithOwnDetails() throws Exception {
        EcommHomePage shop = shop();
        row(products(shop, "Power Bank 10000mAh"), "Power Bank 10000mAh");
        ProductBuy buy = next(ProductBuy.class);
        // Choosing the retailer radio fills the customer name from the logged-in member, so only
        // the shipping address and quantity are typed.
        buy.findViewById(R.id.retailerRadio).performClick();
        assertEquals("Ravi Patel", text(buy.findViewById(R.id.cust_name)).trim());
        type(buy, R.id.shipping_address, "Shop 4, Station Road, Surat");
        type(buy, R.id.quantity, "2");
        assertTrue(say(buy, R.id.btn_buy).contains("Order placed successfully"));
        ok();
        assertTrue(buy.isFinishing());
        // Index 2 of the stored product array holds the product name; the total is checked as the
        // module computed it for two units.
        Store.Order o = ws.store.orders.get(0);
        assertEquals("Power Bank 10000mAh 2 Ravi Patel 9876543210 1848.0", o.product()[2] + " " + o.qty() + " " + o.name() + " " + o.mobile() + " " + o.total());
    }

    @Test
    public void orderStatusByDateOrId() throws Exception {
        // The order is stamped with the current time, so the report form's starting date matches
        // it when the form is submitted untouched below.
        ws.store.orders.add(new Store.Order("5001", ws.store.retailer(), new Object[]{201, 2, "Bluetooth Speaker", 1299.0, 1999.0, 80.0, ""},
                1, 1379.0, "Ravi Patel", "9876543210", "Shop 4, Station Road, Surat", LocalDateTime.now()));
        tile(login(), R.string.txt_reports);
        row(next(ReportList.class).findViewById(R.id.list_report), "Product Order Status");
        EcommReportInput input = next(EcommReportInput.class);
        // Submitting without typing anything searches by the date the form starts with, and the
        // seeded order is found that way.
        click(input, R.id.btnSubmit);
        assertTrue(rows(next(EcommReport.class).findViewById(R.id.ecomm_report_list)).contains("5001"));
        // The date must be cleared before searching by id, because ecommerceRules shows that the
        // form refuses both fields filled at once.
        type(input, R.id.order_date, "");
        type(input, R.id.order_id, "5001");
        click(input, R.id.btnSubmit);
        String list = rows(next(EcommReport.class).findViewById(R.id.ecomm_report_list));
        assertTrue(list, list.contains("Bluetooth Speaker") && list.contains("1379.00") && list.contains("Order Placed"));
    }

    @Test
    public void ecommerceRules() throws Exception {
        login();
        OrderItem item = new OrderItem();
        item.setProductId(102);
        // ProductBuy reads its product from the static OrderItem selection, so the selection is
        // set before the activity is built directly; login() runs first so a member is logged in
        // when the order is placed.
        OrderItem.setSelectedProduct(item);
        ProductBuy buy = Robolectric.buildActivity(ProductBuy.class).setup().get();
        // The customer radio leaves the customer fields to be typed by hand. Each submit below
        // fixes one field and expects the next message, which pins the order of the checks: name,
        // ten-digit mobile, address, shipping address, quantity.
        buy.findViewById(R.id.custRadio).performClick();
        assertTrue(say(buy, R.id.btn_buy).contains("Please Enter Name"));
        type(buy, R.id.cust_name, "Kiran Rao");
        type(buy, R.id.cust_mob_no, "98123");
        assertTrue(say(buy, R.id.btn_buy).contains("Please enter a 10 digit mobile number."));
        type(buy, R.id.cust_mob_no, "9812345678");
        // A short address like this one is refused, while the longer one typed below passes.
        type(buy, R.id.cust_address, "Lane 5");
        assertTrue(say(buy, R.id.btn_buy).contains("Please Enter Valid Address"));
        type(buy, R.id.cust_address, "7 Lake View Lane, Pune");
        type(buy, R.id.shipping_address, "Pune");
        assertTrue(say(buy, R.id.btn_buy).contains("Please Enter Valid Shipping Address"));
        type(buy, R.id.shipping_address, "7 Lake View Lane, Pune");
        assertTrue(say(buy, R.id.btn_buy).contains("Please Enter Quantity"));
        // None of the refused submits may have stored an order.
        assertTrue(ws.store.orders.isEmpty());
        type(buy, R.id.quantity, "1");
        assertTrue(say(buy, R.id.btn_buy).contains("Order placed successfully"));
        assertEquals("Kiran Rao 9812345678", ws.store.orders.get(0).name() + " " + ws.store.orders.get(0).mobile());

        // Built directly as well: with an id typed while the date still holds its starting value,
        // the form refuses both together.
        EcommReportInput input = Robolectric.buildActivity(EcommReportInput.class).setup().get();
        type(input, R.id.order_id, "5001");
        assertTrue(say(input, R.id.btnSubmit).contains("Please Enter Only One from OrderId or Order Date"));
        type(input, R.id.order_id, "");
        type(input, R.id.order_date, "");
        assertTrue(say(input, R.id.btnSubmit).contains("Please Enter Any One from OrderId or Order Date"));
    }
}
