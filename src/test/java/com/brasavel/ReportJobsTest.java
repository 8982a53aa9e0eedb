/*
 * Exercises the app's report screens end to end under Robolectric. Each test logs in, either
 * through login() or as the seeded distributor. It may then create movements through the same
 * screens a user would use (recharges, top-up transfers, top-up requests) or seed records
 * directly. After that it walks from the home grid to the Reports list and on to a report's input
 * screen, and checks the rendered rows as newline-joined text. The row checks match substrings
 * such as "\n300.00\n0.00\n2800.00\n", so they depend on the order of the views inside each row
 * layout. The helpers chain: each one acts on the activity or dialog the previous step left on
 * top.
 */
package com.brasavel;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Reports list and its reports, from login through the home grid's Reports tile. */
public class ReportJobsTest extends AppDriver {

    @Before
    public void grantStorage() {      // the operator logos of the recharge screen need it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs the seeded distributor in (type 3: the down-line reports are listed). */
    HomePage distributor() throws Exception {
        // The login screen is reached through its "tab1" tab, and the distributor's mobile number
        // serves as the username.
        LoginActivity login = tab(openApp(), "tab1");
        type(login, R.id.username, "9800000001");
        type(login, R.id.password, "dist123");
        click(login, R.id.btn);
        // Both conditions are checked because another dialog can be the latest one before the OTP
        // dialog appears; only a dialog holding the otp field ends the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp)).setText(ws.store.member(1001).otp);
        assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        // Accepting the OTP must start HomePage; next fails the test otherwise.
        return next(HomePage.class);
    }

    /** Taps the row (grid tile, list row) whose text starts with the label. */
    static void tap(Activity a, int list, String label) {
        AdapterView<?> v = a.findViewById(list);
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            View row = v.getAdapter().getView(i, null, v);
            // The label plus a newline must form the row's whole first line, so a label that is
            // only the start of another label's first line does not match it.
            if (text(row).startsWith(label + "\n")) {
                // List rows without their own click listener are handed to the list's item-click
                // handling, with the position also passed as the id. Grid tiles and rows that set
                // a listener are clicked directly.
                if (v instanceof AbsListView && !row.hasOnClickListeners()) v.performItemClick(row, i, i);
                else assertTrue(row.performClick());
                return;
            }
        }
        // On no match, the failure message contains the full text of the adapter view, so the
        // available labels can be read from the report.
        fail("no " + label + " in " + text(v));
    }

    /** Home grid → Reports → the report's row: its input screen. */
    static <T extends Activity> T report(HomePage home, int label, Class<T> screen) {
        ReportList reports = reports(home);
        // The label is resolved through the Reports screen's own resources, so the match uses the
        // text the list actually shows.
        tap(reports, R.id.list_report, reports.getString(label));
        return next(screen);
    }

    static ReportList reports(HomePage home) {
        tap(home, R.id.gridView1, home.getString(R.string.txt_reports));
        return next(ReportList.class);
    }

