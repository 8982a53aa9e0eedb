/*
 * Drives the recharge screens opened from the home grid: prepaid, postpaid, DTH and DTH
 * activation. Each test fills a form, confirms it and checks the dialog text, the transaction
 * recorded in `ws.store`, the retailer's balance and the balance in the drawer. Every screen is
 * reached through `tile`, which logs in again, waits for the operator list and taps a grid entry.
 * Refused input must leave the store without transactions and the balance unchanged. One test
 * lowers the request timeout and delays the server reply, to check that a slow recharge is not
 * sent twice.
 */
package com.brasavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import com.brasavel.standin.Store;
import com.norvalia.AppConstants;
import com.norvalia.HelperLib.DatabaseHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

/** Prepaid, postpaid and DTH recharge, the payment option and DTH activation, from the home grid. */
public class RechargeJobsTest extends AppDriver {

    /** Logs in (storage permissions for the operator logos granted) and waits for the operator list the home page loads. */
    HomePage home() throws Exception {
        // Storage permissions are granted before login, so loading the operator logos does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomePage h = login();
        // The grid screens read operators from the local table, so tests only start once the home
        // page has filled it.
        waitFor(() -> DatabaseUtils.queryNumEntries(new DatabaseHelper(h).getReadableDatabase(), DatabaseHelper.operatorListTable) > 0);
        return h;
    }

    /** Taps the home grid tile with this title and builds the screen it opens. */
    <T extends Activity> T tile(String title, Class<T> screen) throws Exception {
        // Every call logs in again through `home()`. A test that opens two screens, as
        // `rechargeFormRules` does, logs in twice.
        AbsListView grid = home().findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (text(grid.getAdapter().getView(i, null, grid)).startsWith(title + "\n")) {
                assertTrue(grid.getAdapter().getView(i, null, grid).performClick());
                return next(screen);
            }
        throw new AssertionError("no tile " + title);
    }

    /** Chooses the row whose text contains the given text: a spinner selects it, a list taps it. */
    static void pick(AdapterView<?> v, String item) {
        // Operator and option adapters can arrive after the screen opens, so the search waits
        // until one is set.
        waitFor(() -> v.getAdapter() != null);
        for (int i = 0; i < v.getAdapter().getCount(); i++)
            if (text(v.getAdapter().getView(i, null, v)).contains(item)) {
                // A spinner is changed by selection, because item clicks do not select it. Any
                // other adapter view gets an item click.
                if (v instanceof Spinner) v.setSelection(i); else v.performItemClick(null, i, i);
                waitFor(() -> true);
                return;
            }
        throw new AssertionError("no " + item);
    }

    static void pick(Activity a, int id, String item) {
        pick((AdapterView<?>) a.findViewById(id), item);
    }

    /** Taps a row of the picker list in the latest dialog. */
    static void pickInDialog(String item) {
        pick((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.product_listview), item);
    }

