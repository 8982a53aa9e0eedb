package com.brasavel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.brasavel.standin.Store;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.OSerDynamicDetail;
import com.norvalia.OSerDynamicOpt;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Utility bills, offline bill pay and report, complaints, transaction status and report. */
public class BillAndStatusJobsTest extends AppDriver {

    /** Taps the row of a list whose text contains the given text. */
    static boolean tapRow(ListView l, String text) {
        // Each row is built through the adapter and matched on its full text; performItemClick
        // fires the list's item listener with position i and id i, and returns false when none is
        // set.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            if (text(row).contains(text)) return l.performItemClick(row, i, i);
        }
        // No row matched, so the caller's assertTrue or search loop decides.
        return false;
    }

    /** Opens Reports from the grid and taps the entry with the given label. */
    static void report(HomePage home, int label) {
        tile(home, R.string.txt_reports);
        // The report list must have a row with the label's text and a listener on it, or the test
        // fails here.
        assertTrue(tapRow(next(ReportList.class).findViewById(R.id.list_report), home.getString(label)));
    }

    /** Opens Offline Services from the grid, taps the tab, then the biller. */
    static void biller(HomePage home, int tab, String name) {
        tile(home, R.string.offlineservices);
        OSerDynamicOpt opt = next(OSerDynamicOpt.class);
        // The tab strip's first child holds the tab views, and child number tab of it is the one
        // tapped.
        assertTrue(((ViewGroup) ((ViewGroup) opt.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick());
        // Flushes the looper so the pager builds the pages of the chosen tab.
        waitFor(() -> true);
        ViewGroup pages = opt.findViewById(R.id.pager);
        // Each page the pager holds is searched in turn, and the first list with a matching row
        // wins.
        for (int i = 0; i < pages.getChildCount(); i++)
            if (tapRow(pages.getChildAt(i).findViewById(R.id.utilityservice_list), name)) return;
        fail("no biller " + name);
    }

    /** The rows a list shows, as text. */
    static String rows(ListView l) {
        StringBuilder b = new StringBuilder();
        // Rows are separated by '|', so a test can match text that crosses row boundaries.
        for (int i = 0; i < l.getAdapter().getCount(); i++) b.append(text(l.getAdapter().getView(i, null, l))).append('|');
        return b.toString();
    }

    /** Clicks and returns the text of the dialog that follows. */
    static String reply(View button) {
        // Taken before the click so dialogText waits for a dialog newer than this one.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(button.performClick());
        return dialogText(before);
    }

    /** Picks a date in the date dialog the view opens. */
    static void pickDate(View field, LocalDate d) {
        assertTrue(field.performClick());
        // The click must have opened a DatePickerDialog as the latest dialog, or the cast fails;
        // Android months are zero-based, hence the minus one.
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        assertTrue(p.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Waits until the positive button has closed the dialog and its date listener has run.
        waitFor(() -> !p.isShowing());
    }

    /** Logs in and waits for the operator list that HomePage loads into the local table. */
    HomePage home() throws Exception {
        HomePage h = login();
        waitFor(() -> {
            // Polls the local operator table; try-with-resources closes each cursor between polls.
            try (android.database.Cursor c = new DatabaseHelper(h).selectAll(DatabaseHelper.operatorListTable)) {
                return c.getCount() > 0;
            }
        });
        return h;
    }

    /** A transaction of the retailer, as the stand-in records one. */
    Store.Txn txn(String customer, String status, int serviceId, double amount) {
        Store.Txn t = new Store.Txn();
        // The number comes from the store with a "T" prefix, and screens later show it as t.no.
        t.no = ws.store.next("T");
        t.member = ws.store.retailer();
        t.service = ws.store.service("" + serviceId);
        t.customer = customer;
        t.status = t.statusMsg = status;
        // Service ids above 30 are marked kind U and the rest R; ids 33 and 37 give U, and ids 1,
        // 2 and 3 give R.
        t.kind = serviceId > 30 ? "U" : "R";
        t.oprId = "OP1";
        t.amount = amount;
        // Added straight to the store, so the app finds it only through later requests.
        ws.store.txns.add(t);
        return t;
    }

    /** The generated form of the State Electricity biller, with a location fix. */
    ViewGroup electricityForm() throws Exception {
        return billForm(0, "State Electricity");
    }

    /** The generated form of a biller with a Billing Unit list, with a location fix. */
    ViewGroup billForm(int tab, String biller) throws Exception {
        // Location permission and a last-known GPS fix let the form's location step succeed, and
        // storage permissions are granted for the same form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.02);
        fix.setLongitude(72.57);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        biller(home(), tab, biller);
        ViewGroup form = next(OSerDynamicDetail.class).findViewById(R.id.detail_container);
        // The Billing Unit spinner counts as loaded once it holds more than its placeholder entry
        // at index 0.
        waitFor(() -> form.findViewWithTag("spinnerBU") != null && ((Spinner) form.findViewWithTag("spinnerBU")).getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // EasyLocation's fall-back to the last known fix
        return form;
    }

    @Test
    public void utilityBillPay() throws Exception {
        ViewGroup form = electricityForm();
        ((EditText) form.findViewWithTag("txtFieldCN")).setText("123456789012");
        ((Spinner) form.findViewWithTag("spinnerBU")).setSelection(2);
        // Verify fetches the bill and fills the amount field; the reply must name the customer
        // after the consumer number's last four digits, 9012, and show the same amount that was
        // filled in.
        String bill = reply(form.findViewWithTag("Verify"));
        String amount = ((EditText) form.findViewWithTag("txtFieldAMT")).getText().toString();
        assertTrue(bill, bill.contains("Customer Name : Customer 9012") && bill.contains("Bill Amount : " + amount));
        ((EditText) form.findViewWithTag("txtFieldSMSPin")).setText("1234");
        assertTrue(reply(form.findViewById(R.id.btnSubmit)).contains("Bill paid successfully"));
        // The retailer's balance falls by exactly the fetched amount from 10000.
        assertEquals(10000 - Double.parseDouble(amount), ws.store.retailer().balance, 0.001);
        // Selection 2 of the Billing Unit list is the entry whose code, SU, goes into the recorded
        // details.
        assertEquals("CN: 123456789012, BU: SU, AMT: " + amount, ws.store.txns.get(0).details);
        // A successful payment clears the consumer number field.
        assertEquals("", ((EditText) form.findViewWithTag("txtFieldCN")).getText().toString());
    }

    /** A form with two lists: each offers its own entries, and each chosen code is paid. */
    @Test
    public void formWithTwoLists() throws Exception {
        ViewGroup form = billForm(5, "City Water");
        Spinner zone = form.findViewWithTag("spinnerZN"), unit = form.findViewWithTag("spinnerBU");
        waitFor(() -> zone.getAdapter().getCount() > 1);
        StringBuilder shown = new StringBuilder();
        for (Spinner s : new Spinner[]{zone, unit})
            for (int i = 0; i < s.getAdapter().getCount(); i++) shown.append(text(s.getAdapter().getView(i, null, s)).trim()).append('|');
        // Index 0 of each list is the placeholder, so selection 2 of zone is South Zone and
        // selection 3 of unit is Vadodara; the details record their codes, S and VD.
        assertEquals("--- Select ---|North Zone|South Zone|--- Select ---|Ahmedabad City|Surat|Vadodara|", shown.toString());
        ((EditText) form.findViewWithTag("txtFieldCN")).setText("123456789012");
        zone.setSelection(2);
        unit.setSelection(3);
        ((EditText) form.findViewWithTag("txtFieldAMT")).setText("300");
        ((EditText) form.findViewWithTag("txtFieldSMSPin")).setText("1234");
        assertTrue(reply(form.findViewById(R.id.btnSubmit)).contains("Bill paid successfully"));
        assertEquals("CN: 123456789012, ZN: S, BU: VD, AMT: 300", ws.store.txns.get(0).details);
    }

    /** The generated form refuses missing mandatory fields and a wrong PIN, before any request. */
    @Test
    public void generatedFormRules() throws Exception {
        ViewGroup form = electricityForm();
        // Refusals come one at a time: Verify with no consumer number, then Submit with no billing
        // unit, then a PIN of 9999 where the other tests use 1234.
        assertTrue(reply(form.findViewWithTag("Verify")).contains("Enter Consumer Number"));
        ((EditText) form.findViewWithTag("txtFieldCN")).setText("123456789012");
        assertTrue(reply(form.findViewById(R.id.btnSubmit)).contains("Select Billing Unit"));
        ((Spinner) form.findViewWithTag("spinnerBU")).setSelection(1);
        ((EditText) form.findViewWithTag("txtFieldAMT")).setText("300");
        ((EditText) form.findViewWithTag("txtFieldSMSPin")).setText("9999");
        assertTrue(reply(form.findViewById(R.id.btnSubmit)).contains(form.getContext().getString(R.string.pinentercorrect)));
        // The refusals came before any request, so the store recorded no transaction.
        assertTrue(ws.store.txns.isEmpty());
    }

    @Test
    public void offlineBillPay() throws Exception {
        biller(home(), 3, "Metro Gas Agency");
        // The offline biller opens a list of options, and the row containing "Gas" is tapped.
        assertTrue(tapRow(next(OfflineServicesOption.class).findViewById(R.id.list_report), "Gas"));
        OServicesInput in = next(OServicesInput.class);
        ((Spinner) in.findViewById(R.id.oService)).setSelection(1);
        // Flushes the looper so the work that follows the service selection runs before typing.
        waitFor(() -> true);
        type(in, R.id.cust_id_no, "GAS-4411");
        type(in, R.id.bill_no, "B77");
        type(in, R.id.name, "Ravi");
        type(in, R.id.mobile, "9812345678");
        type(in, R.id.amnt, "640");
        type(in, R.id.smspin, "1234");
        assertTrue(reply(in.findViewById(R.id.btnoservices)).contains("Bill payment request registered"));
        Store.Txn t = ws.store.txns.get(0);
        // 10000 minus 640 leaves 9360.
        assertEquals(9360, ws.store.retailer().balance, 0.001);
        // The amount is a double, so it prints as 640.0.
        assertEquals("Metro Gas Agency GAS-4411 640.0", t.service.name + " " + t.customer + " " + t.amount);
        assertTrue(t.details.startsWith("Bill No B77, Ravi, 9812345678"));
    }

    @Test
    public void offlineReportAndReceipt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Three transactions are seeded, and the report is expected to list two: the electricity
        // one (service 33) first with a receipt button, and a second row whose button is hidden.
        Store.Txn t = txn("123456789012", "Success", 33, 375);
        txn("9812340000", "Success", 1, 49);
        txn("5550001111", "PENDING", 37, 200);
        report(home(), R.string.offlineservices);
        click(next(OSerRptInput.class), R.id.btn_trnreport);
        OSerReport rep = next(OSerReport.class);
        ListView l = rep.findViewById(R.id.listTrnReport);
        assertEquals(2, l.getAdapter().getCount());
        assertTrue(rows(l).contains(t.no + "\nService\nState Electricity"));
        assertEquals(View.GONE, l.getAdapter().getView(1, null, l).findViewById(R.id.download_receipt).getVisibility());
        View receipt = l.getAdapter().getView(0, null, l).findViewById(R.id.download_receipt);
        assertEquals(View.VISIBLE, receipt.getVisibility());
        assertTrue(receipt.performClick());
        Intent[] open = new Intent[1];
        // The receipt opens through an activity start, and the file behind its URI must begin with
        // the PDF signature.
        waitFor(() -> (open[0] = shadowOf(rep).getNextStartedActivity()) != null);
        assertEquals("application/pdf", open[0].getType());
        assertTrue(new String(Files.readAllBytes(new java.io.File(open[0].getData().getPath()).toPath())).startsWith("%PDF"));
    }

    @Test
    public void complaintRegister() throws Exception {
        tile(login(), R.string.txt_complaint);
        ComplaintRegister cr = next(ComplaintRegister.class);
        ((Spinner) cr.findViewById(R.id.compspinner)).setSelection(2);
        // The ampersand and the less-than sign check that the details reach the store unchanged.
        type(cr, R.id.compdtls, "Recharged wrong number & balance < 10");
        type(cr, R.id.ePin, "1234");
        assertTrue(reply(cr.findViewById(R.id.button1)).contains("Complaint registered successfully"));
        Store.Complaint c = ws.store.complaints.get(0);
        // Selection 2 of the complaint spinner is recorded as type "Wrong recharge".
        assertEquals("Wrong recharge: Recharged wrong number & balance < 10", c.type() + ": " + c.description());
    }

    /** Complaint type "Select" and empty details are refused; nothing is sent. */
    @Test
    public void complaintRules() throws Exception {
        tile(login(), R.string.txt_complaint);
        ComplaintRegister cr = next(ComplaintRegister.class);
        type(cr, R.id.compdtls, "Recharged wrong number");
        assertTrue(reply(cr.findViewById(R.id.button1)).contains(cr.getString(R.string.plsslctcmplnttype)));
        ((Spinner) cr.findViewById(R.id.compspinner)).setSelection(1);
        type(cr, R.id.compdtls, "");
        assertTrue(reply(cr.findViewById(R.id.button1)).contains(cr.getString(R.string.plsslctcmplnt)));
        assertTrue(ws.store.complaints.isEmpty());
    }

    @Test
    public void complaintStatus() throws Exception {
        // Seeded with id 77 and no status given, and the report is expected to show it as PENDING.
        ws.store.complaints.add(new Store.Complaint("77", ws.store.retailer(), "Other", "Balance late", LocalDateTime.now()));
        tile(login(), R.string.txt_complaint_status);
        ComplaintStatus cs = next(ComplaintStatus.class);
        type(cs, R.id.complaint_id, "77");
        click(cs, R.id.btn_cstatus);
        // The status screen's text is gathered from its whole window, not from one view.
        String shown = text(next(ComplaintStatusReport.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Complaint ID\n77\nType\nOther") && shown.contains("Balance late") && shown.contains("PENDING"));
    }

    /** Complaint status and transaction status take exactly one of their two keys. */
    @Test
    public void exactlyOneKeyRules() throws Exception {
        HomePage home = login();
        tile(home, R.string.trnstatus);
        TransactionStatus ts = next(TransactionStatus.class);
        // With both fields empty, the screen asks for one of them.
        assertTrue(reply(ts.findViewById(R.id.btn_trnstatus)).contains(ts.getString(R.string.plsenteranyone)));
        type(ts, R.id.trnno, "T1001");
        type(ts, R.id.trn_custMob, "9812345678");
        // With both fields filled, it asks for only one.
        assertTrue(reply(ts.findViewById(R.id.btn_trnstatus)).contains(ts.getString(R.string.plsenterone)));
        tile(home, R.string.txt_complaint_status);
        ComplaintStatus cs = next(ComplaintStatus.class);
        assertTrue(reply(cs.findViewById(R.id.btn_cstatus)).contains("Please fill any one"));
        type(cs, R.id.complaint_id, "77");
        // Today's date is the complaint screen's second key, so filling it alongside the id breaks
        // the one-key rule.
        pickDate(cs.findViewById(R.id.setstatusdate), LocalDate.now());
        assertTrue(reply(cs.findViewById(R.id.btn_cstatus)).contains("Please fill only one"));
    }

    @Test
    public void transactionStatusAndComplaint() throws Exception {
        Store.Txn t = txn("9812345678", "Success", 1, 150);
        tile(login(), R.string.trnstatus);
        TransactionStatus ts = next(TransactionStatus.class);
        type(ts, R.id.trn_custMob, "9812345678");
        click(ts, R.id.btn_trnstatus);
        ListView l = next(TransactionStatusReport.class).findViewById(R.id.listTrnReport);
        // A status row's text starts with the transaction number, then the customer mobile.
        assertTrue(rows(l).startsWith(t.no + "\n9812345678\n"));
        assertTrue(rows(l).contains("Rs : 150.00\nSuccess"));
        // A23b: the complaint icon of a successful row
        assertTrue(l.getAdapter().getView(0, null, l).findViewById(R.id.cmplnt_image).performClick());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.number_spinner) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        ((android.app.Activity) l.getContext()).recreate();   // the screen turns with the dialog open
        // Recreating the activity leaves a newer dialog in place of the first one, and the
        // transaction number must carry over into it.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(t.no, text(d.findViewById(R.id.trnno)).trim());
        ((Spinner) d.findViewById(R.id.number_spinner)).setSelection(4);
        waitFor(() -> true);
        assertTrue(d.findViewById(R.id.btnSubmit).performClick());
        waitFor(() -> !d.isShowing());
        // This complaint's result comes as a toast, not as a dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Complaint registered successfully"));
        assertEquals("Wrong Number Recharge Trn No.: " + t.no, ws.store.complaints.get(0).description());
    }

    @Test
    public void transactionReport() throws Exception {
        Store.Txn t = txn("9812345678", "Success", 2, 199);
        txn("9812340000", "Failed", 3, 49);
        report(home(), R.string.trnreport);
        TransactionReportInput in = next(TransactionReportInput.class);
        ((Spinner) in.findViewById(R.id.trn_status)).setSelection(1);
        click(in, R.id.btn_trnreport);
        ListView l = next(TransactionReport.class).findViewById(R.id.listTrnReport);
        assertEquals(1, l.getAdapter().getCount());
        assertTrue(rows(l), rows(l).startsWith(t.no + "\n9812345678\n") && rows(l).contains("Rs : 199.00\nSuccess"));
    }

    /** Report dates: from after to, or a day in the future, is refused (transaction and offline reports). */
    @Test
    public void dateRangeRules() throws Exception {
        HomePage home = home();
        LocalDate today = LocalDate.now();
        report(home, R.string.trnreport);
        TransactionReportInput in = next(TransactionReportInput.class);
        // A to-date of tomorrow is refused, and so is yesterday, while the from-date stays as the
        // screen set it.
        pickDate(in.findViewById(R.id.setTrnTodate), today.plusDays(1));
        assertTrue(reply(in.findViewById(R.id.btn_trnreport)).contains("Please enter proper date"));
        pickDate(in.findViewById(R.id.setTrnTodate), today.minusDays(1));
        assertTrue(reply(in.findViewById(R.id.btn_trnreport)).contains("Please enter proper date"));
        report(home, R.string.offlineservices);
        OSerRptInput off = next(OSerRptInput.class);
        pickDate(off.findViewById(R.id.setTrnFromdate), today.minusDays(40));
        // A to-date one day before the from-date is refused.
        pickDate(off.findViewById(R.id.setTrnTodate), today.minusDays(41));
        assertTrue(reply(off.findViewById(R.id.btn_trnreport)).contains("Please enter proper date"));
        // A range from 40 to 20 days ago is accepted, and with no transactions seeded it finds no
        // records.
        pickDate(off.findViewById(R.id.setTrnTodate), today.minusDays(20));
        assertTrue(reply(off.findViewById(R.id.btn_trnreport)).contains("No Record Found"));
    }
}
