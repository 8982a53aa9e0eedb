package com.brasavel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.brasavel.standin.RechargeWebService;
import com.squareup.picasso.PicassoProvider;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user would, from LoginEnquiryTab, against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected RechargeWebService ws;

    @Before
    public void startService() throws Exception {
        freshProcess();
        ws = RechargeWebService.start();
        // Picasso's singleton takes its context from this provider, and Robolectric creates the
        // provider only when asked.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopService() throws Exception {
        ws.stop();
        // Resetting after the stop as well means no statics set during this test outlive it.
        freshProcess();
    }

    /** What a new process starts with: no broadcast receivers, home grid or picked receipt yet, the default theme, storage mounted. */
    static void freshProcess() throws Exception {
        // Clears the LocalBroadcastManager singleton by reflection; the manager keeps receivers
        // registered by earlier activities, and the next call to getInstance builds one with none.
        java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        com.norvalia.AppConstants.serviceList = null;
        com.norvalia.AppConstants.themeName = "";
        // The chained assignment nulls all three receipt fields.
        TopupRequest.fileData = TopupRequest.fileName = TopupRequest.fileType = null;
        // Code that checks for mounted external storage finds it mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline makes a condition that never holds fail the test after 10 seconds
        // instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One more idle after the condition holds runs work posted together with that change;
        // waitFor(() -> true) relies on this to flush the looper once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static LoginEnquiryTab openApp() {
        return Robolectric.buildActivity(LoginEnquiryTab.class).setup().get();
    }

    /** Robolectric's TabHost keeps the tab specs without starting them: start the tab's intent as TabHost would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T tab(LoginEnquiryTab host, String id) throws ClassNotFoundException {
        // Reads the intent stored on the tab spec with the given tag (the login tab is "tab1") and
        // builds that class with the same intent, so the activity sees the extras it would get
        // under a real TabHost.
        Intent intent = shadowOf(shadowOf((android.widget.TabHost) host.findViewById(android.R.id.tabhost)).getSpecByTag(id)).getContentAsIntent();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so tapping a view
        // without a handler fails the test.
        assertTrue(a.findViewById(id).performClick());
    }

    /** Taps the home grid tile with the given label. */
    protected static void tile(HomePage home, int label) {
        android.widget.GridView g = home.findViewById(R.id.gridView1);
        // Matches each adapter item's service name with the localized label, then clicks a row
        // freshly built by getView, whose listener is what a real tap reaches.
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (((com.norvalia.model.ServiceItem) g.getAdapter().getItem(i)).getServiceName().equals(home.getString(label))) {
                assertTrue(g.getAdapter().getView(i, null, g).performClick());
                return;
            }
        org.junit.Assert.fail("no tile " + home.getString(label));
    }

    /** The next activity the app started, built through its lifecycle. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intents it returns, so starts of other activities
        // are dropped until one for the requested class shows up.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Waits for a new dialog (other than a progress dialog) and returns all its text. */
    protected static String dialogText(Dialog before) {
        // before is the latest dialog from before the action, and the identity comparison waits
        // for a newer one; progress dialogs shown during requests are skipped, so the text comes
        // from the reply dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first walk: each TextView (buttons and edit fields included) adds its text and a
     * newline, then the children follow in order; tests match the result with contains or
     * startsWith.
     */
    protected static String text(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Logs the seeded retailer in through the login tab (and the OTP dialog on a new device) and returns the home page. */
    protected HomePage login() throws Exception {
        LoginActivity login = tab(openApp(), "tab1");
        type(login, R.id.username, "9876543210");
        type(login, R.id.password, "pass123");
        Dialog before = ShadowDialog.getLatestDialog();
        click(login, R.id.btn);
        // && binds tighter than ||: a login ends either in a new dialog with an OTP field or
        // straight in an activity start; peek does not consume the intent, so next() below still
        // finds it.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof android.app.Dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        if (otp != before && otp.findViewById(R.id.otp) != null) {
            ((EditText) otp.findViewById(R.id.otp)).setText(ws.store.retailer().otp);
            assertTrue(otp.findViewById(R.id.btnAccept).performClick());
        }
        HomePage home = next(HomePage.class);
        assertNotNull(home);
        return home;
    }
}
