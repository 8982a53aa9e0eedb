/*
 * Account tests that drive the real screens through AppDriver helpers and then read back what the
 * server store in ws recorded: member session state, push token, sent SMS and enquiries. The
 * session moves from empty to OTP to ON and back to empty on logout. The login helpers click like
 * a user and wait for the asynchronous replies, so every check follows an answered request.
 */
package com.brasavel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import com.brasavel.standin.Store;
import com.google.firebase.iid.FirebaseInstanceId;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in, OTP, device mapping, forgot password, membership enquiry, log out. */
public class AccountJobsTest extends AppDriver {
    /** Logs the member in through the login tab (remember me as given) and the OTP dialog and returns the home page. */
    static HomePage loginAs(Store.Member m, boolean remember) throws Exception {
        // tab1 of a freshly opened app holds the login form.
        LoginActivity login = tab(openApp(), "tab1");
        ((android.widget.CheckBox) login.findViewById(R.id.chkRem)).setChecked(remember);
        type(login, R.id.username, m.userId);
        type(login, R.id.password, m.password);
        click(login, R.id.btn);
        // Waits for a dialog with an OTP field, because it appears only after the login request is
        // answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp)).setText(m.otp);
        // performClick returns true only when a click listener ran, so the assert proves the
        // button is wired.
        assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        return next(HomePage.class);
    }

    /** Types user id and password into the login tab, clicks Login and returns the text of the dialog shown. */
    private static String tryLogin(LoginActivity login, String user, String password) {
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        // Captured before the click so that the dialog the click raises can be told apart from an
        // earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(login, R.id.btn);
        return dialogText(before);
    }