    /** Types in the member box and picks the first suggestion, as the drop-down would. */
    static void pickMember(AutoCompleteTextView v, String text) {
        v.setText(text);
        waitFor(() -> v.getAdapter().getCount() > 0);
        // The item-click listener is called directly for position 0, with a null parent and null
        // view, instead of touching the popup. It only fires after the filter has produced at
        // least one suggestion.
        v.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    static Dialog press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Framework and support-library alert dialogs expose getButton separately, so the cast
        // follows the dialog's class. The dialog is returned so the caller can pass it to
        // dialogText.
        assertTrue((d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick());
        return d;
    }

    static String submit(Activity a, int id) {
        // The dialog on top before the click is recorded and handed to dialogText. This lets the
        // validation or result message raised by the click be returned as a string.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, id);
        return dialogText(before);
    }

    /**
     * Reads the text of the entire window, which includes totals and headers that sit outside the
     * list.
     */
    static String shown(Activity a) { return text(a.getWindow().getDecorView()); }

    /** A top-up transfer to a down-line member through the Topup Transfer tile. */
    void transfer(HomePage home, String firm, String amount) {
        tap(home, R.id.gridView1, home.getString(R.string.txt_topup));
        TopupTransfer t = next(TopupTransfer.class);
        // The member is chosen by firm name prefix, for example "Asha". The screen's
        // memberSelected flag must turn true before the amount is typed.
        pickMember(t.memberAutoComplete, firm);
        waitFor(() -> t.memberSelected);
        type(t, R.id.topup_amnt, amount);
        type(t, R.id.smspin, "4321");
        submit(t, R.id.button);
        // The first press confirms the dialog raised by the submit, and the dialog text that
        // follows must report success. The second press dismisses that result.
        assertThat(dialogText(press(DialogInterface.BUTTON_POSITIVE)), containsString("done successfully"));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** A Jio recharge through the Prepaid tile. */
    void recharge(HomePage home, String amount) {
        tap(home, R.id.gridView1, "Prepaid");
        Prepaid p = next(Prepaid.class);
        AdapterView<?> v = p.findViewById(R.id.oprList);
        // Every operator row containing "Jio" is selected in turn, so if several rows match, the
        // last one stays selected.
        for (int i = 0; i < v.getAdapter().getCount(); i++)
            if (text(v.getAdapter().getView(i, null, v)).contains("Jio")) v.setSelection(i);
        waitFor(() -> true);
        type(p, R.id.pCustomermobile, "9123456789");
        type(p, R.id.pAmount, amount);
        type(p, R.id.pPin, "1234");
        submit(p, R.id.button4);
        // As in transfer, the confirmation is pressed first and the following text must report
        // success before that result dialog is closed.
        assertThat(dialogText(press(DialogInterface.BUTTON_POSITIVE)), containsString("Recharge successful"));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The list rows of a report screen, as the user sees them. */
    static String rows(Activity a, int list) { return text(a.findViewById(list)); }

    @Test
    public void myLedgerListsTheRecharges() throws Exception {
        HomePage home = login();
        recharge(home, "199");
        recharge(home, "49");
        MyLedger in = report(home, R.string.lbl_myledger, MyLedger.class);
        // The ledger is submitted with the default dates, so it covers the two recharges just made
        // today.
        click(in, R.id.btn_ledgerSubmit);
        String list = rows(next(MyLedgerReport.class), R.id.listLedger);
        assertThat(list, containsString("Jio 9123456789 Trn No " + ws.store.txns.get(0).no + "\nDate\n"));
        // Each recharge row ends with credit, debit and balance. The balance after 199 is 9801.00,
        // so the starting balance was 10000.00; 9801.00 − 49.00 gives the 9752.00 checked below.
        assertThat(list, containsString("\n0.00\n199.00\n9801.00\n"));
        assertThat(list, containsString("Jio 9123456789 Trn No " + ws.store.txns.get(1).no + "\nDate\n"));
        assertThat(list, containsString("\n0.00\n49.00\n9752.00\n"));
        // the mini statement entry lists the same recharges on LastRecharge
        ReportList reports = reports(home);
        tap(reports, R.id.list_report, reports.getString(R.string.ministatement));
        // The last recharge's transaction number must appear on LastRecharge, which shows that the
        // mini statement reads the same transactions.
        assertThat(shown(next(LastRecharge.class)), containsString(ws.store.txns.get(1).no));
    }

    @Test
    public void memberLedgerOfThePickedMember() throws Exception {
        HomePage home = distributor();
        transfer(home, "Asha", "300");
        transfer(home, "Asha", "200");
        MemberLedger in = report(home, R.string.lbl_memberledger, MemberLedger.class);
        pickMember(in.memberAutoComplete, "Asha");
        click(in, R.id.btn);
        String list = rows(next(MemberLedgerReport.class), R.id.listmLedger);
        assertThat(list, containsString("Topup from Sai Distributors (DS1001)\nDate\n"));
        // These rows come from Asha's ledger, where transfers appear as credits. After 300.00 the
        // balance is 2800.00, and adding 200.00 gives 3000.00.
        assertThat(list, containsString("\n300.00\n0.00\n2800.00\n"));
        assertThat(list, containsString("\n200.00\n0.00\n3000.00\n"));
        assertThat(list, not(containsString("Topup to")));     // not the distributor's own ledger
    }

    @Test
    public void memberDiscLedgerListsTheDiscounts() throws Exception {
        HomePage home = distributor();
        // a distributor has no recharge tile: its discount account is credited by the service
        ws.store.discount(ws.store.member(1001), 12.5, 0, "Commission on RT1002 recharges");
        ws.store.discount(ws.store.member(1001), 0, 2.5, "Commission reversal");
        MemberDiscLedgerReportInput in = report(home, R.string.lbl_memberdiscledger, MemberDiscLedgerReportInput.class);
        click(in, R.id.btn);
        String list = rows(next(MemberDiscLedgerReport.class), R.id.listmLedger);
        assertThat(list, containsString("Commission on RT1002 recharges\nDate\n"));
        assertThat(list, containsString("\n12.50\n0.00\n12.50\n"));
        assertThat(list, containsString("Commission reversal\nDate\n"));
        assertThat(list, containsString("\n0.00\n2.50\n10.00\n"));
    }

    @Test
    public void memberListFromTheLocalTable() throws Exception {
        // the home page stored the down-line (GetMemberList) in ChildUserInfo; the report reads that table
        String list = rows(report(distributor(), R.string.lbl_memberlst, MemberList.class), R.id.listMemberlist);
        // Each row lists the firm first, then Name, Code and Mobile as label and value pairs.
        assertThat(list, containsString("Ravi Mobile Shop\nName\nRavi Patel\nCode\nRT1002\nMobile\n9876543210\n"));
        assertThat(list, containsString("Asha Communication\nName\nAsha Shah\nCode\nRT1003\nMobile\n9876500001\n"));
    }

    @Test
    public void memberOutstandingAfterTwoTransfers() throws Exception {
        HomePage home = distributor();
        transfer(home, "Asha", "300");
        transfer(home, "Ravi", "200");
        MemberOutstanding o = report(home, R.string.moutstanding, MemberOutstanding.class);
        // The total is the sum of the members' outstanding amounts: 3200.00 for Ravi plus 300.00
        // for Asha gives 3500.00.
        assertThat(shown(o), containsString("\n3500.00\n"));      // TOTALOS
        String list = rows(o, R.id.listMoutstanding);
        // Outstanding is refill minus received minus debit. For Ravi, 15200.00 − 12000.00 − 0.00
        // gives 3200.00; for Asha, 300.00 − 0.00 − 0.00 gives 300.00.
        assertThat(list, containsString("Ravi Mobile Shop\nMember code\nRT1002\nReceived\n12000.00\nRefill\n15200.00\nDebit\n0.00\nOutstanding\n3200.00\n"));
        assertThat(list, containsString("Asha Communication\nMember code\nRT1003\nReceived\n0.00\nRefill\n300.00\nDebit\n0.00\nOutstanding\n300.00\n"));
    }

    @Test
    public void topupListOfTheTransfers() throws Exception {
        HomePage home = distributor();
        transfer(home, "Asha", "300");
        transfer(home, "Ravi", "200");
        TopupList in = report(home, R.string.topuplist, TopupList.class);
        click(in, R.id.btn_ledgerSubmit);
        TopupListReport r = next(TopupListReport.class);
        // The header total is the sum of both transfers: 300.00 + 200.00 = 500.00.
        assertEquals("500.00", text(r.findViewById(R.id.txt_outstanding)).trim());     // TOTALAMT
        String list = rows(r, R.id.listTopupReceiveReport);
        assertThat(list, containsString("\nAmount\n300.00\nPayment mode\nWallet Transfer\n"));
        assertThat(list, containsString("\nTransfer amount\n300.00\nFrom\nAsha Communication\nWallet\nRegular Wallet\n"));
        assertThat(list, containsString("\nTransfer amount\n200.00\nFrom\nRavi Mobile Shop\nWallet\nRegular Wallet\n"));
    }

    /** A top-up request to the parent through the Topup Request tile. */
    void request(HomePage home, String amount) {
        tap(home, R.id.gridView1, home.getString(R.string.topuprequest));
        TopupRequest t = next(TopupRequest.class);
        // The wait lasts until the payment modes have loaded. Position 1 is the mode the report
        // later shows as Cash.
        waitFor(() -> t.paymentSpinner.getCount() > 1);
        t.paymentSpinner.setSelection(1);
        type(t, R.id.amount, amount);
        type(t, R.id.remarks, "cash deposited");
        submit(t, R.id.buttonSubmit);
        // Only the confirmation is pressed here, and its following text must report that the
        // request was sent.
        assertThat(dialogText(press(DialogInterface.BUTTON_POSITIVE)), containsString("Topup request sent successfully"));
    }

    @Test
    public void topupReceiveListOfTheRequests() throws Exception {
        HomePage home = login();
        request(home, "1500");
        request(home, "700");
        TopupReceiveList in = report(home, R.string.topuprcv, TopupReceiveList.class);
        click(in, R.id.btn_ledgerSubmit);
        String list = rows(next(TopupReceiveListReport.class), R.id.listTopupReceiveReport);
        assertThat(list, containsString("\nAmount\n1500.00\nPayment mode\nCash\n"));
        assertThat(list, containsString("\nAmount\n700.00\nPayment mode\nCash\n"));
        // Both requests go to the retailer's parent and stay Pending, because nothing approves
        // them during the test.
        assertThat(list, containsString("\nTransferred by\nSai Distributors\nWallet\nRegular Wallet\nStatus\nPending\n"));
    }

    @Test
    public void discountMatrixOfTheChosenPattern() throws Exception {
        DiscountMatrix d = report(distributor(), R.string.discount_matrix, DiscountMatrix.class);
        // The distributor's spinner must hold exactly three patterns before its slabs are checked.
        waitFor(() -> d.patternSpinner.getCount() == 3);        // GetPatternList
        waitFor(() -> d.reportList.getAdapter() != null && text(d.reportList).contains("Airtel\n1.50 %\n"));   // the first pattern's slabs
        // Choosing position 1 must reload the list with that pattern's slabs, where Airtel moves
        // from 1.50 % to 2.00 %.
        d.patternSpinner.setSelection(1);
        waitFor(() -> text(d.reportList).contains("Airtel\n2.00 %\n"));        // pattern 2's slabs
        assertThat(text(d.reportList), containsString("Tata Sky\n4.00 %\n"));
    }

    @Test
    public void otherReportEntriesOpenTheirScreens() throws Exception {
        HomePage home = login();
        ReportList reports = reports(home);
        // A retailer's Reports list leaves out the member ledger entry, which a distributor's list
        // does include.
        assertThat(rows(reports, R.id.list_report), not(containsString(home.getString(R.string.lbl_memberledger))));  // retailer: own reports only
        tap(reports, R.id.list_report, home.getString(R.string.trnreport));
        next(TransactionReportInput.class);
        // The Reports list is opened again from the home grid before each tap, so every entry is
        // reached from a freshly started list.
        tap(reports(home), R.id.list_report, home.getString(R.string.offlineservices));
        next(OSerRptInput.class);
        tap(reports(home), R.id.list_report, home.getString(R.string.prod_ord_status));
        next(com.ecommerce.modulelib.EcommReportInput.class);
        // For a retailer, the slabs appear without any pattern being chosen.
        DiscountMatrix d = report(home, R.string.discount_matrix, DiscountMatrix.class);      // retailer: no pattern choice
        waitFor(() -> d.reportList.getAdapter() != null && text(d.reportList).contains("Airtel\n1.50 %\n"));
    }

    /** Sets a date through the picker its view opens, as the user would. */
    static void pickDate(Activity a, int view, int monthsBack, int day) {
        // The date starts from today and moves back monthsBack months. A positive day sets the day
        // of the month; zero or a negative day shifts forward by −day days. For example, (0, −1)
        // gives tomorrow and (1, 28) gives the 28th of last month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        if (day > 0) c.set(Calendar.DAY_OF_MONTH, day); else c.add(Calendar.DATE, -day);
        click(a, view);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button is sent to the picker itself, so its set listener writes the chosen
        // date into the screen as a user's OK would.
        d.onClick(d, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void ledgerDateRangeRules() throws Exception {
        MyLedger in = report(login(), R.string.lbl_myledger, MyLedger.class);
        // With today as both from and to date and no movement yet, the ledger reports that nothing
        // was found.
        assertThat(submit(in, R.id.btn_ledgerSubmit), containsString("No Record Found"));       // nothing moved today
        pickDate(in, R.id.setLedgerTodate, 0, -1);                                              // tomorrow
        assertThat(submit(in, R.id.btn_ledgerSubmit), containsString("Please enter proper date"));
        // From here the to date is the 28th of last month, while the from date is still today.
        pickDate(in, R.id.setLedgerTodate, 1, 28);                                              // before the from date (today)
        assertThat(submit(in, R.id.btn_ledgerSubmit), containsString("Please enter proper date"));
        pickDate(in, R.id.setLedgerFromdate, 1, 28);                                            // 28th of last month to the 1st
        pickDate(in, R.id.setLedgerTodate, 0, 1);
        // The range is valid now, but it still holds no movements, so the same empty message
        // returns.
        assertThat(submit(in, R.id.btn_ledgerSubmit), containsString("No Record Found"));
    }

    @Test
    public void memberLedgerNeedsAPickedMember() throws Exception {
        MemberLedger in = report(distributor(), R.string.lbl_memberledger, MemberLedger.class);
        // An empty firm box is rejected with the plsenterfirm text before any lookup happens.
        assertThat(submit(in, R.id.btn), containsString(in.getString(R.string.plsenterfirm)));
        in.memberAutoComplete.setText("Unknown Traders");
        // Text typed without picking a suggestion is rejected as an invalid firm.
        assertThat(submit(in, R.id.btn), containsString("Firm name is not Valid"));
    }

    @Test
    public void outstandingAsksForTheWalletWhenThereAreTwo() throws Exception {
        // Giving member 1001 two wallets makes the outstanding entry ask which wallet to use
        // before opening its screen.
        ws.store.member(1001).wallets = 2;
        ReportList reports = reports(distributor());
        tap(reports, R.id.list_report, reports.getString(R.string.moutstanding));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("DMR Wallet", chooser.getListView().getAdapter().getItem(1).toString());
        // No activity has been started while the chooser is open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());     // nothing asked yet
        chooser.getListView().performItemClick(null, 1, 1);
        assertTrue(chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Picking list position 1 stores wallet index 2, so the stored index is the position plus
        // one.
        assertEquals(2, BaseActivity.selectedWalletIndex);
        assertThat(rows(next(MemberOutstanding.class), R.id.listMoutstanding), containsString("RT1003"));
    }

    @Test
    public void emptyResultsShowTheirMessage() throws Exception {
        // The down-line is removed before login, because the home page stores it at login and the
        // member list reads that stored copy.
        ws.store.members.removeIf(m -> m.parentId == 1001);      // a distributor without down-line
        HomePage home = distributor();
        ReportList reports = reports(home);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(reports, R.id.list_report, home.getString(R.string.lbl_memberlst));
        // With no down-line, the member list entry shows the membernotfound message instead of
        // opening its screen.
        assertThat(dialogText(before), containsString(home.getString(R.string.membernotfound)));
        before = ShadowDialog.getLatestDialog();
        tap(reports, R.id.list_report, home.getString(R.string.moutstanding));
        assertThat(dialogText(before), containsString("No Record Found"));
        TopupList t = report(home, R.string.topuplist, TopupList.class);
        // Here the entry opens its input screen, and the empty result only shows up on submit.
        assertThat(submit(t, R.id.btn_ledgerSubmit), containsString("No Record Found"));
    }
}
