/*
 * Drives the member-profile screens through the real activities: the support chat, viewing and
 * editing the profile, changing the password, SMS PIN and mobile number, and uploading KYC
 * documents for another member. The static helpers find list rows, settings entries and dialogs by
 * their visible text. Each test checks both the text the screens show and what reached the backing
 * `ws.store`. The chat tests also check the local OldChat table. Tests that change a credential
 * repeat the change, or log in again, to show that the new value is the one in use.
 */
package com.brasavel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;
import com.brasavel.standin.Store;
import com.norvalia.HelperLib.DatabaseHelper;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowDialog;

/** Chat with support, profile, password / PIN / mobile change, KYC upload. */
public class ProfileJobsTest extends AppDriver {

    /** Taps the row of a list whose text contains the title. */
    static void row(ListView l, String title) {
        // Each row's view is built fresh from the adapter for every position. The first row whose
        // text contains the title is clicked, and any later matches are ignored.
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (text(l.getAdapter().getView(i, null, l)).contains(title)) {
                l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
                return;
            }
        // Reached only when no position matched, so a missing entry fails the test here instead of
        // leaving it on the wrong screen.
        fail("no row " + title);
    }

    /**
     * Joins every row's text between '|' separators, starting with one. A search such as
     * `"|Hello…\n"` then only matches text at the start of a row.
     */
    static String rows(ListView l) {
        StringBuilder b = new StringBuilder("|");
        for (int i = 0; i < l.getAdapter().getCount(); i++) b.append(text(l.getAdapter().getView(i, null, l))).append('|');
        return b.toString();
    }

    /** Settings tile, then the settings row with the label. */
    static void settings(HomePage home, int label) {
        tile(home, R.string.setting);
        // The settings list is taken from the `settingList` screen that the tile opened, and the
        // label is resolved to its string through the home page.
        row(next(settingList.class).findViewById(R.id.list_report), home.getString(label));
    }

    /** Clicks the button and returns the text of the dialog it brings up. */
    static String say(Activity a, int button) {
        // The dialog that is current before the click is kept so `dialogText` gets the earlier
        // dialog to compare against, not the one the click brings.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, button);
        return dialogText(before);
    }