    /** Clicks the drawer entry with the given title as the user would. */
    static void drawer(BaseActivity page, String title) {
        // Builds each row with getView and matches its title text; clicking that row runs the
        // drawer's item listener just as a tap would.
        ListView list = page.drawerList;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View v = list.getAdapter().getView(i, null, list);
            android.widget.TextView t = v.findViewById(R.id.title);
            if (t != null && t.getText().toString().equals(title)) {
                list.performItemClick(v, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Reached only when no row's title matches.
        fail("no drawer entry " + title);
    }

    @Test
    public void logInRemembersTheUserAndOpensHome() throws Exception {
        // true ticks remember me, which the end of this test checks.
        HomePage home = loginAs(ws.store.retailer(), true);
        assertEquals("Ravi Mobile Shop", home.getSupportActionBar().getTitle().toString());
        // ON marks a finished login; elsewhere OTP means a code is pending and an empty string
        // means no session.
        assertEquals("ON", ws.store.retailer().session);
        // remember me: the next login screen comes up filled in
        LoginActivity again = tab(openApp(), "tab1");
        assertEquals("9876543210", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("pass123", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void localChecksStopTheLoginBeforeAnyRequest() throws Exception {
        LoginActivity login = tab(openApp(), "tab1");
        // Each of the five attempts must be rejected on the device: an empty user id, an empty
        // password, a quote or a space in the password, and a hyphen in the user id.
        assertTrue(tryLogin(login, "", "pass123").contains(login.getString(R.string.plsenteruseid)));
        assertTrue(tryLogin(login, "9876543210", "").contains(login.getString(R.string.plsenterpassword)));
        assertTrue(tryLogin(login, "9876543210", "pa'ss").contains(login.getString(R.string.pwd_errormsg)));
        assertTrue(tryLogin(login, "9876543210", "pa ss").contains(login.getString(R.string.pwd_errormsg)));
        assertTrue(tryLogin(login, "98765-43210", "pass123").contains(login.getString(R.string.uid_error)));
        // The session is still empty, so none of the five attempts reached the server.
        assertEquals("", ws.store.retailer().session);
        // the server's answer to a wrong password is shown, and no session starts
        assertTrue(tryLogin(login, "9876543210", "wrong1").contains("Invalid User ID or Password"));
        assertEquals("", ws.store.retailer().session);
    }

    @Test
    public void otpDialogChecksTheCodeAndIsSkippedOnAKnownDevice() throws Exception {
        LoginActivity login = tab(openApp(), "tab1");
        type(login, R.id.username, "9876543210");
        type(login, R.id.password, "pass123");
        click(login, R.id.btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // After a correct password on an unknown device, the session waits at OTP.
        assertEquals("OTP", ws.store.retailer().session);
        // empty: inline error, nothing sent
        assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        assertNotNull(((android.support.design.widget.TextInputLayout) otp.findViewById(R.id.otpInputLayout)).getError());
        // a wrong code: the server's message
        ((EditText) otp.findViewById(R.id.otp)).setText("000000".equals(ws.store.retailer().otp) ? "111111" : "000000");
        assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        assertTrue(dialogText(otp).contains("Invalid OTP"));
        // A wrong code leaves the session pending.
        assertEquals("OTP", ws.store.retailer().session);
        // the right code opens home; the next login on this device asks no OTP
        ((EditText) otp.findViewById(R.id.otp)).setText(ws.store.retailer().otp);
        assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        next(HomePage.class);
        assertEquals("ON", ws.store.retailer().session);
        LoginActivity again = tab(openApp(), "tab1");
        type(again, R.id.username, "9876543210");
        type(again, R.id.password, "pass123");
        click(again, R.id.btn);
        next(HomePage.class);
        // No OTP field in the latest dialog shows that the second login on this device skipped
        // that step.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.otp));
    }

    @Test
    public void loginMapsThePushTokenToTheDevice() throws Exception {
        login();
        // Waits until the store holds a token instead of assuming it was sent with the login
        // reply.
        waitFor(() -> !ws.store.retailer().token.isEmpty());
        // The mapped token must be the one Firebase Instance ID gives this device.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ws.store.retailer().token);
    }

    @Test
    public void forgotPasswordSendsThePasswordBySms() throws Exception {
        LoginActivity login = tab(openApp(), "tab1");
        click(login, R.id.forgot_password);
        ForgetPwd pwd = next(ForgetPwd.class);
        type(pwd, R.id.mobileno, "9876543210");
        type(pwd, R.id.smspin, "1234");
        Dialog before = ShadowDialog.getLatestDialog();
        click(pwd, R.id.btn_forgot);
        assertTrue(dialogText(before).contains("Your password has been sent"));
        Store.Member r = ws.store.retailer();
        // Each SMS entry is read as number then text, and one must go to the member's mobile and
        // contain the password.
        assertTrue(ws.store.sms.stream().anyMatch(s -> s[0].equals(r.mobile) && s[1].contains(r.password)));
    }

    @Test
    public void membershipEnquiryIsRecorded() throws Exception {
        Enquiry enquiry = tab(openApp(), "tab2");
        click(enquiry, R.id.enquiry_mtype);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist) != null);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        // Index 2 is the third type, shown as Retailer and stored as 3 at the end of the enquiry
        // row.
        shadowOf(types).performItemClick(2);
        assertEquals("Retailer", Enquiry.enquiryTypeView.getText().toString());
        type(enquiry, R.id.firm, "New Shop");
        type(enquiry, R.id.fname, "Kiran");
        type(enquiry, R.id.lname, "Rao");
        type(enquiry, R.id.mobile, "9123456780");
        type(enquiry, R.id.ref_mobile, "9876543210");
        type(enquiry, R.id.city, "Pune");
        Dialog before = ShadowDialog.getLatestDialog();
        click(enquiry, R.id.btnSubmit);
        assertTrue(dialogText(before).contains("We will get back to you soon"));
        // Order in the store: first name, last name, firm, mobile, an empty field, reference
        // mobile, city and type number.
        assertArrayEquals(new String[]{"Kiran", "Rao", "New Shop", "9123456780", "", "9876543210", "Pune", "3"}, ws.store.enquiries.get(0));
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheLoginTabs() throws Exception {
        HomePage home = login();
        drawer(home, home.getString(R.string.btn_logout));
        next(LoginEnquiryTab.class);
        assertEquals("", ws.store.retailer().session);
        // the back key on the home page asks first; Yes logs out too
        home = login();
        Dialog before = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        assertTrue(dialogText(before).contains("Do you want to exit?"));
        // button1 is the alert dialog's positive button, here Yes.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick());
        next(LoginEnquiryTab.class);
        // Both ways out end the server session.
        assertEquals("", ws.store.retailer().session);
    }
}
