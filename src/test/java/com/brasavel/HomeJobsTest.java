/*
 * Checks the home page and everything reached from it: the service grid and drawer, news,
 * notifications, balance refresh, member sync, mini statement, click-to-call, contact details,
 * themes, version prompts and push messages. Each test logs in, acts on the UI, and compares what
 * is shown with data seeded into or read back from ws.store. It waits with waitFor wherever the
 * app loads in the background. The static helpers read grid, drawer and list rows by building each
 * adapter view for its position, not by walking laid-out children, so rows off screen are read
 * too.
 */
package com.brasavel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.brasavel.PushNotification.MessagingService;
import com.brasavel.PushNotification.TokenIntentService;
import com.brasavel.standin.Store;
import com.google.firebase.messaging.RemoteMessage;
import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home page, drawer, news, notifications, balance, sync, mini statement, click-to-call, contact us, theme, push. */
public class HomeJobsTest extends AppDriver {
    /**
     * Titles come back in adapter order, so a title's index in this list is also its grid
     * position.
     */
    static List<String> tiles(HomePage home) {
        GridView grid = home.findViewById(R.id.gridView1);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            l.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.title)).getText().toString());
        return l;
    }

    static void tile(HomePage home, String title) {
        GridView grid = home.findViewById(R.id.gridView1);
        // The index from tiles() is used as the adapter position for a freshly built cell;
        // performClick returns false when no click listener is attached, which fails the
        // assertion.
        int i = tiles(home).indexOf(title);
        assertTrue("no tile " + title, i >= 0);
        assertTrue(grid.getAdapter().getView(i, null, grid).performClick());
    }

    static List<String> drawerTitles(BaseActivity page) {
        List<String> l = new ArrayList<>();
        ListView list = page.drawerList;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
            // Rows without a title view are skipped, so indexes in the returned list need not
            // match adapter positions.
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    static List<String> rows(ListView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(text(list.getAdapter().getView(i, null, list)));
        return l;
    }

    static int count(Context c, String table) {
        // try-with-resources closes the cursor; the count covers every row selectAll returns for
        // the table.
        try (Cursor cur = new DatabaseHelper(c).selectAll(table)) { return cur.getCount(); }
    }

    /** The home page the app restarted through its "<package>.HomePage" action. */
    static HomePage restarted() {
        android.content.Intent[] i = new android.content.Intent[1];
        // getNextStartedActivity removes each intent it returns, so any started intent that lacks
        // this action is dropped while waiting.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && "com.brasavel.HomePage".equals(i[0].getAction()));
        // Resolving through the package manager shows that the manifest maps the action to
        // HomePage, not just that some intent was sent.
        assertEquals(HomePage.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i[0], 0).activityInfo.name);
        // The new home page is built from the captured intent, so it receives whatever the restart
        // put in it.
        return Robolectric.buildActivity(HomePage.class, i[0]).setup().get();
    }

    @Test
    public void homeShowsTheGridAndStoresTheLookUps() throws Exception {
        HomePage home = login();
        // The subtitle shows the balance from login with two decimals.
        assertEquals("Bal: 10000.00", home.getSupportActionBar().getSubtitle().toString());
        assertEquals(BasePage.getGroupCCodes().length, tiles(home).size());   // every right: every service
        assertEquals("Prepaid", tiles(home).get(0));
        // The lookup tables are filled in the background after login; the wait ends when both row
        // counts equal the store's list sizes.
        waitFor(() -> count(home, DatabaseHelper.operatorListTable) == ws.store.services.size() && count(home, DatabaseHelper.stateInfoTable) == ws.store.states.size());
        Dialog last = ShadowDialog.getLatestDialog();   // the version is current: no update dialog
        assertTrue(last instanceof android.app.ProgressDialog || !last.isShowing());
    }

    @Test
    public void newsTickerAndNewsList() throws Exception {
        HomePage home = login();
        TextView ticker = home.findViewById(R.id.home_foter);
        // The ticker text arrives asynchronously, so it is awaited before the click.
        waitFor(() -> ticker.getText().toString().contains("Earn 3% discount"));
        assertTrue(ticker.performClick());
        NewsTickerActivity news = next(NewsTickerActivity.class);
        List<String> l = rows(news.findViewById(R.id.list_report));
        assertEquals(2, l.size());
        assertTrue(l.get(1).contains("Earn 3% discount on every DTH recharge"));
    }

    @Test
    public void notificationsList() throws Exception {
        // The notice is added to the member before login so that the list loads it.
        ws.store.retailer().notices.add("Airtel Rs 10.00 for 9000000001: Success");
        HomePage home = login();
        AccountJobsTest.drawer(home, home.getString(R.string.notification_txt));
        NotificationList list = next(NotificationList.class);
        ListView lv = list.findViewById(R.id.list_report);
        // The adapter is set only after the load returns, so it may still be null at first.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertTrue(rows(lv).get(0).contains("Airtel Rs 10.00 for 9000000001: Success"));
    }

    @Test
    public void balanceRefreshFromTheDrawerAndByPulling() throws Exception {
        HomePage home = login();
        // Changed after login, so only a fresh fetch from the drawer can show it; 8765.5 must
        // appear as 8765.50.
        ws.store.retailer().balance = 8765.5;
        AccountJobsTest.drawer(home, home.getString(R.string.balance));
        TextView bal = home.findViewById(R.id.userBal);
        waitFor(() -> bal.getText().toString().equals("8765.50"));
        assertEquals("Bal: 8765.50", home.getSupportActionBar().getSubtitle().toString());
        ws.store.retailer().balance = 7000;
        android.support.v4.widget.SwipeRefreshLayout srl = home.findViewById(R.id.srl_main);
        // No swipe gesture is simulated. The refresh listener is read from the layout's private
        // mListener field by reflection and called directly, which ties this test to that field
        // name in the support library.
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        // Idling the main looper for four seconds runs any delayed work the refresh has posted
        // before the balance is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        waitFor(() -> bal.getText().toString().equals("7000.00"));
    }

    /** Taps "Sync Members" in the drawer, waits for the refresh dialog and presses its Ok. */
    static void sync(HomePage home) {
        // The dialog showing before the tap is passed to dialogText, which the tests use to read
        // the dialog brought up after it.
        Dialog before = ShadowDialog.getLatestDialog();
        AccountJobsTest.drawer(home, home.getString(R.string.syncuser));
        assertTrue(dialogText(before).contains(home.getString(R.string.refresh)));
        // button1 is the platform id of a dialog's positive button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick());
        // Pressing Ok leads to a restart of the home page; restarted() waits for that intent and
        // fails if it never comes.
        restarted();
    }

    @Test
    public void syncUserReloadsTheLookUpsAndRestartsHome() throws Exception {
        // a retailer: the service list again
        HomePage home = login();
        // Emptying the services table first means the count afterwards can only come from the
        // sync.
        new DatabaseHelper(home).clearTable(DatabaseHelper.operatorListTable);
        sync(home);
        assertEquals(ws.store.services.size(), count(home, DatabaseHelper.operatorListTable));
        // an upper-level member: patterns, groups, members and payment modes (with "Select")
        freshProcess();
        Store.Member d = ws.store.member(1001);
        // The member's type is set before login, because it decides which tables the sync fills.
        d.type = 2;
        home = AccountJobsTest.loginAs(d, false);
        sync(home);
        assertEquals(ws.store.patterns.size(), count(home, DatabaseHelper.patternListTable));
        assertEquals(ws.store.groups.size(), count(home, DatabaseHelper.groupListTable));
        assertEquals(2, count(home, DatabaseHelper.childUserTable));
        assertEquals(ws.store.payModes.size() + 1, count(home, DatabaseHelper.paymentModeTable));
    }

    @Test
    public void miniStatementFromTheDrawerAndTheActionBar() throws Exception {
        // A finished transaction is seeded before login; it is the single row the mini statement
        // must show.
        Store.Txn t = new Store.Txn();
        t.no = "T5001"; t.member = ws.store.retailer(); t.service = ws.store.service("1"); t.customer = "9000000001";
        t.amount = 10; t.status = "Success"; t.statusMsg = "Transaction successful"; t.oprId = "OP123456";
        ws.store.txns.add(t);
        HomePage home = login();
        AccountJobsTest.drawer(home, home.getString(R.string.ministatement));
        LastRecharge last = next(LastRecharge.class);
        List<String> l = rows(last.findViewById(R.id.listLastRecharge));
        assertEquals(1, l.size());
        assertTrue(l.get(0).contains("T5001") && l.get(0).contains("9000000001") && l.get(0).contains("Success"));
        // the operator logo is fetched in the background and kept on storage
        java.io.File logo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), com.norvalia.model.AppConfig.getAppFolder() + "/pr1.jpg");
        // The logo download runs in the background, so the test waits for the file to exist.
        waitFor(logo::exists);
        // action bar: recharge status opens the dialog
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(last).clickMenuItem(R.id.action_recharge_status));
        // The wait also requires the list view, so an unrelated dialog cannot end it.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.listLastRecharge) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(rows(dialog.findViewById(R.id.listLastRecharge)).get(0).contains("T5001"));
        // its Refresh button loads them again
        Store.Txn t2 = new Store.Txn();
        t2.no = "T5002"; t2.member = t.member; t2.service = ws.store.service("11"); t2.customer = "1234567890";
        t2.amount = 300; t2.status = "PENDING"; t2.statusMsg = "Transaction under process"; t2.oprId = "";
        ws.store.txns.add(t2);
        assertTrue(dialog.findViewById(R.id.btnReferesh).performClick());
        waitFor(() -> ((ListView) dialog.findViewById(R.id.listLastRecharge)).getAdapter().getCount() == 2);
        // The newer transaction is listed first.
        assertTrue(rows(dialog.findViewById(R.id.listLastRecharge)).get(0).contains("T5002"));
    }

    @Test
    public void clickToCallAsksThenRegistersTheRequest() throws Exception {
        HomePage home = login();
        Dialog before = ShadowDialog.getLatestDialog();
        AccountJobsTest.drawer(home, home.getString(R.string.ctc_tequest));
        assertTrue(dialogText(before).contains("Do you want our executive to call you?"));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming sends the request, after which the store holds one call request.
        assertTrue(ask.findViewById(android.R.id.button1).performClick());
        assertTrue(dialogText(ask).contains("Your request is registered"));
        assertEquals(1, ws.store.callRequests.size());
        // three a day: the counter refuses the fourth
        ws.store.callRequests.add(ws.store.callRequests.get(0));
        ws.store.callRequests.add(ws.store.callRequests.get(0));
        Dialog done = ShadowDialog.getLatestDialog();
        AccountJobsTest.drawer(home, home.getString(R.string.ctc_tequest));
        assertTrue(dialogText(done).contains("reached today's limit"));
    }

    @Test
    public void otherDrawerEntriesOpenTheirScreens() throws Exception {
        HomePage home = login();
        // Each pair is a drawer label and the name of the activity class that label must start.
        String[][] entries = {{home.getString(R.string.home_page), HomePage.class.getName()},
                {home.getString(R.string.trnstatus), TransactionStatus.class.getName()}, {"Chat with us", Chat_main_Activity.class.getName()}};
        for (String[] e : entries) {
            AccountJobsTest.drawer(home, e[0]);
            android.content.Intent[] i = new android.content.Intent[1];
            // Each pass takes the next started intent, so an entry that started an extra activity
            // would shift every check after it.
            waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(e[1], i[0].getComponent().getClassName());
        }
    }

    @Test
    public void contactUsShowsTheCareDetails() throws Exception {
        HomePage home = login();
        AccountJobsTest.drawer(home, home.getString(R.string.contactus));
        ContactUs c = next(ContactUs.class);
        // The whole window's text is searched, so the details may sit in any of the screen's
        // views.
        String s = text(c.getWindow().getDecorView());
        assertTrue(s, s.contains("1800 000 000") && s.contains("care@recharge.example") && s.contains("Ashram Road"));
    }

    /** Opens Settings from its grid tile, taps "Change Theme" and picks the given row of the theme dialog. */
    static void pickTheme(HomePage home, int row) {
        tile(home, home.getString(R.string.setting));
        settingList settings = next(settingList.class);
        ListView lv = settings.findViewById(R.id.list_report);
        // Settings rows are matched by their rendered text, the label followed by a newline; the
        // index found is used both to build the row view and as its position.
        int i = rows(lv).indexOf(home.getString(R.string.changetheme) + "\n");
        assertTrue(lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i));
        // The theme dialog is recognised by its list view, and it must be showing before a row is
        // picked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist) != null);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(row);
        // The dialog closes once a theme is chosen; waiting for that keeps the next step from
        // running while it is still open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static int icon(HomePage home, int tile) {
        GridView grid = home.findViewById(R.id.gridView1);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare with BasePage's icon arrays.
        return shadowOf(((android.widget.ImageView) grid.getAdapter().getView(tile, null, grid).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void changeThemeIsKeptForTheNextLogin() throws Exception {
        // Row 1 of the theme dialog must be the red theme, saved and then restored by the next
        // login.
        pickTheme(login(), 1);
        freshProcess();
        HomePage home = login();
        assertEquals("Theme Red", AppConstants.themeName);
        assertEquals(BasePage.getTheme1Icons()[0], icon(home, 0));
    }

    @Test
    public void eachThemePicksItsIconSet() throws Exception {
        HomePage home = login();
        assertEquals(BasePage.getDefaultIcons()[0], icon(home, 0));
        int[][] sets = {BasePage.getDefaultIcons(), BasePage.getTheme1Icons(), BasePage.getTheme2Icons(), BasePage.getTheme3Icons()};
        // Counting down from the last theme makes the first pick already differ from the default
        // set checked above, and the loop ends back on the default.
        for (int t = 3; t >= 0; t--) {
            pickTheme(home, t);
            // A new HomePage is built after each pick so the grid is drawn under the theme just
            // saved.
            home = Robolectric.buildActivity(HomePage.class).setup().get();
            assertEquals(sets[t][0], icon(home, 0));
            assertEquals(sets[t][1], icon(home, 1));
        }
    }

    @Test
    public void gridAndDrawerFollowRightsAndLevel() throws Exception {
        // a retailer without the DTH (402) and chat (408) rights
        ws.store.retailer().rights = "401,403,416,417";
        HomePage home = login();
        // Only the tiles whose rights remain appear, in this order.
        assertEquals(List.of("Prepaid", "Postpaid", home.getString(R.string.setting), "Reports"), tiles(home));
        List<String> drawer = drawerTitles(home);
        assertFalse(drawer.contains("Chat with us"));
        assertTrue(drawer.contains(home.getString(R.string.ministatement)));
        // a distributor (one level below retailer) gets the member menu, no mini statement, and his members stored
        freshProcess();
        Store.Member d = ws.store.member(1001);
        d.rights = "301,302,309,313";
        home = AccountJobsTest.loginAs(d, false);
        // The distributor's rights give this tile set.
        assertEquals(List.of("Registration", "Topup Transfer", "WhatsApp", home.getString(R.string.setting)), tiles(home));
        drawer = drawerTitles(home);
        assertTrue(drawer.contains("Chat with us"));
        assertFalse(drawer.contains(home.getString(R.string.ministatement)));
        HomePage h = home;
        // The distributor's members are stored in the background after login.
        waitFor(() -> count(h, DatabaseHelper.childUserTable) == 2);
    }

    @Test
    public void versionCheckAsksForAnUpdate() throws Exception {
        // With the store reporting version 1.8, login shows the optional update prompt without the
        // mandatory wording.
        ws.store.version = "1.8";
        login();
        assertTrue(dialogText(null).contains("Please Update Application"));
        assertFalse(dialogText(null).contains("Mandatory"));
        freshProcess();
        // A mandatory version makes the dialog not cancelable, and its positive button opens the
        // app page through a view intent.
        ws.store.mandatoryVersion = "1.8";
        login();
        Dialog must = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(null).contains("It's Mandatory"));
        assertFalse(shadowOf(must).isCancelable());
        assertTrue(must.findViewById(android.R.id.button1).performClick());
        android.content.Intent[] view = new android.content.Intent[1];
        waitFor(() -> (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("https://www.recharge.example/app", view[0].getDataString());
    }

    @Test
    public void pushShowsTheNotificationAndUpdatesTheBalance() throws Exception {
        HomePage home = login();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // The home subtitle must take the amount from the BAL part of the message body.
        service.onMessageReceived(new RemoteMessage(Map.of("k", "v"), "Recharge", "Airtel recharge done (BAL: 9500.50)"));
        waitFor(() -> home.getSupportActionBar().getSubtitle().toString().equals("Bal: 9500.50"));
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The notification is posted under id 1, with the message body as its text.
        assertEquals("Airtel recharge done (BAL: 9500.50)", shadowOf(nm).getNotification(1).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // a new token: TokenIntentService broadcasts it and the home page maps it
        ws.store.retailer().token = "";
        Robolectric.buildService(TokenIntentService.class).create().startCommand(0, 1);
        waitFor(() -> !ws.store.retailer().token.isEmpty());
    }
}