    /** Taps the icon at the right end of a text field. */
    static void touchIcon(Activity a, int id) {
        View f = a.findViewById(id);
        // The touch is sent as ACTION_UP at the view's right edge, at y = 1, where the field's end
        // icon is checked for.
        f.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, f.getRight(), 1, 0));
    }

    /** Presses the positive button (CONFIRM, OK) of the latest dialog. */
    static void ok() {
        // `android.R.id.button1` is the positive button of the dialog, whichever of CONFIRM or OK
        // it is labelled.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick());
        waitFor(() -> true);
    }

    /** Presses CONFIRM on the latest dialog and returns the text of the next dialog. */
    static String confirm() {
        // The confirmation dialog is kept before its button is pressed so `dialogText` compares
        // against it, not against the dialog that follows.
        Dialog d = ShadowDialog.getLatestDialog();
        ok();
        return dialogText(d);
    }

    /** Clicks a button and returns the text of the dialog it brings. */
    static String submit(Activity a, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, id);
        return dialogText(before);
    }

    /** Fills the recharge form (operator, number, amount, PIN), submits it and returns the dialog text. */
    static String form(Activity a, String operator, String number, String amount, String pin, int button) {
        // A null operator keeps the current spinner choice, which lets a series of rule checks
        // reuse one selection.
        if (operator != null) pick(a, R.id.oprList, operator);
        type(a, R.id.pCustomermobile, number);
        type(a, R.id.pAmount, amount);
        type(a, R.id.pPin, pin);
        return submit(a, button);
    }

    /** The balance in the drawer header of a screen. */
    static String balanceShown(Activity a) {
        ListView drawer = a.findViewById(R.id.drawer_list);
        // The balance is read from row 0 of the drawer list, which holds the header with the
        // user's balance.
        return text(drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.userBal));
    }

    Store.Txn lastTxn() {
        // This is the most recent transaction. An empty list throws.
        return ws.store.txns.get(ws.store.txns.size() - 1);
    }

    @Test
    public void prepaidRechargeFromTheGrid() throws Exception {
        Prepaid p = tile("Prepaid", Prepaid.class);
        pick(p, R.id.oprList, "Jio");
        touchIcon(p, R.id.pCustomermobile);
        Intent pickContact = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickContact.getAction());
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        // The fake cursor answers column 1 for the phone number and column 0 for anything else.
        // The number comes formatted with a country prefix, a space and a dash.
        shadowOf(p.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String c) { return c.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? 1 : 0; }
            @Override public String getString(int c) { return c == 1 ? "+91 91234-56789" : "Asha"; }
            @Override public void close() {}
        });
        shadowOf(p).receiveResult(pickContact, Activity.RESULT_OK, new Intent().setData(contact));
        // The screen strips the prefix, space and dash, leaving the ten digits that follow.
        assertEquals("9123456789", text(p.findViewById(R.id.pCustomermobile)).trim());

        assertTrue(form(p, null, "9123456789", "199", "1234", R.id.button4).contains("Operator : Jio\nType : Topup\nMobile No : 9123456789\nAmount : 199\n"));
        String result = confirm();
        assertTrue(result, result.contains("Recharge successful") && result.contains("9123456789"));
        // The starting balance of 10000 less the 199 recharge gives 9801.
        assertEquals(9801.0, ws.store.retailer().balance, 0.001);
        assertEquals("Jio 9123456789 199.0 Success", lastTxn().service.name + " " + lastTxn().customer + " " + lastTxn().amount + " " + lastTxn().status);
        assertEquals("9801.00", balanceShown(p).trim());
        ok();
        // The two emptied fields each read as a bare newline, and the operator spinner returns to
        // its first position.
        assertEquals("\n\n", text(p.findViewById(R.id.pCustomermobile)) + text(p.findViewById(R.id.pAmount)));
        assertEquals(0, ((AdapterView<?>) p.findViewById(R.id.oprList)).getSelectedItemPosition());
    }

    /** A reply slower than the timeout ends in the error, and the recharge is not sent a second time. */
    @Test
    public void slowRechargeReplyIsNotResent() throws Exception {
        Prepaid p = tile("Prepaid", Prepaid.class);
        form(p, "Jio", "9123456789", "199", "1234", R.id.button4);
        // The timeout is a static shared by all tests, so its old value is saved here.
        int txns = ws.store.txns.size(), timeout = AppConstants.REQUEST_TIMEOUT;
        AppConstants.REQUEST_TIMEOUT = 300;
        ws.replyDelayMs = 1000;
        try {
            confirm();
        } finally {
            // Restored in `finally` so later tests run with the usual timeout even if `confirm`
            // fails.
            AppConstants.REQUEST_TIMEOUT = timeout;
        }
        // The wait outlasts the 1000 ms reply delay, so a second send would have reached the store
        // before the count is checked.
        Thread.sleep(1500);
        assertEquals(txns + 1, ws.store.txns.size());
    }

    @Test
    public void prepaidPlanLookups() throws Exception {
        Prepaid p = tile("Prepaid", Prepaid.class);
        pick(p, R.id.oprList, "Airtel");
        type(p, R.id.pCustomermobile, "9123456789");
        String offers = submit(p, R.id.roffer_btn);
        assertTrue(offers, offers.contains("Airtel: unlimited calls, 1.5 GB/day, 28 days"));
        // Picking the 1.5 GB/day offer copies its price, 199, into the amount field.
        pickInDialog("1.5 GB/day");
        assertEquals("199", text(p.findViewById(R.id.pAmount)).trim());

        String html = plans(p, "Gujarat");
        assertTrue(html, html.contains("<h3>Airtel - Gujarat</h3>") && html.contains("<td>199</td>"));
        html = plans(p, "Delhi");
        // Each circle has its own plan table: the Delhi page lists 179 and must not list Gujarat's
        // 199.
        assertTrue(html, html.contains("<td>179</td>") && !html.contains("<td>199</td>"));
        assertTrue(plans(p, "Mumbai").contains("No Record Found"));

        touchIcon(p, R.id.pAmount);
        ViewPlans plans = next(ViewPlans.class);
        // The end icon of the amount field opens `ViewPlans`, which loads the plans page for the
        // chosen operator.
        assertEquals("https://www.recharge.example/plans/1", shadowOf((WebView) plans.findViewById(R.id.webview)).getLastLoadedUrl());

        pick(p, R.id.oprList, "Vodafone Idea");
        type(p, R.id.pCustomermobile, "9123456789");
        offers = submit(p, R.id.roffer_btn);
        // An operator with no offers gets a plain message instead of a list.
        assertTrue(offers, offers.contains("No Record Found"));
    }

    /** Asks for the simple plans of a circle and returns the page shown, or the message when there is none. */
    static String plans(Prepaid p, String circle) {
        // Asking for plans first shows a chooser of circles, which must include the requested one.
        assertTrue(submit(p, R.id.btnSimplePlan).contains(circle));
        Dialog circles = ShadowDialog.getLatestDialog();
        pickInDialog(circle);
        String shown = dialogText(circles);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        // A dialog with a web view returns the HTML loaded into it. Otherwise the dialog's own
        // text is the result, such as "No Record Found".
        return page == null ? shown : shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void postpaidBillFromTheGrid() throws Exception {
        Postpaid p = tile("Postpaid", Postpaid.class);
        assertTrue(form(p, "Airtel Postpaid", "9812345678", "560", "1234", R.id.button2).contains("Operator : Airtel Postpaid\nMobile No : 9812345678\nAmount : 560\n"));
        String result = confirm();
        assertTrue(result, result.contains("Recharge successful"));
        assertEquals("Airtel Postpaid 9812345678 560.0", lastTxn().service.name + " " + lastTxn().customer + " " + lastTxn().amount);
        // The starting balance of 10000 less the 560 bill gives 9440.
        assertEquals("9440.00", balanceShown(p).trim());
        ok();
        assertEquals("\n", text(p.findViewById(R.id.pCustomermobile)));
    }

    @Test
    public void dthRechargeWithCustomerInfo() throws Exception {
        DTH d = tile("DTH", DTH.class);
        pick(d, R.id.oprList, "Tata Sky");
        type(d, R.id.pCustomermobile, "1234567890");
        String info = submit(d, R.id.info_btn);
        // The customer lookup fills the amount with the monthly recharge of 275, so no amount is
        // typed.
        assertTrue(info, info.contains("Customer Name : Customer 7890\nOperator : Tata Sky\nMonthly Recharge : Rs 275\n"));
        assertEquals("275", text(d.findViewById(R.id.pAmount)).trim());
        type(d, R.id.pPin, "1234");
        assertTrue(submit(d, R.id.button4).contains("Operator : Tata Sky\nType : Topup\nCustomer ID : 1234567890\nAmount : 275\n"));
        String result = confirm();
        assertTrue(result, result.contains("Recharge successful"));
        assertEquals("Tata Sky 1234567890 275.0", lastTxn().service.name + " " + lastTxn().customer + " " + lastTxn().amount);
        // The starting balance of 10000 less 275 gives 9725.
        assertEquals(9725.0, ws.store.retailer().balance, 0.001);
        assertEquals("9725.00", balanceShown(d).trim());
        ok();
        // Only the amount is checked after success. An empty field reads as a single newline.
        assertEquals("\n", text(d.findViewById(R.id.pAmount)));
    }

    /** A member below the retailer level with the gateway on is offered wallet or online payment; online sends nothing. */
    @Test
    public void paymentOptionChoice() throws Exception {
        // Member type 5 is the level used here to get the payment-option choice.
        ws.store.retailer().type = 5;
        Prepaid p = tile("Prepaid", Prepaid.class);
        form(p, "Vodafone Idea", "9123456789", "100", "1234", R.id.button4);
        String options = confirm();
        assertTrue(options, options.contains("Select Payment Option") && options.contains("Wallet Rs 10000.00\nOnline Payment"));
        AlertDialog wallet = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the wallet. Paying 100 from it takes the balance from 10000 to 9900.
        wallet.getListView().performItemClick(null, 0, 0);
        assertTrue(dialogText(wallet).contains("Recharge successful"));
        assertEquals(9900.0, ws.store.retailer().balance, 0.001);
        ok();

        form(p, "Vodafone Idea", "9123456789", "100", "1234", R.id.button4);
        // The wallet entry now shows 9900, so the option dialog reads the current balance.
        assertTrue(confirm().contains("Wallet Rs 9900.00"));
        AlertDialog online = (AlertDialog) ShadowDialog.getLatestDialog();
        online.getListView().performItemClick(null, 1, 1);
        waitFor(() -> !online.isShowing());
        // Choosing online payment closes the dialog without recording a transaction or touching
        // the balance.
        assertEquals(1, ws.store.txns.size());
        assertEquals(9900.0, ws.store.retailer().balance, 0.001);
    }

    @Test
    public void dthActivationFromTheGrid() throws Exception {
        DTHActivation_connection c = tile("DTH Activation", DTHActivation_connection.class);
        pick(c, R.id.oprList, "Dish TV");
        pick(c, R.id.boxType, "HD Box");
        pick(c, R.id.connectionType, "New Connection");
        pick(c, R.id.languange, "Gujarati");
        pick(c, R.id.offerPack, "HD Premium Pack");
        // The chosen pack shows its name and term, a price of 1999.00 and a discount of 2.00.
        assertEquals("HD Premium Pack 1 month\n1999.00\n2.00\n", text(c.findViewById(R.id.offer)) + text(c.findViewById(R.id.oamount)) + text(c.findViewById(R.id.odisc)));
        // Button `two` sets the quantity to 2. The transaction is then 1999 × 2 = 3998, recorded
        // with "x 2".
        c.findViewById(R.id.two).performClick();
        click(c, R.id.btn_next);
        DTHActivation_customer s = next(DTHActivation_customer.class);
        type(s, R.id.fname, "Kiran");
        type(s, R.id.lname, "Mehta");
        type(s, R.id.mobile, "9811122233");
        type(s, R.id.pincode, "380009");
        type(s, R.id.address, "4 Lake View");
        type(s, R.id.city, "Ahmedabad");
        pick(s, R.id.state, "Gujarat");
        String result = submit(s, R.id.btn_submit);
        assertTrue(result, result.contains("DTH activation request registered"));
        // An activation is recorded as PENDING rather than Success.
        assertEquals("Dish TV 9811122233 3998.0 PENDING", lastTxn().service.name + " " + lastTxn().customer + " " + lastTxn().amount + " " + lastTxn().status);
        assertTrue(lastTxn().details, lastTxn().details.startsWith("HD Premium Pack 1 month x 2, New Connection, for Kiran Mehta, 4 Lake View, Ahmedabad 380009"));
        ok();
        assertTrue(s.isFinishing());
        // Feeds the finished customer screen's result back to the connection screen, which must
        // clear the stored offer and hide the offer panel.
        shadowOf(c).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), null);
        assertEquals("", AppConstants.dthOffer);
        assertEquals(View.GONE, c.findViewById(R.id.offer_layout).getVisibility());
    }

    @Test
    public void rechargeFormRules() throws Exception {
        Prepaid p = tile("Prepaid", Prepaid.class);
        // The operator is checked first, before any field.
        assertTrue(submit(p, R.id.button4).contains("Please select an operator."));
        assertTrue(form(p, "Airtel", "", "100", "1234", R.id.button4).contains("Please enter the mobile number."));
        assertTrue(form(p, null, "98765", "100", "1234", R.id.button4).contains("Please enter a 10 digit mobile number."));
        assertTrue(form(p, null, "9123456789", "", "1234", R.id.button4).contains("Please enter the amount."));
        // The checks run in order: number, its length, amount, amount above zero, PIN length, then
        // the PIN's value.
        assertTrue(form(p, null, "9123456789", "0", "1234", R.id.button4).contains("Please enter a correct amount."));
        assertTrue(form(p, null, "9123456789", "100", "12", R.id.button4).contains("The SMS PIN must have 4 digits."));
        assertTrue(form(p, null, "9123456789", "100", "4321", R.id.button4).contains("Please enter the correct SMS PIN."));
        type(p, R.id.pCustomermobile, "5876543210");
        // A ten-digit number starting with 5 passes the length check but is still refused by the
        // offer lookup.
        assertTrue(submit(p, R.id.roffer_btn).contains("Please enter the mobile number."));
        // more than the balance: the server refuses, nothing moves and the form can be sent again
        form(p, null, "9123456789", "20000", "1234", R.id.button4);
        assertTrue(confirm().contains("Insufficient balance"));
        // After the refusal the submit button can be pressed again, and the balance stays at
        // 10000.
        assertTrue(p.submitButton.isClickable());
        assertEquals(10000.0, ws.store.retailer().balance, 0.001);

        Postpaid q = tile("Postpaid", Postpaid.class);
        assertTrue(form(q, "Airtel Postpaid", "", "100", "1234", R.id.button2).contains("Please enter the mobile number."));
        assertTrue(form(q, null, "9812345678", "", "1234", R.id.button2).contains("Please enter the amount."));
        form(q, null, "98123", "100", "1234", R.id.button2);
        // A short postpaid number passes the screen's checks and is only refused after confirming.
        assertTrue(confirm().contains("Invalid mobile number"));
        assertTrue(ws.store.txns.isEmpty());
    }

    @Test
    public void dthCustomerIdRules() throws Exception {
        DTH d = tile("DTH", DTH.class);
        type(d, R.id.pCustomermobile, "1234567890");
        assertTrue(submit(d, R.id.info_btn).contains("Please select an operator."));
        assertTrue(form(d, "Dish TV", "", "200", "1234", R.id.button4).contains("Please enter the customer ID."));
        // With the customer ID emptied, the info lookup's message names a mobile number, unlike
        // the form's submit.
        assertTrue(submit(d, R.id.info_btn).contains("Please enter the mobile number."));
        type(d, R.id.pCustomermobile, "123");
        assertTrue(submit(d, R.id.info_btn).contains("Invalid customer id"));
        assertTrue(form(d, null, "1234567890", "", "1234", R.id.button4).contains("Please enter the amount."));
        // A wrong PIN is caught before sending, so no transaction is ever recorded.
        assertTrue(form(d, null, "1234567890", "200", "1111", R.id.button4).contains("Please enter the correct SMS PIN."));
        assertTrue(ws.store.txns.isEmpty());
    }

    @Test
    public void dthActivationFieldRules() throws Exception {
        DTHActivation_connection c = tile("DTH Activation", DTHActivation_connection.class);
        assertTrue(submit(c, R.id.btn_next).contains("Please Select All Details"));
        pick(c, R.id.oprList, "Tata Sky");
        pick(c, R.id.boxType, "SD Box");
        pick(c, R.id.connectionType, "Multi Room");
        pick(c, R.id.languange, "Tamil");
        pick(c, R.id.offerPack, "SD Family Pack");
        // With every spinner set, the form still needs a quantity button before it moves on.
        assertTrue(submit(c, R.id.btn_next).contains("Please Select All Details"));
        c.findViewById(R.id.one).performClick();
        click(c, R.id.btn_next);
        DTHActivation_customer s = next(DTHActivation_customer.class);
        assertTrue(submit(s, R.id.btn_submit).contains("Please enter the first name."));
        type(s, R.id.fname, "Kiran");
        assertTrue(submit(s, R.id.btn_submit).contains("Please enter the last name."));
        type(s, R.id.lname, "Mehta");
        type(s, R.id.mobile, "98111");
        assertTrue(submit(s, R.id.btn_submit).contains("The mobile number must have 10 digits."));
        type(s, R.id.mobile, "9811122233");
        assertTrue(submit(s, R.id.btn_submit).contains("Please enter the PIN code."));
        type(s, R.id.pincode, "380009");
        type(s, R.id.address, "4 Lake View");
        type(s, R.id.city, "Ahmedabad");
        assertTrue(submit(s, R.id.btn_submit).contains("Please select the state."));
        pick(s, R.id.state, "Gujarat");
        type(s, R.id.email, "kiran@");
        // The checks run field by field in the order asserted, with the e-mail checked last.
        // Nothing reaches the store.
        assertTrue(submit(s, R.id.btn_submit).contains("Please enter a valid e-mail address."));
        assertTrue(ws.store.txns.isEmpty());
    }
}
