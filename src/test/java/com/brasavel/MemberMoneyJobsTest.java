/*
 * Exercises money movement between members: top-up requests and their approval list, top-up
 * transfers, member debits, vouchers and their report, registering new members, and redeeming
 * discount. Tests log in as the seeded distributor (member 1001) or the retailer, drive the forms
 * and answer their confirm dialogs, then check balances, statuses and saved records in ws.store.
 * The expected numbers are the seeded balances moved by the amounts entered: retailer 10000,
 * distributor 50000, member 1003 2500. The helpers answer dialogs, file pickers and member
 * drop-downs. The Before and After methods reset the static discount and set, then clear, a
 * Robolectric property, so each test starts the same way.
 */
package com.brasavel;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.brasavel.standin.Store;
import com.norvalia.HelperLib.DatabaseHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Top-up request and its list, top-up transfer, member debit, vouchers, registration, redeem discount. */
public class MemberMoneyJobsTest extends AppDriver {

    /** A new process knows no discount yet; a spinner selection fires its listener once, on layout, as on a device (Robolectric's legacy one fires it twice). */
    @Before
    public void freshState() {
        // The discount is held in a static, so without this reset a value left by an earlier test
        // would carry into this one.
        com.norvalia.model.ApiResponse.setDiscount("0");
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void legacySpinnerSelection() { System.clearProperty("robolectric.useRealSpinnerSelection"); }

    /** Logs the seeded distributor (type 3: the down-line menu) in as login() does the retailer. */
    private HomePage distributor() throws Exception {
        // Uses the first login tab with the distributor's mobile and password.
        LoginActivity login = tab(openApp(), "tab1");
        type(login, R.id.username, "9800000001");
        type(login, R.id.password, "dist123");
        click(login, R.id.btn);
        // The OTP dialog opens after the login call returns; the code typed is the one stored for
        // member 1001.
        waitFor(() -> latest() != null && latest().findViewById(R.id.otp) != null);
        ((EditText) latest().findViewById(R.id.otp)).setText(ws.store.member(1001).otp);
        assertTrue(latest().findViewById(R.id.btnAccept).performClick());
        HomePage home = next(HomePage.class);
        // the start-up loads fill the tables that the member pickers and Registration read
        waitFor(() -> !home.loadMembers(home, "").isEmpty() && !home.loadStates(home, DatabaseHelper.stateInfoTable).isEmpty());
        return home;
    }

    private static Dialog latest() { return ShadowDialog.getLatestDialog(); }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    private static void press(int which) {
        Dialog d = latest();
        // The dialog shown last may be the platform AlertDialog or the support one; both offer
        // getButton, but they are different classes, so each is cast to its own type.
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        assertTrue(b.performClick());
        waitFor(() -> true); // the dialog hands the click on through its handler
    }

    /** Picks an item of the list dialog shown last. */
    private static void choose(int pos) {
        Dialog d = latest();
        ListView l = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : ((android.support.v7.app.AlertDialog) d).getListView();
        // The item click is sent without a view; only the position and id are given.
        l.performItemClick(null, pos, pos);
    }

    private static byte[] jpeg() throws Exception {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        // An 8 by 8 RGB image, all black as a new BufferedImage starts, encoded as JPEG gives a
        // small but valid receipt file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", b);
        return b.toByteArray();
    }

    /** Answers the picker the activity started last with the given file. */
    private static void pick(Activity a, String name, byte[] data) throws Exception {
        // The file is written to the app's cache directory so that a file URI to it can be
        // returned.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        // getNextStartedActivityForResult removes the pending request, so each picker can be
        // answered only once; the result goes back with the original intent so the activity can
        // match it to its request.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Opens Topup Request from the home grid and fills it: the payment mode at the given spinner position, the first bank, amount and remarks. */
    private TopupRequest topupForm(int mode, String amount, String remarks) throws Exception {
        tile(login(), R.string.topuprequest);
        TopupRequest t = next(TopupRequest.class);
        // Payment modes load in the background, so at least mode + 1 entries must exist before the
        // selection is made.
        waitFor(() -> t.paymentSpinner.getCount() > mode);
        t.paymentSpinner.setSelection(mode);
        // Position 1 is the first bank the selected mode loads; position 0 is skipped.
        waitFor(() -> t.bankSpinner.getCount() > 1);
        t.bankSpinner.setSelection(1);
        type(t, R.id.amount, amount);
        type(t, R.id.remarks, remarks);
        return t;
    }

    @Test
    public void topupRequestToParentWithImageReceipt() throws Exception {
        // Mode 2 with a JPEG receipt attached; the request is addressed to the distributor.
        TopupRequest t = topupForm(2, "2000", "cash deposited");
        click(t, R.id.receipt_image);
        // The second option of the chooser leads to the image picker, which is answered on the
        // next line.
        choose(1);
        pick(t, "receipt.jpg", jpeg());
        Dialog before = latest();
        click(t, R.id.buttonSubmit);
        // The confirm dialog shows the amount before anything is sent.
        assertThat(dialogText(before), containsString("Topup Amount : 2000"));
        before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Topup request sent successfully"));
        Store.Topup r = ws.store.topups.get(0);
        // assertSame requires the very same member object as the distributor's, not just an equal
        // one.
        assertSame(ws.store.member(1001), r.to);
        assertEquals(2000, r.amount, 0);
        // The bank id, file type and file name are joined with spaces and checked in a single
        // comparison.
        assertEquals("3 jpeg receipt.jpg", r.bankId + " " + r.fileType + " " + r.fileName);
        assertTrue(r.file.length > 0);
    }

    @Test
    public void impsRequestWithoutFileListedThenAcceptedByParent() throws Exception {
        // Mode 3 is IMPS; no receipt is attached, so the stored request holds no file.
        click(topupForm(3, "1500", "imps sent"), R.id.buttonSubmit);
        Dialog before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Topup request sent successfully"));
        Store.Topup r = ws.store.topups.get(0);
        assertEquals("IMPS", r.payMode);
        assertNull(r.file);

        ExpandableListView lv = openRequest(r.id, "IMPS").findViewById(R.id.exp_list);
        // With no file attached, the download button in the request's row is hidden.
        assertEquals(View.GONE, lv.getExpandableListAdapter().getChildView(0, 0, true, null, lv).findViewById(R.id.download_receipt).getVisibility());
        before = latest();
        assertTrue(before.findViewById(R.id.btnAccept).performClick());
        assertThat(dialogText(before), containsString("accepted"));
        assertEquals(1500, r.topupAmount, 0);
        // Accepting moves the amount to the retailer: 10000 + 1500 = 11500.
        assertEquals(11500, ws.store.retailer().balance, 0);
    }

    /** A pending request of the retailer to the distributor, as the Topup Request screen files it. */
    private Store.Topup pending(String id, byte[] receipt) {
        // Seeded with amount 1500, which is why the list and dialog checks in openRequest expect
        // Rs. 1500.00 and 1500.00.
        Store.Topup t = new Store.Topup(id, ws.store.retailer(), ws.store.member(1001), 1500, "1", "NEFT");
        if (receipt != null) { t.file = receipt; t.fileType = "jpeg"; t.fileName = "receipt.jpg"; }
        ws.store.topups.add(t);
        return t;
    }

    /** Opens the distributor's top-up request list and taps the "topup" button of its first request, which has the given id and mode. */
    private TopupRequestList openRequest(String id, String mode) throws Exception {
        tile(distributor(), R.string.topuprequestlist);
        TopupRequestList list = next(TopupRequestList.class);
        ExpandableListView lv = list.findViewById(R.id.exp_list);
        // The group row shows the requester's firm and amount; the child row holds the details and
        // the buttons.
        assertThat(text(lv.getExpandableListAdapter().getGroupView(0, true, null, lv)), containsString("Ravi Mobile Shop\nRs. 1500.00"));
        View child = lv.getExpandableListAdapter().getChildView(0, 0, true, null, lv);
        assertThat(text(child), containsString(id + "\n"));
        assertEquals(mode, text(child.findViewById(R.id.trl_pmode)).trim());
        assertTrue(child.findViewById(R.id.btntopup).performClick());
        // The action dialog is recognised by its order id view.
        waitFor(() -> latest() != null && latest().findViewById(R.id.dialog_oid) != null);
        // the dialog shows the request's id and the amount an accept moves, and no label without a value
        assertThat(text(latest().getWindow().getDecorView()), containsString(id + "\n\n\n1500.00\n"));
        return list;
    }

    @Test
    public void topupRequestListAccept() throws Exception {
        Store.Topup t = pending("TR1", null);
        // recreate() rebuilds the activity while the dialog is open; the wait on the next line
        // lets the new activity restore it.
        openRequest("TR1", "NEFT").recreate();   // the screen turns with the dialog open
        waitFor(() -> true);
        assertThat(text(latest().getWindow().getDecorView()), containsString("TR1\n\n\n1500.00\n"));
        // After recreation the list is taken from the dialog's owner activity, because the
        // activity returned by openRequest is the one that was replaced.
        ExpandableListView lv = latest().getOwnerActivity().findViewById(R.id.exp_list);
        Dialog before = latest();
        assertTrue(before.findViewById(R.id.btnAccept).performClick());
        assertThat(dialogText(before), containsString("Topup request TR1 accepted"));
        press(DialogInterface.BUTTON_POSITIVE);
        // An accepted request no longer appears in the list.
        assertEquals(0, lv.getExpandableListAdapter().getGroupCount());
        assertEquals("Accepted", t.status);
        // 50000 − 1500 = 48500 for the distributor and 10000 + 1500 = 11500 for the retailer.
        assertEquals(48500, ws.store.member(1001).balance, 0);
        assertEquals(11500, ws.store.retailer().balance, 0);
    }

    /** Types into the member field and taps the first suggestion of its drop-down, as the user picks a down-line member. */
    private static void pickMember(AutoCompleteTextView v, String typed) {
        v.requestFocus();
        v.setText(typed);
        // Suggestions come from the stored members once the filter has run; the wait covers that.
        waitFor(() -> v.getAdapter().getCount() > 0);
        v.showDropDown(); // the platform shows it on the filter's results; Robolectric's window reports itself gone, so it doesn't
        ListView list = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Picking row 0 must set the field to the member's firm name.
        assertTrue(list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0));
        assertEquals("Asha Communication", v.getText().toString());
    }

    @Test
    public void topupTransfer() throws Exception {
        tile(distributor(), R.string.txt_topup);
        TopupTransfer t = next(TopupTransfer.class);
        pickMember(t.memberAutoComplete, "Ash");
        // The amount layout appears only after a member is picked.
        waitFor(() -> t.topupLayout.getVisibility() == View.VISIBLE);
        assertEquals("RT1003", text(t.memberCodeText).trim());
        type(t, R.id.topup_amnt, "700");
        type(t, R.id.smspin, "4321");
        Dialog before = latest();
        click(t, R.id.button);
        // The confirm dialog shows the member code before the transfer is sent.
        assertThat(dialogText(before), containsString("MCode : RT1003"));
        before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Topup of Rs 700.00 to Asha Communication done successfully"));
        // The 700 leaves the distributor and reaches the member: 50000 − 700 = 49300 and 2500 +
        // 700 = 3200.
        assertEquals(49300, ws.store.member(1001).balance, 0);
        assertEquals(3200, ws.store.member(1003).balance, 0);
        press(DialogInterface.BUTTON_POSITIVE);   // the form is cleared for the next top-up, PIN included
        assertEquals("", t.amountEdit.getText().toString() + t.smsPinEdit.getText());
    }

    @Test
    public void memberDebit() throws Exception {
        tile(distributor(), R.string.txt_mdebit);
        memberdebit d = next(memberdebit.class);
        pickMember(d.mobileAutoComplete, "Ash");
        waitFor(() -> d.detailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("9876500001", text(d.mobileText).trim());
        type(d, R.id.topup_amnt, "500");
        type(d, R.id.reason, "excess topup");
        type(d, R.id.smspin, "4321");
        Dialog before = latest();
        click(d, R.id.button);
        assertThat(dialogText(before), containsString("MCode : RT1003\nFirm : Asha Communication\n"));
        before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Rs 500.00 debited from Asha Communication"));
        // A debit works the other way: the member loses 500 (2500 − 500 = 2000) and the
        // distributor gains it (50000 + 500 = 50500).
        assertEquals(50500, ws.store.member(1001).balance, 0);
        assertEquals(2000, ws.store.member(1003).balance, 0);
    }

    @Test
    public void voucherEntry() throws Exception {
        tile(distributor(), R.string.txt_voucher);
        VoucherEntry v = next(VoucherEntry.class);
        pickMember(v.memberSearchView, "Ash");
        waitFor(() -> v.topupLayout.getVisibility() == View.VISIBLE);
        type(v, R.id.refno, "CHQ-77");
        type(v, R.id.voucher_amount, "1000");
        type(v, R.id.voucher_remarks, "cash received");
        Dialog before = latest();
        click(v, R.id.voucher_button);
        assertThat(dialogText(before), containsString("Voucher saved successfully"));
        Store.Voucher saved = ws.store.vouchers.get(0);
        assertEquals("RT1003 CHQ-77 1000.0 cash received", saved.member().code + " " + saved.refNo() + " " + saved.amount() + " " + saved.remarks());
        // The member's received total ends at the voucher amount.
        assertEquals(1000, ws.store.member(1003).received, 0);
    }

    @Test
    public void voucherReportAndDelete() throws Exception {
        Store st = ws.store;
        java.time.LocalDate d = java.time.LocalDate.now();
        // Today's date in day/month/year form without leading zeros, so both seeded vouchers fall
        // on the day the report covers.
        String today = d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear();
        // V1 goes to the picked member and V2 to the retailer, so the report for that member lists
        // only V1.
        st.vouchers.add(new Store.Voucher("V1", st.member(1001), st.member(1003), "CHQ-1", 800, today, "cash", "1"));
        st.vouchers.add(new Store.Voucher("V2", st.member(1001), st.retailer(), "CHQ-2", 300, today, "bank", "1"));
        // The received total is set to V1's amount, so deleting V1 must bring it back to 0.
        st.member(1003).received = 800;
        tile(distributor(), R.string.txt_vouchersummary);
        VoucherReportsInput in = next(VoucherReportsInput.class);
        pickMember(in.memberSearchView, "Ash");
        click(in, R.id.btn);
        VoucherReports r = next(VoucherReports.class);
        ListView list = r.findViewById(R.id.listVoucher);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertThat(text(row), containsString("V1\n"));
        assertTrue(row.findViewById(R.id.cancel_voucher).performClick());
        // The delete is confirmed through its dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getCount() == 0);
        // Only V2 remains in the store after the delete.
        assertEquals(List.of("V2"), st.vouchers.stream().map(Store.Voucher::no).toList());
        assertEquals(0, st.member(1003).received, 0);
    }

    /** Fills the registration form with a new member's details (mobile given). */
    private static void fillRegistration(Registration g, String mobile) {
        type(g, R.id.firm, "Kiran Traders");
        type(g, R.id.fname, "Kiran");
        type(g, R.id.lname, "Rao");
        type(g, R.id.mobile, mobile);
        type(g, R.id.email, "kiran@mail.example");
        type(g, R.id.address, "4 Station Road");
        type(g, R.id.city, "Surat");
        type(g, R.id.pincode, "395001");
    }

    private Registration registrationScreen() throws Exception {
        tile(distributor(), R.string.txt_Registration);
        Registration g = next(Registration.class);
        // All three spinners load in the background; more than one entry means there is something
        // beyond position 0 to pick.
        waitFor(() -> Registration.discountSpinner.getCount() > 1 && Registration.groupSpinner.getCount() > 1 && Registration.stateSpinner.getCount() > 1);
        return g;
    }

    @Test
    public void registration() throws Exception {
        Registration g = registrationScreen();
        fillRegistration(g, "9876511111");
        // Position 1 of the discount spinner and 2 of the state spinner; the stored member must
        // carry the pattern and state ids these map to.
        Registration.discountSpinner.setSelection(1);
        Registration.stateSpinner.setSelection(2);
        Dialog before = latest();
        click(g, R.id.btn_submit);
        assertThat(dialogText(before), containsString("Member registered successfully"));
        Store.Member m = ws.store.byMobile("9876511111");
        // A parentId of 1001 shows the new member was placed under the distributor who registered
        // it.
        assertEquals("Kiran Traders Kiran Rao 1001 2 21", m.firm + " " + m.name() + " " + m.parentId + " " + m.pattern + " " + m.stateId);
    }

    /** Refreshes the balance from the drawer (login brings no discount), then taps the Redeem Discount tile and returns its dialog. */
    private Dialog redeem(HomePage home) {
        ListView drawer = home.findViewById(R.id.drawer_list);
        // Every drawer row whose text matches the balance label is clicked, since the loop does
        // not stop at the first match.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (text(row).trim().equals(home.getString(R.string.balance))) drawer.performItemClick(row, i, i);
        }
        // The balance refresh brings the discount amount, and the tile is tapped only once it is
        // known.
        waitFor(() -> "125.50".equals(com.norvalia.model.ApiResponse.getDiscountAmount()));
        tile(home, R.string.redeem);
        // The redeem dialog is recognised by its try_id view, and its amount field starts out
        // holding the whole discount.
        waitFor(() -> latest() != null && latest().isShowing() && latest().findViewById(R.id.try_id) != null);
        Dialog d = latest();
        assertEquals("125.50", ((EditText) d.findViewById(R.id.remarks)).getText().toString());
        return d;
    }

    @Test
    public void redeemDiscount() throws Exception {
        Dialog d = redeem(login());
        ((EditText) d.findViewById(R.id.remarks)).setText("100");
        // In this dialog btnReject is the button that submits the redeem.
        assertTrue(d.findViewById(R.id.btnReject).performClick());
        assertThat(dialogText(d), containsString("Rs 100.00 redeemed to your balance"));
        assertFalse(d.isShowing());
        // 10000 + 100 = 10100 on the balance, and 125.5 − 100 = 25.5 of discount left.
        assertEquals(10100, ws.store.retailer().balance, 0);
        assertEquals(25.5, ws.store.retailer().discount, 0.001);
    }

    /** Clicks the view and returns the text of the dialog it brings up. */
    private static String answer(View v) {
        Dialog before = latest();
        assertTrue(v.performClick());
        // dialogText is given the dialog shown before the click.
        return dialogText(before);
    }

    @Test
    public void redeemAndTopupRequestChecksAdminAndPdfReceipt() throws Exception {
        HomePage home = login();
        Dialog d = redeem(home);
        android.support.design.widget.TextInputLayout amount = d.findViewById(R.id.inputlayoutId);
        ((EditText) d.findViewById(R.id.remarks)).setText("125.51");
        // 125.51 exceeds the 125.5 available, so the amount field shows the limit as its error; 0
        // is then refused with the enter-amount message.
        assertTrue(d.findViewById(R.id.btnReject).performClick());
        assertEquals("Amount not more than 125.5", amount.getError().toString());
        ((EditText) d.findViewById(R.id.remarks)).setText("0");
        assertTrue(d.findViewById(R.id.btnReject).performClick());
        assertEquals(home.getString(R.string.plsenteramnt), amount.getError().toString());
        d.dismiss();
        // Dismissing after the refusals leaves the discount unchanged.
        assertEquals(125.5, ws.store.retailer().discount, 0);

        tile(home, R.string.topuprequest);
        TopupRequest t = next(TopupRequest.class);
        View submit = t.findViewById(R.id.buttonSubmit);
        // The checks fire in this order: payment method, amount, remarks, bank.
        assertThat(answer(submit), containsString(t.getString(R.string.plsselectpaymethod)));
        waitFor(() -> t.paymentSpinner.getCount() > 2);
        t.paymentSpinner.setSelection(1);
        type(t, R.id.amount, "0");
        assertThat(answer(submit), containsString(t.getString(R.string.plsentercrectamnt)));
        type(t, R.id.amount, "900");
        assertThat(answer(submit), containsString("Please Enter Remarks"));
        type(t, R.id.remarks, "bank deposit");
        t.paymentSpinner.setSelection(2);
        // Mode 2 gives the bank spinner two entries; switching to Admin loads a different list
        // with three.
        waitFor(() -> t.bankSpinner.getCount() == 2);
        assertThat(answer(submit), containsString("Please Select Bank"));
        // The Admin radio shows only for member type 1 (the seeded members are above it): admin banks, REQTOID "2"
        t.adminRadio.setChecked(true);
        waitFor(() -> t.bankSpinner.getCount() == 3);
        t.bankSpinner.setSelection(2);
        click(t, R.id.txt_proof1);
        // Option 0 of the proof chooser asks for a PDF, as the started intent's type shows.
        choose(0);
        assertEquals("application/pdf", shadowOf(t).peekNextStartedActivityForResult().intent.getType());
        byte[] pdf = "%PDF-1.4 receipt".getBytes();
        pick(t, "receipt.pdf", pdf);
        // After the file is picked, the screen asks for a permission; the grant goes back through
        // its callback with the request's own code and permissions.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(t).getLastRequestedPermission();
        t.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("receipt.pdf", text(t.proofText).trim());
        assertThat(answer(submit), containsString("Request To : Admin"));
        Dialog before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Topup request sent successfully"));
        Store.Topup r = ws.store.topups.get(0);
        // A request to Admin has no receiving member.
        assertNull(r.to);
        assertEquals("2 pdf receipt.pdf", r.bankId + " " + r.fileType + " " + r.fileName);
        // The stored file must be exactly the picked PDF bytes.
        assertArrayEquals(pdf, r.file);
    }

    @Test
    public void topupRequestRejectAndReceipt() throws Exception {
        Store.Topup t = pending("TR1", jpeg());
        TopupRequestList list = openRequest("TR1", "NEFT");
        Dialog d = latest();
        ((EditText) d.findViewById(R.id.remarks)).setText("no deposit found");
        // Rejecting keeps the typed remarks as the reason and moves no money.
        assertThat(answer(d.findViewById(R.id.btnReject)), containsString("Topup request TR1 rejected"));
        assertEquals("Rejected no deposit found", t.status + " " + t.reason);
        assertEquals(50000, ws.store.member(1001).balance, 0);
        ExpandableListView lv = list.findViewById(R.id.exp_list);
        // Write permission is granted so the receipt can be saved before it is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(lv.getExpandableListAdapter().getChildView(0, 0, true, null, lv).findViewById(R.id.download_receipt).performClick());
        // The download runs in the background; the wait only peeks at the intent, which is then
        // taken on the next line.
        waitFor(() -> Intent.ACTION_VIEW.equals(shadowOf(list).peekNextStartedActivityForResult().intent.getAction()));
        Intent view = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW + " image/*", view.getAction() + " " + view.getType());
        // The opened file's path ends in receipt.jpg and the file is not empty.
        assertTrue(view.getData().getPath().endsWith("/receipt.jpg") && new File(view.getData().getPath()).length() > 0);
    }