    static void ok() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Dialogs can be the framework `AlertDialog` or the support-library one, and both expose
        // the positive button through different classes. A class that is neither would fail the
        // cast.
        assertTrue((d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)).performClick());
        // Runs the work that the button's handler posted to the main looper, so the next step sees
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a member in through the login tab as login() does for the retailer. */
    HomePage login(String user, String password) throws Exception {
        // The `user` argument doubles as the mobile number: it is typed as the user name and later
        // used to look up the member's OTP.
        LoginActivity login = tab(openApp(), "tab1");
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        Dialog before = ShadowDialog.getLatestDialog();
        click(login, R.id.btn);
        // Login ends one of two ways: a new dialog holding an OTP field, or a started activity
        // with no OTP step. The wait accepts either.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP is only entered when a new dialog with that field exists. Otherwise the home
        // page is expected to be started already.
        if (otp != before && otp.findViewById(R.id.otp) != null) {
            ((android.widget.EditText) otp.findViewById(R.id.otp)).setText(ws.store.byMobile(user).otp);
            assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        }
        return next(HomePage.class);
    }

    /** UserType:Message of every row of the OldChat table. */
    static String history(Activity a) {
        StringBuilder b = new StringBuilder();
        // Rows come out in the order `selectAll` returns them, and an empty table yields "".
        Cursor c = new DatabaseHelper(a).selectAll(DatabaseHelper.oldChatTable);
        while (c.moveToNext()) b.append(c.getString(c.getColumnIndex("UserType"))).append(':').append(c.getString(c.getColumnIndex("Message"))).append('|');
        return b.toString();
    }

    @Test
    public void chatWithSupport() throws Exception {
        // The first tile must fire an ACTION_VIEW intent carrying the support chat link, not open
        // an in-app screen.
        HomePage home = login();
        tile(home, R.string.whatsup);
        Intent wa = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wa.getAction());
        assertEquals("https://wa.me/+91 9000000000", wa.getDataString());

        row(home.findViewById(R.id.drawer_list), "Chat with us");
        Chat_main_Activity chat = next(Chat_main_Activity.class);
        ListView list = chat.findViewById(R.id.chat_list_view);
        // The chat opens with a greeting row, and the first send only happens after it appears.
        waitFor(() -> rows(list).contains("|Hello, how can we help you?\n"));

        type(chat, R.id.chat_edit_text1, "Where is my refund?");
        click(chat, R.id.enter_chat1);
        waitFor(() -> rows(list).contains("we received your message \"Where is my refund?\""));
        // The sent message must be its own row, separate from the acknowledgement that quotes it.
        assertTrue(rows(list), rows(list).contains("|Where is my refund?\n"));
        // the next poll, one interval later, brings the support's answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chat.userId));
        waitFor(() -> rows(list).contains("|Our executive has noted your message: Where is my refund?\n"));

        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_help));
        waitFor(() -> rows(list).contains("BAL - your balance"));
        // Greeting, replies and help text are stored as SELF and the typed message as OTHER, in
        // the order they arrived.
        assertEquals("SELF:Hello, how can we help you?|OTHER:Where is my refund?|SELF:Thank you Ravi, we received your message \"Where is my refund?\". We will reply shortly.|"
                + "SELF:Our executive has noted your message: Where is my refund?|SELF:Formats:\nBAL - your balance\nAny other text - message to support|", history(chat));

        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_clearchat));
        // Clearing asks for confirmation first. `ok` accepts it, and then both the list and the
        // table must be empty.
        assertTrue(dialogText(before).contains("Do you want to clear chat?"));
        ok();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", history(chat));
    }

    @Test
    public void myDetailsAndEditProfile() throws Exception {
        HomePage home = login();
        settings(home, R.string.mydetails);
        MyProfile profile = next(MyProfile.class);
        assertEquals("Ravi Mobile Shop", text(profile.findViewById(R.id.pro_firm)).trim());
        click(profile, R.id.btn_myprofile);
        EditProfile edit = next(EditProfile.class);
        assertEquals("12 Market Road", text(edit.findViewById(R.id.editpro_address1)).trim());
        type(edit, R.id.editpro_address1, "45 Station Road");
        type(edit, R.id.city, "Surat");
        // Only address and city are changed. Saving leads back to a fresh `MyProfile` that shows
        // the new values.
        assertTrue(say(edit, R.id.btn_editpro).contains("Profile updated successfully"));
        ok();
        profile = next(MyProfile.class);
        assertEquals("45 Station Road", text(profile.findViewById(R.id.pro_address)).trim());
        assertEquals("Surat", text(profile.findViewById(R.id.pro_city)).trim());
        Store.Member me = ws.store.retailer();
        // The state id stays 11 because no state was chosen. With the store's values this string
        // reads "45 Station Road Surat 11".
        assertEquals("45 Station Road Surat 11", me.address + " " + me.city + " " + me.stateId);
    }

    @Test
    public void changePasswordLogsOut() throws Exception {
        settings(login(), R.string.txt_changepwd);
        ChangePwd screen = next(ChangePwd.class);
        type(screen, R.id.oldpwd, "pass123");
        type(screen, R.id.newpwd, "secret 77");
        // A space in the new password is refused before the SMS PIN is even checked.
        assertTrue(say(screen, R.id.btn_pwd).contains("characters that are not allowed"));
        ok();
        type(screen, R.id.newpwd, "secret77");
        // With a valid new password but an empty PIN field, the PIN is asked for next.
        assertTrue(say(screen, R.id.btn_pwd).contains("Please enter the SMS PIN"));
        ok();
        type(screen, R.id.smspin, "1234");
        assertTrue(say(screen, R.id.btn_pwd).contains("Password changed successfully"));
        ok();
        // A successful change ends the session on the login/enquiry screen.
        next(LoginEnquiryTab.class);
        assertEquals("secret77", ws.store.retailer().password);
        LoginActivity again = tab(openApp(), "tab1");
        type(again, R.id.username, "9876543210");
        type(again, R.id.password, "pass123");
        // The old password must now be refused, and the new one must pass through the full login,
        // including the OTP step if one is shown.
        assertTrue(say(again, R.id.btn).contains("Invalid User ID or Password"));
        assertNotNull(login("9876543210", "secret77"));
    }

    @Test
    public void changeSmsPin() throws Exception {
        settings(login(), R.string.txt_changesmspin);
        ChangeSmspin screen = next(ChangeSmspin.class);
        type(screen, R.id.oldsmspin, "1234");
        type(screen, R.id.newsmspin, "5678");
        assertTrue(say(screen, R.id.btn_smspin).contains("SMS PIN changed successfully"));
        // The store already holds the new PIN when the success dialog is up, before it is
        // dismissed.
        assertEquals("5678", ws.store.retailer().pin);
        ok();
        // the next request goes with the new PIN
        type(screen, R.id.oldsmspin, "5678");
        type(screen, R.id.newsmspin, "1234");
        assertTrue(say(screen, R.id.btn_smspin).contains("SMS PIN changed successfully"));
    }

    @Test
    public void changeMobileNumber() throws Exception {
        settings(login(), R.string.changemobileno);
        ChangeMobNo screen = next(ChangeMobNo.class);
        type(screen, R.id.oldmobno, "9876543210");
        type(screen, R.id.newmobno, "9876511111");
        type(screen, R.id.smspin, "1234");
        assertTrue(say(screen, R.id.btn_changemobno).contains("Mobile number changed successfully"));
        assertEquals("9876511111", ws.store.retailer().mobile);
        ok();
        // The PIN field is cleared after success, so the second request must type it again.
        assertEquals("", text(screen.findViewById(R.id.smspin)).trim());
        // the session goes on under the new number
        type(screen, R.id.oldmobno, "9876511111");
        type(screen, R.id.newmobno, "9876522222");
        type(screen, R.id.smspin, "1234");
        assertTrue(say(screen, R.id.btn_changemobno).contains("Mobile number changed successfully"));
    }

    /**
     * Decoded once and written to a cache file each time `pick` runs, as the picked document
     * image.
     */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Taps the document's image, chooses Gallery and returns a small PNG to the picker, as the gallery app would. */
    static void pick(KYCUpload kyc, int image) throws Exception {
        // The same file name is used for every document, so each pick overwrites the previous one.
        File png = new File(kyc.getCacheDir(), "scan.png");
        Files.write(png.toPath(), PNG);
        Dialog before = ShadowDialog.getLatestDialog();
        click(kyc, image);
        // Waits for the source chooser that the image tap opens, then taps its second entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(kyc).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands back the file URI as a gallery app would, so the screen loads and keeps the image.
        shadowOf(kyc).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Robolectric's ImageDecoder lacks the file-descriptor form that ImageView.setImageURI uses on SDK 35: decode the file as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * Reopens the descriptor as a stream and passes it to the stream form of `nCreate` with a
         * 4096-byte buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, src);
        }
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void kycUploadForAMember() throws Exception {
        // Logs in as a member other than the retailer, so the "other member" choice is available.
        HomePage home = login("9800000001", "dist123");
        tile(home, R.string.kyc_upload);
        KYCUpload kyc = next(KYCUpload.class);
        RadioGroup who = (RadioGroup) kyc.findViewById(R.id.rdbSelf).getParent();
        // The second button in the group of the Self radio button switches the form from self to
        // another member.
        who.getChildAt(1).performClick();
        type(kyc, R.id.autoCompleteMember, "Asha");
        // The search must narrow the suggestions to a single member before position 0 is chosen.
        waitFor(() -> kyc.memberAdapter.getCount() == 1);
        kyc.memberAutoComplete.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(kyc, R.id.proof_pancard_no, "ABCDE1234F");
        type(kyc, R.id.proof_aadhaarcard_no, "123412341234");
        type(kyc, R.id.proof_driving_no, "GJ0120110012345");
        type(kyc, R.id.proof_election_no, "ABC1234567");
        type(kyc, R.id.proof_gst_no, "24ABCDE1234F1Z5");
        for (int image : new int[]{R.id.proof_pancard_image, R.id.proof_aadhaarcard_image, R.id.proof_driving_image,
                R.id.proof_election_image, R.id.proof_gst_image})
            pick(kyc, image);
        assertTrue(say(kyc, R.id.submitBtn).contains("KYC documents uploaded successfully for Asha Communication"));
        StringBuilder docs = new StringBuilder();
        for (Object[] d : ws.store.member(1003).kyc) docs.append(d[0]).append(' ').append(d[1]).append(' ').append(((byte[]) d[2]).length > 0).append('|');
        // The store lists the documents as PAN, AADHAR, GST, DL, VOTER, which is not the order
        // they were typed. Each carries non-empty image bytes.
        assertEquals("PAN ABCDE1234F true|AADHAR 123412341234 true|GST 24ABCDE1234F1Z5 true|DL GJ0120110012345 true|VOTER ABC1234567 true|", docs.toString());
        // After a successful upload the form is cleared.
        assertEquals("", text(kyc.findViewById(R.id.proof_pancard_no)).trim());
    }

    @Test
    public void profileRules() throws Exception {
        login();
        // Screens built directly, without navigation, still run under the logged-in session.
        Chat_main_Activity chat = Robolectric.buildActivity(Chat_main_Activity.class).setup().get();
        waitFor(() -> chat.messages.size() == 1);
        type(chat, R.id.chat_edit_text1, "   ");
        click(chat, R.id.enter_chat1);
        shadowOf(Looper.getMainLooper()).idle();
        // A message of only spaces is not sent or stored, so only the greeting remains.
        assertEquals(1, chat.messages.size());
        assertEquals("SELF:Hello, how can we help you?|", history(chat));

        ChangePwd pwd = Robolectric.buildActivity(ChangePwd.class).setup().get();
        type(pwd, R.id.oldpwd, "pass12");
        type(pwd, R.id.newpwd, "secret77");
        // The old password is checked before anything is sent.
        assertTrue(say(pwd, R.id.btn_pwd).contains("Please Enter Correct Old Password"));

        ChangeSmspin pin = Robolectric.buildActivity(ChangeSmspin.class).setup().get();
        type(pin, R.id.oldsmspin, "1234");
        type(pin, R.id.newsmspin, "567");
        assertTrue(say(pin, R.id.btn_smspin).contains("The SMS PIN must have 4 digits."));

        ChangeMobNo mob = Robolectric.buildActivity(ChangeMobNo.class).setup().get();
        type(mob, R.id.oldmobno, "9876543210");
        type(mob, R.id.newmobno, "9876543210");
        assertTrue(say(mob, R.id.btn_changemobno).contains("New Mobile No must not same as Old Mobile No"));
        type(mob, R.id.newmobno, "987654321");
        assertTrue(say(mob, R.id.btn_changemobno).contains("Please enter a 10 digit mobile number."));

        KYCUpload kyc = Robolectric.buildActivity(KYCUpload.class).setup().get();
        type(kyc, R.id.proof_aadhaarcard_no, "123412341234");
        // A PAN number is required first, even when another document is filled in.
        assertTrue(say(kyc, R.id.submitBtn).contains("Enter Pan Number"));
        type(kyc, R.id.proof_aadhaarcard_no, "");
        type(kyc, R.id.proof_pancard_no, "ABCDE1234F");
        // PAN alone is not enough: at least one of the other four documents is required.
        assertTrue(say(kyc, R.id.submitBtn).contains("Please Enter Details Of Aadhaar Card OR Driving License OR Election Card OR GST No."));
        // None of the refused requests changed the retailer's password, PIN, mobile number or KYC
        // list.
        assertEquals("pass123 1234 9876543210 0", ws.store.retailer().password + " " + ws.store.retailer().pin
                + " " + ws.store.retailer().mobile + " " + ws.store.retailer().kyc.size());
        type(kyc, R.id.proof_gst_no, "24ABCDE1234F1Z5");
        // Once the numbers pass, a missing image is the next error, starting with PAN.
        assertTrue(say(kyc, R.id.submitBtn).contains("Please attach the PAN image (jpg or png)"));
    }
}