    @Test
    public void transferAndDebitRefusals() throws Exception {
        tile(distributor(), R.string.txt_topup);
        TopupTransfer t = next(TopupTransfer.class);
        View send = t.findViewById(R.id.button);
        // Each refusal fixes one field in turn: firm, amount, firm validity, PIN, then balance.
        assertThat(answer(send), containsString(t.getString(R.string.plsenterfirm)));
        // A typed name with no suggestion chosen leaves no member selected, so the firm is refused
        // as not valid.
        t.memberAutoComplete.setText("Asha");
        type(t, R.id.topup_amnt, "0");
        assertThat(answer(send), containsString(t.getString(R.string.plsentercrectamnt)));
        type(t, R.id.topup_amnt, "100");
        assertThat(answer(send), containsString("Firm Name Not Valid"));
        pickMember(t.memberAutoComplete, "Ash");
        waitFor(() -> t.topupLayout.getVisibility() == View.VISIBLE);
        type(t, R.id.smspin, "1111");
        assertThat(answer(send), containsString(t.getString(R.string.pinentercorrect)));
        type(t, R.id.smspin, "4321");
        // 50001 is one more than the distributor's 50000; the confirm step passes and the refusal
        // comes after the positive press.
        type(t, R.id.topup_amnt, "50001");
        answer(send);
        Dialog before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Insufficient balance"));

        // Going back returns to the home page, which then opens the debit screen.
        t.onBackPressed();
        tile(next(HomePage.class), R.string.txt_mdebit);
        memberdebit d = next(memberdebit.class);
        pickMember(d.mobileAutoComplete, "Ash");
        waitFor(() -> d.detailsLayout.getVisibility() == View.VISIBLE);
        // 2501 is one more than the member's 2500.
        type(d, R.id.topup_amnt, "2501");
        View debit = d.findViewById(R.id.button);
        assertThat(answer(debit), containsString(d.getString(R.string.plsenterreason)));
        type(d, R.id.reason, "excess");
        type(d, R.id.smspin, "4321");
        answer(debit);
        before = latest();
        press(DialogInterface.BUTTON_POSITIVE);
        assertThat(dialogText(before), containsString("Member balance is less than the amount"));
        // Neither refusal changes a balance.
        assertEquals(50000, ws.store.member(1001).balance, 0);
        assertEquals(2500, ws.store.member(1003).balance, 0);
    }

    @Test
    public void registrationChecks() throws Exception {
        Registration g = registrationScreen();
        View submit = g.findViewById(R.id.btn_submit);
        assertThat(answer(submit), containsString(g.getString(R.string.plsenterfirm)));
        // Five digits fail the mobile length check.
        fillRegistration(g, "98765");
        assertThat(answer(submit), containsString(g.getString(R.string.mobilelength)));
        // This mobile is the one shown for the picked member in memberDebit, so it is already
        // registered.
        fillRegistration(g, "9876500001");
        type(g, R.id.email, "kiran@");
        assertThat(answer(submit), containsString(g.getString(R.string.plsenteremailformat)));
        // An emptied email passes the check, so the only refusal left is the duplicate mobile.
        type(g, R.id.email, "");
        int members = ws.store.members.size();
        assertThat(answer(submit), containsString("Mobile number already registered"));
        // A refused registration adds no member.
        assertEquals(members, ws.store.members.size());
    }
}
