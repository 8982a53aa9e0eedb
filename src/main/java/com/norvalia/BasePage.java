/*
 * Wraps the layout a subclass passes to setContentView inside a navigation drawer shell, and
 * provides shared helpers for dialogs, network checks, images, local database lookups and SOAP
 * requests. The overridden setContentView inflates the drawer and header, places the screen's
 * layout in the content frame and then runs initViews. initViews reads labels and user levels,
 * builds the drawer list, and wires the toolbar, swipe refresh and click listeners. Static members
 * hold process-wide state: the header TextViews for name and balances, the progress and alert
 * dialogs kept in AppConstants, and pinError. Database helpers copy DatabaseHelper cursors into
 * model lists, while network helpers wrap a request in a SOAP envelope and queue it through
 * AppController.
 */
package com.norvalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.adapter.IconTitleAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;
import com.norvalia.model.DrawerItem;
import com.norvalia.model.GroupItem;
import com.norvalia.model.MemberInfo;
import com.norvalia.model.MemberRecord;
import com.norvalia.model.ServiceItem;
import com.norvalia.model.StateItem;
import com.norvalia.soap.GroupListRequest;
import com.norvalia.soap.MListTask;
import com.norvalia.soap.News;
import com.norvalia.soap.OnlineDetail;
import com.norvalia.soap.PatternFetcher;
import com.norvalia.soap.PaymentModeFetcher;
import com.norvalia.soap.TokenFetcher;
import com.norvalia.soap.TransactionRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.support.v4.content.ContextCompat;
import com.crashlytics.android.Crashlytics;

public class BasePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Initial timeout in milliseconds for the DefaultRetryPolicy on the state-list and logo
     * requests. 60000 ms means each attempt waits up to 60 seconds before Volley retries or
     * reports a timeout.
     */
    public static int timeoutMs = 60000;
    /**
     * Reason text set by validatePin when it returns false. A successful check leaves the previous
     * text in place, so callers should read it only right after a false result.
     */
    public static String pinError = "";
    public static HashMap<String, Integer> pageIndexMap;
    static String baseUrl = "http://www.vendor.example/";
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    DrawerItem drawerItem;
    ArrayList<DrawerItem> drawerItems;
    IconTitleAdapter drawerAdapter;
    SwipeRefreshLayout swipeRefresh;
    String homeLabel;
    String balanceLabel;
    String contactUsLabel;
    String logoutLabel;
    String syncLabel;
    String menuLabel;
    String ministatementLabel;
    String comingSoonLabel;
    String notificationLabel;
    String chatLabel;
    String transactionStatusLabel;
    String ctcRequestLabel;
    String pendingLabel;
    DatabaseHelper dbHelper;
    View navHeader;
    SessionManage session;
    MListTask wallet;
    PatternFetcher paymentData;
    GroupListRequest serviceData;
    News moneyData;
    PaymentModeFetcher dataHolder;
    private Toolbar toolbar;
    private NavigationView navView;

    /**
     * Fifteen codes in the same order as the titles from loadMainMenuTitles and the icons from
     * getMenuIcons, so index n of each array describes one menu entry. "209" sits at index 8, the
     * slot that holds the whatsup label and the chat icon, and buildDrawerItems looks for that
     * code.
     */
    public static String[] getServiceCodes() {
        return new String[]{"201", "202", "203", "204", "205", "206",
                "207", "208", "209", "210", "211", "212", "213", "214", "215"};
    }

    /**
     * Does nothing when no progress dialog has been created yet or the stored one is already
     * hidden. Callers can therefore invoke it unconditionally before showing another dialog.
     */
    public static void dismissProgress() {

        if (AppConstants.progressDialog != null) {

            if (AppConstants.progressDialog.isShowing()) {

                AppConstants.progressDialog.dismiss();
            }
        }
    }

    /**
     * Formats the current time as day-month-year with a 24-hour clock in the default locale.
     * parseDateTime reads back exactly this pattern.
     */
    public static String getCurrentDateTime() {

        String cDate;
        SimpleDateFormat dateFormat;
        Date now;

        dateFormat = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        now = new Date();
        cDate = dateFormat.format(now);

        return cDate;
    }

    /**
     * Copies the latest discount, outstanding and balance values from ApiResponse into the static
     * header views. Those views are assigned only in initViews, so this must not run before some
     * BasePage has called setContentView. They belong to the header of whichever BasePage ran
     * initViews most recently.
     */
    public static void refreshBalanceViews() {

        userDiscount.setText(ApiResponse.getDiscount());
        userOutstanding.setText(ApiResponse.getOutstanding());
        userBalance.setText(ApiResponse.getBalance());
    }

    /**
     * Opens the URI through the content resolver and decodes the stream, which is closed in
     * finally even when decoding fails. Returns null when the stream cannot be opened or holds no
     * decodable image, because the IOException is only printed.
     */
    public static Bitmap loadBitmap(Context context, Uri picUri) {
        Bitmap bitmap = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(picUri);

            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) in.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Compresses into memory and returns the bytes as Base64 text. Base64.DEFAULT inserts line
     * breaks every 76 characters, and decodeBase64Bitmap decodes with the same flag. For PNG the
     * quality value has no effect because that format is lossless.
     */
    public static String encodeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream byte_arr = new ByteArrayOutputStream();
        bitmap.compress(format, quality, byte_arr);
        String strFile = Base64.encodeToString(byte_arr.toByteArray(), Base64.DEFAULT);
        return strFile;
    }

    /**
     * Must receive the same receiver instance that was passed to registerLocalReceiver, otherwise
     * LocalBroadcastManager has nothing to remove.
     */
    public static void unregisterLocalReceiver(Context ctx, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver);
    }

    /**
     * Registers for a single action string. For example, passing "home_bal_update" makes the
     * receiver get the broadcast sent by sendBalanceUpdate.
     */
    public static void registerLocalReceiver(Context ctx, BroadcastReceiver receiver, String intent_filter) {
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, new IntentFilter(intent_filter));
    }

    /**
     * Header views shared by every BasePage instance. initViews reassigns them each time a
     * subclass calls setContentView, and refreshBalanceViews writes to them.
     */
    static TextView headerUserName;
    static TextView userBalance;
    static TextView userDiscount;
    static TextView footerView;
    static TextView userOutstanding;

    /**
     * Dismisses any progress dialog first so the spinner does not remain above the alert. The
     * alert is stored in AppConstants.alertDialog and cannot be cancelled by back or an outside
     * touch, so only the Ok button (DismissClickListener) closes it. A NullPointerException or
     * IllegalStateException is printed and rethrown as a new exception without a message. Any
     * other exception is printed and swallowed, and no dialog appears.
     */
    public static void showErrorDialog(final Context ctx, final String message, int icon) {

        try {
            dismissProgress();

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(message);

            String dialogTitle = AppConfig.getAppName();
            builder.setTitle(dialogTitle);
            builder.setIcon(icon);
            builder.setCancelable(false)
                    .setPositiveButton("Ok", new DismissClickListener());

            AppConstants.alertDialog = builder.create();
            AppConstants.alertDialog.setCancelable(false);
            AppConstants.alertDialog.show();

        } catch (NullPointerException e) {

            e.printStackTrace();
            throw new NullPointerException();

        } catch (IllegalStateException e) {

            e.printStackTrace();
            throw new IllegalStateException();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Passing -1 leaves no item preselected. The DialogClickListener built with the context
     * receives the chosen index. The dialog is not stored anywhere, so nothing else can dismiss
     * it.
     */
    public static void showSingleChoiceDialog(final Context context, final CharSequence[] items) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setSingleChoiceItems(items, -1, new DialogClickListener(context));

        builder.create().show();
    }

    /**
     * Checks permissions only on Lollipop or later, and only when both the context and the list
     * are non-null; in every other case it returns true. It returns false at the first permission
     * that is not granted, and an empty list yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null target gives false. Otherwise the whole text must match Android's EMAIL_ADDRESS
     * pattern, not just a part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Loads 15 labels from resources into AppConstants and returns them in menu order. That order
     * must stay aligned with getMenuIcons, getServiceCodes and getGroupBCodes. Each call
     * overwrites the AppConstants fields, including dthActivationLabel, which is absent from the
     * returned array but is read by loadServiceTitles.
     */
    public static String[] loadMainMenuTitles(Context ctx) {
        AppConstants.registrationLabel = ctx.getResources().getString(AppResources.txt_Registration);
        AppConstants.topupLabel = ctx.getResources().getString(AppResources.txt_topup);
        AppConstants.memberDebitLabel = ctx.getResources().getString(AppResources.txt_mdebit);
        AppConstants.voucherLabel = ctx.getResources().getString(AppResources.txt_voucher);
        AppConstants.complaintLabel = ctx.getResources().getString(AppResources.txt_complaint);
        AppConstants.complaintStatusLabel = ctx.getResources().getString(AppResources.txt_complaint_status);
        AppConstants.reportsLabel = ctx.getResources().getString(AppResources.txt_reports);

        AppConstants.voucherSummaryLabel = ctx.getResources().getString(AppResources.txt_vouchersummary);
        AppConstants.settingLabel = ctx.getResources().getString(AppResources.setting);
        AppConstants.topupRequestLabel = ctx.getResources().getString(AppResources.topuprequest);
        AppConstants.topupRequestListLabel = ctx.getResources().getString(AppResources.topuprequestlist);
        AppConstants.redeemLabel = ctx.getResources().getString(AppResources.redeem);
        AppConstants.whatsupLabel = ctx.getResources().getString(AppResources.whatsup);
        AppConstants.dthActivationLabel = ctx.getResources().getString(AppResources.dth_activation);
        AppConstants.trnStatusLabel = ctx.getResources().getString(AppResources.trnstatus);
        AppConstants.kycUploadLabel = ctx.getResources().getString(AppResources.kyc_upload);

        String[] main_menulabels = {
                AppConstants.registrationLabel, AppConstants.topupLabel, AppConstants.memberDebitLabel, AppConstants.voucherLabel,
                AppConstants.voucherSummaryLabel, AppConstants.complaintLabel, AppConstants.complaintStatusLabel, AppConstants.trnStatusLabel,
                AppConstants.whatsupLabel, AppConstants.topupRequestLabel, AppConstants.topupRequestListLabel, AppConstants.redeemLabel,
                AppConstants.settingLabel, AppConstants.reportsLabel, AppConstants.kycUploadLabel};

        return main_menulabels;
    }

    /**
     * Parses text written in the getCurrentDateTime pattern. It returns null when the text is null
     * or does not match, because the exception is only printed.
     */
    public static Date parseDateTime(String cDate) {

        Date date = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                    Locale.getDefault());
            date = dateFormat.parse(cDate);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return date;

    }

    /**
     * Returns 22 labels whose order matches the icon arrays and getGroupCCodes. dthActivationLabel
     * (index 3) and redeemLabel (index 10) are not loaded here. They hold whatever
     * loadMainMenuTitles or loadDrawerTitles last stored, so one of those should run first.
     */
    public static String[] loadServiceTitles(Context ctx) {
        AppConstants.trnStatusLabel = ctx.getResources().getString(AppResources.trnstatus);
        AppConstants.postpaidLabel = ctx.getResources().getString(AppResources.lbl_postpaid);
        AppConstants.prepaidLabel = ctx.getResources().getString(AppResources.lbl_prepaid);
        AppConstants.dthLabel = ctx.getResources().getString(AppResources.lbl_dth);
        AppConstants.busPrivateLabel = ctx.getResources().getString(AppResources.bus_private);
        AppConstants.topupRequestLabel = ctx.getResources().getString(AppResources.topuprequest);
        AppConstants.busStLabel = ctx.getResources().getString(AppResources.bus_st);
        AppConstants.flightBookingLabel = ctx.getResources().getString(AppResources.flightbooking);
        AppConstants.hotelBookingLabel = ctx.getResources().getString(AppResources.hotelbooking);
        AppConstants.moneyTransferLabel = ctx.getResources().getString(AppResources.mtransfer);
        AppConstants.offlineServicesLabel = ctx.getResources().getString(AppResources.offlineservices);
        AppConstants.complaintLabel = ctx.getResources().getString(AppResources.txt_complaint);
        AppConstants.complaintStatusLabel = ctx.getResources().getString(AppResources.txt_complaint_status);
        AppConstants.whatsupLabel = ctx.getResources().getString(AppResources.whatsup);
        AppConstants.reportsLabel = ctx.getResources().getString(AppResources.txt_reports);
        AppConstants.settingLabel = ctx.getResources().getString(AppResources.setting);
        AppConstants.irctcBookingLabel = ctx.getResources().getString(AppResources.irctc_booking);
        AppConstants.movieBookingLabel = ctx.getResources().getString(AppResources.movie_booking);
        AppConstants.ecommerceLabel = ctx.getResources().getString(AppResources.ecommerce);
        AppConstants.kycUploadLabel = ctx.getResources().getString(AppResources.kyc_upload);

        String[] service_labels = {
                AppConstants.prepaidLabel, AppConstants.dthLabel, AppConstants.postpaidLabel, AppConstants.dthActivationLabel,
                AppConstants.offlineServicesLabel, AppConstants.complaintLabel, AppConstants.complaintStatusLabel, AppConstants.trnStatusLabel, AppConstants.whatsupLabel,
                AppConstants.topupRequestLabel, AppConstants.redeemLabel, AppConstants.moneyTransferLabel, AppConstants.busPrivateLabel,
                AppConstants.busStLabel, AppConstants.hotelBookingLabel, AppConstants.flightBookingLabel, AppConstants.irctcBookingLabel, AppConstants.movieBookingLabel,
                AppConstants.ecommerceLabel, AppConstants.settingLabel, AppConstants.reportsLabel, AppConstants.kycUploadLabel};

        return service_labels;
    }

    /**
     * Stores the same labels and returns the same order as loadMainMenuTitles, as a separately
     * built array.
     */
    public static String[] loadDrawerTitles(Context ctx) {
        AppConstants.registrationLabel = ctx.getResources().getString(AppResources.txt_Registration);
        AppConstants.topupLabel = ctx.getResources().getString(AppResources.txt_topup);
        AppConstants.memberDebitLabel = ctx.getResources().getString(AppResources.txt_mdebit);
        AppConstants.voucherLabel = ctx.getResources().getString(AppResources.txt_voucher);
        AppConstants.complaintLabel = ctx.getResources().getString(AppResources.txt_complaint);
        AppConstants.complaintStatusLabel = ctx.getResources().getString(AppResources.txt_complaint_status);
        AppConstants.reportsLabel = ctx.getResources().getString(AppResources.txt_reports);

        AppConstants.voucherSummaryLabel = ctx.getResources().getString(AppResources.txt_vouchersummary);
        AppConstants.settingLabel = ctx.getResources().getString(AppResources.setting);
        AppConstants.topupRequestLabel = ctx.getResources().getString(AppResources.topuprequest);
        AppConstants.topupRequestListLabel = ctx.getResources().getString(AppResources.topuprequestlist);
        AppConstants.redeemLabel = ctx.getResources().getString(AppResources.redeem);
        AppConstants.whatsupLabel = ctx.getResources().getString(AppResources.whatsup);
        AppConstants.dthActivationLabel = ctx.getResources().getString(AppResources.dth_activation);
        AppConstants.trnStatusLabel = ctx.getResources().getString(AppResources.trnstatus);
        AppConstants.kycUploadLabel = ctx.getResources().getString(AppResources.kyc_upload);

        String[] main_menulabels = {
                AppConstants.registrationLabel, AppConstants.topupLabel, AppConstants.memberDebitLabel, AppConstants.voucherLabel,
                AppConstants.voucherSummaryLabel, AppConstants.complaintLabel, AppConstants.complaintStatusLabel, AppConstants.trnStatusLabel,
                AppConstants.whatsupLabel, AppConstants.topupRequestLabel, AppConstants.topupRequestListLabel, AppConstants.redeemLabel,
                AppConstants.settingLabel, AppConstants.reportsLabel, AppConstants.kycUploadLabel};

        return main_menulabels;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
     * null when the bytes are not a supported image, and saveBase64Image passes that result
     * straight on to compress.
     */
    public static Bitmap decodeBase64Bitmap(String value) {
        byte[] byteArray = Base64.decode(value, Base64.DEFAULT);
        Bitmap bmp_decode = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bmp_decode;
    }

    /**
     * Returns true as soon as any network reports CONNECTED, logging each state it inspects under
     * the tag "Class". A null ConnectivityManager or a null network array gives false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        boolean mIsConnected = false;
        // Check network connection
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo[] netInfoArr = connectivityManager.getAllNetworkInfo();
            if (netInfoArr != null) {
                for (NetworkInfo netInf : netInfoArr) {
                    Log.i("Class", netInf.getState().toString());
                    if (netInf.getState() == NetworkInfo.State.CONNECTED) {
                        mIsConnected = true;
                        break;
                    }
                }
            }
        }

        return mIsConnected;
    }

    /**
     * Creates a new dialog on every call and keeps only the newest one in
     * AppConstants.progressDialog, so pair each call with dismissProgress. The context must be an
     * Activity. Any other context throws ClassCastException, which is logged to Crashlytics and
     * replaced by an error dialog. The dialog is not shown when the activity is already finishing,
     * because attaching a window to a finishing activity fails.
     */
    public static void showProgress(Context ctx) {
        try {

            AppConstants.progressDialog = new ProgressDialog(ctx);

            String dialogMessage = ctx.getResources().getString(AppResources.waitMsg);

            AppConstants.progressDialog.setMessage(dialogMessage);

            String dialogTitle = AppConfig.getAppName();
            AppConstants.progressDialog.setTitle(dialogTitle);

            AppConstants.progressDialog.setIndeterminate(true);
            AppConstants.progressDialog.setIcon(AppConfig.getAppIcon());
            AppConstants.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            AppConstants.progressDialog.setCancelable(false);

            if (!AppConstants.progressDialog.isShowing()) {

                if (!((Activity) ctx).isFinishing()) {
                    AppConstants.progressDialog.show();
                }

            }

        } catch (ClassCastException e) {

            e.printStackTrace();
            Crashlytics.logException(e);

            String message = ctx.getResources().getString(
                    AppResources.error_occured);

            showErrorDialog(ctx, message, DrawableIds.error);

        }
    }

    /**
     * Updates the header views in this process first, then broadcasts "home_bal_update" with isBal
     * true and isNews false. A receiver registered for that action through registerLocalReceiver
     * can refresh its own balance display.
     */
    public static void sendBalanceUpdate(Context ctx) {
        refreshBalanceViews();

        Intent intent = new Intent("home_bal_update");
        intent.putExtra("isBal", true);
        intent.putExtra("isNews", false);

        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    /**
     * Fifteen codes parallel to the main menu titles, with "309" at index 8, the chat slot that
     * buildDrawerItems checks.
     */
    public static String[] getGroupBCodes() {
        return new String[]{"301", "302", "303", "304",
                "305", "306", "307", "308", "309", "310", "311", "312", "313", "314", "315"};
    }

    /**
     * Twenty-two theme-2 icons in the order of loadServiceTitles. Entries 12 and 13 share the bus
     * drawable to match the private and state bus labels. Entries 16 to 18 and 21 use the same
     * drawables in every icon set.
     */
    public static int[] getTheme2Icons() {

        int listViewIcons[] = new int[22];

        listViewIcons[0] = DrawableIds.theme2_prepaid_rtlr;
        listViewIcons[1] = DrawableIds.theme2_dth_rtlr;
        listViewIcons[3] = listViewIcons[2] = DrawableIds.theme2_postpaid_rtlr;
        listViewIcons[3] = DrawableIds.theme2_dth_rtlr;
        listViewIcons[4] = DrawableIds.theme2_offlineservices_rtlr;
        listViewIcons[5] = DrawableIds.theme2_complaint_entry_rtlr;
        listViewIcons[6] = DrawableIds.theme2_complaint_status_rtlr;
        listViewIcons[7] = DrawableIds.theme2_trnstatus_rtlr;
        listViewIcons[8] = DrawableIds.theme2_chat;
        listViewIcons[9] = DrawableIds.theme2_topuprequest;
        listViewIcons[10] = DrawableIds.theme2_redeem;
        listViewIcons[11] = DrawableIds.theme2_moneytransfer_rtlr;
        listViewIcons[13] = listViewIcons[12] = DrawableIds.theme2_bus_rtlr;
        listViewIcons[14] = DrawableIds.theme2_hotel_rtlr;
        listViewIcons[15] = DrawableIds.theme2_flight_rtlr;
        listViewIcons[16] = DrawableIds.irctc;
        listViewIcons[17] = DrawableIds.movie_booking;
        listViewIcons[18] = DrawableIds.ecommerce;
        listViewIcons[19] = DrawableIds.theme2_setting_rtlr;
        listViewIcons[20] = DrawableIds.theme2_report_rtlr;
        listViewIcons[21] = DrawableIds.upload_kyc;
        return listViewIcons;
    }

    /**
     * Default icon set, parallel to loadServiceTitles with 22 entries. Entries 12 and 13 share the
     * bus icon.
     */
    public static int[] getDefaultIcons() {

        int listViewIcons[] = new int[22];

        listViewIcons[0] = DrawableIds.prepaid;
        listViewIcons[1] = DrawableIds.dth;
        listViewIcons[3] = listViewIcons[2] = DrawableIds.postpaid;
        listViewIcons[3] = DrawableIds.dth_activation;
        listViewIcons[4] = DrawableIds.offlineservices;
        listViewIcons[5] = DrawableIds.complaint_registration;
        listViewIcons[6] = DrawableIds.complaint_status;
        listViewIcons[7] = DrawableIds.trnstatus;
        listViewIcons[8] = DrawableIds.chat;
        listViewIcons[9] = DrawableIds.topup;
        listViewIcons[10] = DrawableIds.wallet;
        listViewIcons[11] = DrawableIds.moneytransfer;
        listViewIcons[13] = listViewIcons[12] = DrawableIds.bus;
        listViewIcons[14] = DrawableIds.hotel;
        listViewIcons[15] = DrawableIds.flight;
        listViewIcons[16] = DrawableIds.irctc;
        listViewIcons[17] = DrawableIds.movie_booking;
        listViewIcons[18] = DrawableIds.ecommerce;
        listViewIcons[19] = DrawableIds.setting;
        listViewIcons[20] = DrawableIds.reports;
        listViewIcons[21] = DrawableIds.upload_kyc;

        return listViewIcons;
    }

    /**
     * Theme-1 icon set in the same 22-entry order as getTheme2Icons and getDefaultIcons.
     */
    public static int[] getTheme1Icons() {

        int listViewIcons[] = new int[22];

        listViewIcons[0] = DrawableIds.theme1_prepaid_rtlr;
        listViewIcons[1] = DrawableIds.theme1_dth_rtlr;
        listViewIcons[3] = listViewIcons[2] = DrawableIds.theme1_postpaid_rtlr;
        listViewIcons[3] = DrawableIds.theme1_dth_rtlr;
        listViewIcons[4] = DrawableIds.theme1_offlineservices_rtlr;
        listViewIcons[5] = DrawableIds.theme1_complaint_entry_rtlr;
        listViewIcons[6] = DrawableIds.theme1_complaint_status_rtlr;
        listViewIcons[7] = DrawableIds.theme1_trnstatus_rtlr;
        listViewIcons[8] = DrawableIds.theme1_chat;
        listViewIcons[9] = DrawableIds.theme1_topuprequest;
        listViewIcons[10] = DrawableIds.theme1_redeem;
        listViewIcons[11] = DrawableIds.theme1_moneytransfer_rtlr;
        listViewIcons[13] = listViewIcons[12] = DrawableIds.theme1_bus_rtlr;
        listViewIcons[14] = DrawableIds.theme1_hotel_rtlr;
        listViewIcons[15] = DrawableIds.theme1_flight_rtlr;
        listViewIcons[16] = DrawableIds.irctc;
        listViewIcons[17] = DrawableIds.movie_booking;
        listViewIcons[18] = DrawableIds.ecommerce;
        listViewIcons[19] = DrawableIds.theme1_setting_rtlr;
        listViewIcons[20] = DrawableIds.theme1_report_rtlr;
        listViewIcons[21] = DrawableIds.upload_kyc;

        return listViewIcons;
    }

    /**
     * Theme-3 icon set in the same 22-entry order as the other icon arrays.
     */
    public static int[] getTheme3Icons() {

        int listViewIcons[] = new int[22];

        listViewIcons[0] = DrawableIds.theme3_prepaid_rtlr;
        listViewIcons[1] = DrawableIds.theme3_dth_rtlr;
        listViewIcons[3] = listViewIcons[2] = DrawableIds.theme3_postpaid_rtlr;
        listViewIcons[3] = DrawableIds.theme3_dth_rtlr;
        listViewIcons[4] = DrawableIds.theme3_offlineservices_rtlr;
        listViewIcons[5] = DrawableIds.theme3_complaint_entry_rtlr;
        listViewIcons[6] = DrawableIds.theme3_complaint_status_rtlr;
        listViewIcons[7] = DrawableIds.theme3_trnstatus_rtlr;
        listViewIcons[8] = DrawableIds.theme3_chat;
        listViewIcons[9] = DrawableIds.theme3_topuprequest;
        listViewIcons[10] = DrawableIds.theme3_redeem;
        listViewIcons[11] = DrawableIds.theme3_moneytransfer_rtlr;
        listViewIcons[13] = listViewIcons[12] = DrawableIds.theme3_bus_rtlr;
        listViewIcons[14] = DrawableIds.theme3_hotel_rtlr;
        listViewIcons[15] = DrawableIds.theme3_flight_rtlr;
        listViewIcons[16] = DrawableIds.irctc;
        listViewIcons[17] = DrawableIds.movie_booking;
        listViewIcons[18] = DrawableIds.ecommerce;
        listViewIcons[19] = DrawableIds.theme3_setting_rtlr;
        listViewIcons[20] = DrawableIds.theme3_report_rtlr;
        listViewIcons[21] = DrawableIds.upload_kyc;
        return listViewIcons;
    }

    /**
     * Twenty-two codes in loadServiceTitles order rather than numeric order. For example, "418" is
     * at index 3 beside the dth activation label, "415" is at index 11 beside money transfer, and
     * "408" at index 8 is the chat code used by buildDrawerItems.
     */
    public static String[] getGroupCCodes() {

        return new String[]{"401", "402", "403", "418", "404",
                "405", "406", "407", "408", "409", "410", "415", "411", "412",
                "413", "414", "419", "420", "421", "416", "417", "423"};
    }

    /**
     * Fifteen icons in the order of loadMainMenuTitles. The topup drawable appears at both index 1
     * and index 9, for topup and topup request.
     */
    public static int[] getMenuIcons() {

        return new int[]{DrawableIds.registration, DrawableIds.topup, DrawableIds.memberdebit,
                DrawableIds.voucher, DrawableIds.voucher_summary, DrawableIds.complaint_registration,
                DrawableIds.complaint_status, DrawableIds.trnstatus, DrawableIds.chat, DrawableIds.topup,
                DrawableIds.topuprequestlist, DrawableIds.wallet, DrawableIds.setting, DrawableIds.reports, DrawableIds.upload_kyc};
    }

    /**
     * MEDIA_MOUNTED means the storage is readable and writable. A read-only mount returns false,
     * so saveBase64Image falls back to the data directory.
     */
    public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Relies on setContentView having already assigned drawerLayout and navHeader, which the
     * override here does before calling this method. Labels and user levels are read before
     * buildDrawerItems, because the drawer contents depend on both.
     */
    protected void initViews() {

        homeLabel = getResources().getString(AppResources.home_page);
        transactionStatusLabel = getResources().getString(AppResources.trnstatus);
        balanceLabel = getResources().getString(AppResources.balance);
        contactUsLabel = getResources().getString(AppResources.contactus);
        logoutLabel = getResources().getString(AppResources.btn_logout);
        syncLabel = getResources().getString(AppResources.syncuser);
        ministatementLabel = getResources().getString(AppResources.ministatement);
        comingSoonLabel = getResources().getString(AppResources.comingsoon);
        notificationLabel = getResources().getString(AppResources.notification_txt);
        ctcRequestLabel = getResources().getString(AppResources.ctc_tequest);
        // The chat title comes from the server response rather than from resources.
        chatLabel = ApiResponse.getChatLabel();

        // loadServices and loadMemberList use this helper without creating their own, so they
        // depend on initViews or another loader having set it first.
        dbHelper = new DatabaseHelper(this);

        drawerList = (ListView) findViewById(R.id.drawer_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        navView = (NavigationView) findViewById(R.id.navigationView);

        // The header views are looked up in navHeader rather than in the activity, because the
        // header is inflated separately and is attached to the list only later in this method.
        headerUserName = (TextView) navHeader
                .findViewById(R.id.header_userName);

        userBalance = (TextView) navHeader.findViewById(R.id.userBal);

        userDiscount = (TextView) navHeader.findViewById(R.id.userDisc);

        userOutstanding = (TextView) navHeader.findViewById(R.id.userOutstanding);

        footerView = (TextView) findViewById(R.id.footer);

        // An empty string leaves the previous AppConstants level unchanged, and a non-numeric
        // string throws NumberFormatException. These levels decide whether buildDrawerItems adds
        // the ministatement entry.
        if (!ApiResponse.getUserLevel().isEmpty()) {
            AppConstants.userLevel = Integer.parseInt(ApiResponse.getUserLevel());
        }
        if (!ApiResponse.getMinistatementLevel().isEmpty()) {
            AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getMinistatementLevel());
        }

        buildDrawerItems();

        headerUserName.setText(ApiResponse.getUserName());

        userBalance.setText(ApiResponse.getBalance());

        userDiscount.setText(ApiResponse.getDiscount());

        userOutstanding.setText(ApiResponse.getOutstanding());

        // Appends the app version to the footer string. For example, a version name of 2.3 makes
        // the text end with " (Ver: 2.3)".
        String footerText = getResources().getString(AppResources.footer) + " (Ver: " + AppConfig.getVersionName() + ")";

        footerView.setText(footerText);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_main);

        swipeRefresh.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,
                Color.RED, Color.CYAN);

        // A pull of only 10 pixels triggers the refresh, which PageRefreshListener then handles.
        swipeRefresh.setDistanceToTriggerSync(10);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(new PageRefreshListener(this));

        // The adapter is created after buildDrawerItems so it receives the filled list.
        drawerAdapter = new IconTitleAdapter(this, R.layout.drawer_listview_item,
                drawerItems);

        // The header is not selectable and takes ListView position 0, so every drawer item sits
        // one position after its index in drawerItems. It is added before setAdapter, which older
        // Android releases require.
        drawerList.addHeaderView(navHeader, null, false);

        drawerList.setAdapter(drawerAdapter);

        // When a subclass returns false from hasToolbar, the toolbar is hidden instead of becoming
        // the action bar.
        if (hasToolbar()) {
            setSupportActionBar(toolbar);

        } else {

            toolbar.setVisibility(View.GONE);
        }

        setupDrawer();

        // These listeners are attached last, once the list, adapter and footer all exist.
        drawerList.setOnScrollListener(new DrawerScrollListener(this));

        footerView.setOnClickListener(new FooterClickListener(this));

        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

    }

    /**
     * Asks the server for the balance only when a network is connected; otherwise it returns
     * silently with no message. BalanceCallback receives the result. Exceptions are printed and
     * logged to Crashlytics but never rethrown.
     */
    protected void fetchBalance() {
        try {
            if (isNetworkConnected(this)) {

                TransactionRequest obj = new TransactionRequest(this,
                        new BalanceCallback(this), "", 0, 0, "", "", "BALANCE", "DISCOUNT", "FALSE");
                obj.execute("GetBalance");
            }
        } catch (Exception ex) {

            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Subclasses override useDrawerToggle to return false when they want a back arrow instead of
     * the drawer toggle. The back arrow is set only if a toolbar is used and the action bar
     * exists. syncState makes the toggle icon match the drawer's current open or closed state.
     */
    protected void setupDrawer() {

        navView.setNavigationItemSelectedListener(this);

        if (useDrawerToggle()) { // use the hamburger menu

            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    AppResources.o_drawer, AppResources.c_drawer);

            drawerLayout.setDrawerListener(drawerToggle);

            drawerToggle.syncState();

        } else if (hasToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(
                    DrawableIds.abc_ic_ab_back_material));
        }
    }

    /**
     * Builds the drawer in a fixed order: home, balance, optional chat, transaction status,
     * optional ministatement, optional CTC request, sync, notification, contact us, logout. That
     * gives between 7 and 10 entries, so positions shift with the optional ones. For example, with
     * no chat, ministatement shown and no CTC, transaction status is at index 2 and ministatement
     * at index 3.
     */
    protected void buildDrawerItems() {
        boolean hasChat = false;
        int i = 0;

        // Chat is enabled when the service list contains "209", "309" or "408", the index-8 chat
        // codes of the three code lists, compared without regard to case.
        while (i < ApiResponse.getServiceList().length) {

            if (ApiResponse.getServiceList()[i].equalsIgnoreCase("209")
                    || ApiResponse.getServiceList()[i].equalsIgnoreCase("309")
                    || ApiResponse.getServiceList()[i].equalsIgnoreCase("408")) {

                hasChat = true;
            }

            i++;
        }

        drawerItems = new ArrayList<>();

        drawerItem = new DrawerItem();

        drawerItem.setTitle(homeLabel);

        drawerItem.setIcon(DrawableIds.drawer_homepage);

        drawerItems.add(drawerItem);

        drawerItem = new DrawerItem();

        drawerItem.setTitle(balanceLabel);

        drawerItem.setIcon(DrawableIds.drawer_wallet);

        drawerItems.add(drawerItem);

        if (hasChat) {
            drawerItem = new DrawerItem();

            drawerItem.setTitle(chatLabel);

            drawerItem.setIcon(DrawableIds.drawer_chat);

            drawerItems.add(drawerItem);
        }

        drawerItem = new DrawerItem();

        drawerItem.setTitle(transactionStatusLabel);

        drawerItem.setIcon(DrawableIds.drawer_trnstatus);

        drawerItems.add(drawerItem);

        // The ministatement entry appears when the user's level is at least the retailer level.
        // For example, user level 3 against retailer level 2 shows it, while level 1 against 2
        // hides it.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {

            drawerItem = new DrawerItem();

            drawerItem.setTitle(ministatementLabel);

            drawerItem.setIcon(DrawableIds.drawer_ministatement);

            drawerItems.add(drawerItem);

        }

        // The CTC request entry depends only on the server flag in ApiResponse.
        if (ApiResponse.isCtcEnabled()) {

            drawerItem = new DrawerItem();

            drawerItem.setTitle(ctcRequestLabel);

            drawerItem.setIcon(DrawableIds.ctc);

            drawerItems.add(drawerItem);
        }

        drawerItem = new DrawerItem();

        drawerItem.setTitle(syncLabel);

        drawerItem.setIcon(DrawableIds.drawer_synchronize);

        drawerItems.add(drawerItem);

        drawerItem = new DrawerItem();

        drawerItem.setTitle(notificationLabel);

        drawerItem.setIcon(DrawableIds.drawer_notification);

        drawerItems.add(drawerItem);

        drawerItem = new DrawerItem();

        drawerItem.setTitle(contactUsLabel);

        drawerItem.setIcon(DrawableIds.drawer_contactus);

        drawerItems.add(drawerItem);

        drawerItem = new DrawerItem();

        drawerItem.setTitle(logoutLabel);

        drawerItem.setIcon(DrawableIds.drawer_signout);

        drawerItems.add(drawerItem);

    }

    /**
     * Hook read by setupDrawer. Subclasses return false to get the back arrow instead of the
     * drawer toggle.
     */
    protected boolean useDrawerToggle() {

        return true;
    }

    /**
     * Hook read by initViews and setupDrawer. Returning false hides the toolbar.
     */
    protected boolean hasToolbar() {

        return true;
    }

    /**
     * Decodes the Base64 image and writes it under a folder named after the app, on external
     * storage when mounted and otherwise under the data directory. The extension only chooses the
     * format and is not appended, so filename must already include it. JPEG and JPG are written at
     * quality 90 and PNG losslessly. Any other extension leaves an empty file. IOExceptions
     * propagate to the caller, and the returned File points at the written path.
     */
    public File saveBase64Image(String value, String filename,
                                String file_extension) throws IOException {

        File mediaStorageDir;
        Bitmap bmp = decodeBase64Bitmap(value);
        File file;

        if (isExternalStorageMounted()) {
            mediaStorageDir = Environment.getExternalStorageDirectory();

        } else {
            mediaStorageDir = Environment.getDataDirectory();
        }

        File imageDir = new File(mediaStorageDir.getAbsoluteFile() + "/"
                + AppConfig.getAppName());

        // When the first mkdirs fails, a second attempt is made before the stream is opened. If
        // the folder still does not exist, opening the stream throws FileNotFoundException.
        if (!imageDir.exists()) {
            if (!imageDir.mkdirs()) {
                imageDir.mkdirs();
            }
        }

        String Path = mediaStorageDir.getAbsoluteFile() + "/"
                + AppConfig.getAppName() + "/" + filename;

        file = new File(Path);

        // Removes an earlier file with the same name so the new image fully replaces it.
        if (file.exists()) {
            file.delete();
        }

        String ImageName = imageDir.getAbsolutePath() + "/" + filename;

        FileOutputStream out = new FileOutputStream(ImageName);

        try {
            if (file_extension.equalsIgnoreCase(".jpeg")
                    || file_extension.equalsIgnoreCase(".jpg")) {


                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

            } else if (file_extension.equalsIgnoreCase(".png")) {

                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);

            }

            out.flush();
        } finally {
            out.close();
        }

        return file;

    }

    /**
     * Appends a reason to the caller's message, separated by two spaces. NoConnectionError is
     * tested before NetworkError because Volley's NoConnectionError is a subclass of NetworkError,
     * and reversing the order would hide the offline wording. A NoConnectionError while a network
     * is still reported connected gets the connection-error text instead of the check-internet
     * text.
     */
    public String buildErrorMessage(Context c, String message, VolleyError error) {
        if (error instanceof TimeoutError) {
            message = message + "  "
                    + c.getResources().getString(AppResources.timeout) + " "
                    + c.getResources().getString(AppResources.tryAgain);
        } else if (error instanceof NoConnectionError) {
            if (!isNetworkConnected(c)) {
                message = message + "  "
                        + c.getString(AppResources.checkinternet);
            } else {
                message = message + "  "
                        + c.getResources().getString(AppResources.connection_error) + " "
                        + c.getResources().getString(AppResources.tryAgain);
            }

        } else if (error instanceof AuthFailureError) {
            message = message + "  "
                    + c.getResources().getString(AppResources.networkAuth) + " "
                    + c.getResources().getString(AppResources.tryAgain);
        } else if (error instanceof ServerError) {
            message = message + "  "
                    + c.getResources().getString(AppResources.serverError) + " "
                    + c.getResources().getString(AppResources.tryAgain);
        } else if (error instanceof NetworkError) {
            message = message + "  "
                    + c.getResources().getString(AppResources.networkError) + " "
                    + c.getResources().getString(AppResources.tryAgain);
        } else {
            message = message + "  "
                    + c.getResources().getString(AppResources.error_occured) + " "
                    + c.getResources().getString(AppResources.tryAgain);
        }

        return message;
    }

    /**
     * The URI must have a scheme, because the scheme is compared with equals. For content URIs the
     * DISPLAY_NAME of the first row is used. Otherwise, or when no name is found, the last path
     * segment is used: a path "/docs/scan.pdf" gives "scan.pdf", and a path without any slash is
     * returned whole.
     */
    public String getFileName(Uri returnUri, Context c) {
        String fileName = null;
        String scheme = returnUri.getScheme();
        if (scheme.equals("content")) {

            Cursor cursor = c.getContentResolver().query(returnUri, null, null,
                    null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor
                            .getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (fileName == null) {
            fileName = returnUri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }

    /**
     * Wraps a request string in a SOAP 1.2 envelope. The header carries the SOAP user id and
     * password from ApiResponse and version 1.0, and the body element is named after TAG_METHOD.
     * Returns null when encoding throws, and the callers here pass that result on as the request
     * body.
     */
    public String buildSoapEnvelope(String params, String TAG_METHOD) {

        String inputString = null;

        try {

            // URLEncoder turns "<" into "%3C" and ">" into "%3E". An XML request such as "<MRREQ>"
            // therefore travels as text inside sRequest instead of as nested elements that would
            // break the envelope.
            String tmpParams = URLEncoder.encode(params, "utf-8");

            inputString = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" "
                    + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                    + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                    + "<soap:Header>"
                    + "<NRSoapHeader xmlns=\"http://tempuri.org/\">"
                    + "<UserID>"
                    + ApiResponse.getSoapUserId()
                    + "</UserID>"
                    + "<Password>"
                    + ApiResponse.getSoapPassword()
                    + "</Password>"
                    + "<Version>1.0</Version>"
                    + "</NRSoapHeader>"
                    + "</soap:Header>"
                    + "<soap:Body>"
                    + "<"
                    + TAG_METHOD
                    + " xmlns=\"http://tempuri.org/\">"
                    + "<sRequest>" + tmpParams + "</sRequest>" + "</"
                    + TAG_METHOD + ">" + "</soap:Body>" + "</soap:Envelope>";

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return inputString;
    }

    /**
     * An empty search string returns every row of the child user table, and a null one throws
     * NullPointerException. Each row becomes a MemberRecord whose name is the firm name. The
     * shared dbHelper field is replaced with a helper for the given context.
     */
    public ArrayList<MemberRecord> loadMembers(Context context, String searchString) {

        dbHelper = new DatabaseHelper(context);

        String memberName;

        String firmName;
        String memberMobile;
        String memberCode;
        String balance;
        String webBalance;

        ArrayList<MemberRecord> MemberList = new ArrayList<MemberRecord>();

        Cursor mCur = null;

        if (searchString.isEmpty()) {
            mCur = dbHelper.selectAll(DatabaseHelper.childUserTable);

        } else {

            mCur = dbHelper.searchMembers(searchString,
                    DatabaseHelper.childUserTable);
        }

        if ((mCur != null) && mCur.moveToFirst()) {

            do {

                MemberRecord memberInfo = new MemberRecord();
                firmName = mCur.getString(mCur.getColumnIndex("FirmName"));

                // The firm name is used as the member name, and the balance is passed through
                // unchanged.
                memberName = firmName;
                memberMobile = mCur.getString(mCur
                        .getColumnIndex("MobileNumber"));
                memberCode = mCur.getString(mCur.getColumnIndex("MemberCode"));
                balance = mCur.getString(mCur.getColumnIndex("Balance"));
                webBalance = balance;

                memberInfo.setFirmName(memberName);
                memberInfo.setMobileNumber(memberMobile);
                memberInfo.setMemberCode(memberCode);
                memberInfo.setBalance(webBalance);
                MemberList.add(memberInfo);

            } while (mCur.moveToNext());

        }

        if (mCur != null) mCur.close();

        return MemberList;
    }

    /**
     * Selects rows whose MobileNumber column equals the logged-in user's number. The MobileNumber
     * parameter is a column name, not a value: the keyString column's value becomes the pattern id
     * and the named column's value becomes the pattern name. No match gives an empty list.
     */
    public ArrayList<GroupItem> loadMobileRecords(Context context,
                                                  String tableName, String keyString, String MobileNumber) {

        ArrayList<GroupItem> mRecordList = new ArrayList<GroupItem>();

        dbHelper = new DatabaseHelper(context);

        String prefName;
        String prefCode;

        Cursor mCur = null;

        mCur = dbHelper.queryByColumn(tableName,
                "MobileNumber", ApiResponse.getMobileNumber());

        if ((mCur != null) && mCur.moveToFirst()) {

            do {

                prefName = mCur.getString(mCur.getColumnIndex(keyString));

                prefCode = mCur.getString(mCur.getColumnIndex(MobileNumber));

                GroupItem mRecord = new GroupItem();

                mRecord.setPatternId(prefName);
                mRecord.setPatternName(prefCode);

                mRecordList.add(mRecord);

            } while (mCur.moveToNext());

        }

        if (mCur != null) mCur.close();

        return mRecordList;

    }

    /**
     * Reads the operator rows whose UBServices column is "1". With includeAll, an "All" entry with
     * SMS code "0" goes first, but only when at least one row exists, so an empty table yields an
     * empty list.
     */
    public ArrayList<ServiceItem> loadUbServices(Context context, boolean includeAll) {

        dbHelper = new DatabaseHelper(context);
        Cursor sCur = dbHelper.queryByColumn(
                DatabaseHelper.operatorListTable, "UBServices", "1");
        ArrayList<ServiceItem> serviceList = new ArrayList<ServiceItem>();

        String operatorName, Id, Mode, smsCode;


        if ((sCur != null) && (sCur.getCount() > 0)) {
            if (includeAll) {
                ServiceItem item = new ServiceItem();
                item.setServiceName("All");
                item.setSmsCode("0");
                serviceList.add(item);
            }

            sCur.moveToFirst();
            do {

                Id = sCur.getString(sCur.getColumnIndex("ServiceID"));
                operatorName = sCur.getString(sCur
                        .getColumnIndex("ServiceName"));
                smsCode = sCur.getString(sCur.getColumnIndex("SMSCode"));
                Mode = sCur.getString(sCur.getColumnIndex("ServiceMode"));
                int UB = sCur.getInt(sCur
                        .getColumnIndex("UBServices"));

                ServiceItem item = new ServiceItem();
                item.setServiceId(Id);
                item.setServiceName(operatorName);
                item.setSmsCode(smsCode);
                item.setServiceMode(Mode);
                item.setUbServices(UB);
                serviceList.add(item);
            } while (sCur.moveToNext());
        }
        if (sCur != null) sCur.close();
        return serviceList;

    }

    /**
     * Uses the dbHelper field as it stands, so initViews or another loader must have set it. The
     * result is never empty. Three matching rows give four items, with "Select Service" first, and
     * no rows give a single "No Service Available" entry.
     */
    public ArrayList<ServiceItem> loadServices(String Mode, int isUB) {

        Cursor sCur = dbHelper.queryByServiceMode(
                DatabaseHelper.operatorListTable, Mode, isUB);

        ArrayList<ServiceItem> serviceList = new ArrayList<ServiceItem>();

        String Id, operatorName, smsCode;

        if ((sCur != null) && (sCur.getCount() > 0)) {

            sCur.moveToFirst();
            int i = 0;
            do {

                // The placeholder is added only on the first pass, so list index n corresponds to
                // cursor row n - 1.
                if (i == 0) {
                    ServiceItem item = new ServiceItem();

                    item.setServiceId("");
                    item.setServiceName("Select Service");
                    item.setSmsCode("");
                    serviceList.add(item);
                }

                Id = sCur.getString(sCur.getColumnIndex("ServiceID"));

                operatorName = sCur.getString(sCur
                        .getColumnIndex("ServiceName"));

                smsCode = sCur.getString(sCur.getColumnIndex("SMSCode"));

                ServiceItem item = new ServiceItem();

                item.setServiceId(Id);
                item.setServiceName(operatorName);
                item.setSmsCode(smsCode);
                serviceList.add(item);
                i++;
            } while (sCur.moveToNext());
        } else {

            ServiceItem item = new ServiceItem();

            item.setServiceId("");
            item.setServiceName("No Service Available");
            item.setSmsCode("");
            serviceList.add(item);

        }

        return serviceList;

    }

    /**
     * Downloads the state list only when the local state table is empty, so data already stored is
     * not fetched again. A null cursor sends nothing. The request is built from "GSTL", wrapped as
     * GetStateList and posted to the base URL plus "service.asmx", with StateListResponseListener
     * handling the reply and ToastErrorListener handling failures.
     */
    public void loadStateList(Context context) {
        Request<String> stringRequest = null;
        try {
            dbHelper = new DatabaseHelper(context);

            Cursor stCur = dbHelper.selectAll(DatabaseHelper.stateInfoTable);

            if ((stCur != null) && (stCur.getCount() <= 0)) {

                String parameter = RequestBuilder.buildRequest("GSTL");

                String inputString = buildSoapEnvelope(parameter,
                        "GetStateList");

                String Url = "";
                Url = AppConfig.getBaseUrl();

                String postUrl = Url + "service.asmx";

                stringRequest = new SoapStringRequest(this, Request.Method.POST,
                        postUrl, new StateListResponseListener(this, context),
                        new ToastErrorListener(this, context), inputString);

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Queued under the tag "StateList_Req", so pending requests of this kind can be
                // identified in the queue.
                AppController.getInstance().addToRequestQueue(stringRequest,
                        "StateList_Req");

            }
            // The cursor is closed after the request is queued. Any exception in this method is
            // only printed.
            if (stCur != null) stCur.close();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Does nothing while offline. Otherwise it sends the session's token key through TokenFetcher
     * with the "MapDeviceID" method and the verifyPin flag. SessionCallback receives the session,
     * the rcdExists flag and the context to handle the reply. Exceptions are logged to Crashlytics
     * and not rethrown.
     */
    public void mapDeviceId(Context context, SessionManage sm, boolean rcdExists, boolean verifyPin) {
        dbHelper = new DatabaseHelper(context);

        try {
            if (isNetworkConnected(context)) {
                TokenFetcher obj = new TokenFetcher(context,
                        new SessionCallback(this, sm, rcdExists, context), sm.getTokenKey());
                obj.start("MapDeviceID", verifyPin);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Only the flag "validatebothFromToDate" triggers any check; any other flag returns true.
     * Parts are padded to two digits, so days 7 and month 3 become "07/03/" followed by the year.
     * The month goes straight into the MM field, so callers pass the calendar month number with 1
     * for the first month.
     */
    public boolean validateDateRange(Context parentContext, int month, int year, int days, int month1, int year1, int days1, String flag) {
        boolean result = true;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            DecimalFormat formatter = new DecimalFormat("00");
            formatter.setRoundingMode(RoundingMode.DOWN);
            Calendar cal = Calendar.getInstance();

            Calendar frmDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();

            if ("validatebothFromToDate".equals(flag)) {
                frmDate.setTime(dateFormat.parse(
                        formatter.format(days)
                                + "/"
                                + formatter.format(Integer
                                .parseInt(formatter.format(month))) + "/" + year));
                toDate.setTime(dateFormat.parse(
                        formatter.format(days1)
                                + "/"
                                + formatter.format(Integer
                                .parseInt(formatter.format(month1))) + "/" + year1));
            }

            if ("validatebothFromToDate".equals(flag)) {
                // Rejects a range whose start is after its end. It also rejects either date being
                // later than now. Parsed dates fall at midnight, so today's date is still
                // accepted. Each rejection shows the same error dialog and returns false.
                if (frmDate.after(toDate) || toDate.before(frmDate)) {
                    result = false;
                    BasePage.showErrorDialog(parentContext,
                            "Please enter proper date", DrawableIds.error);
                } else if (frmDate.after(cal) || toDate.after(cal)) {
                    result = false;
                    BasePage.showErrorDialog(parentContext,
                            "Please enter proper date", DrawableIds.error);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return result;
    }

    /**
     * Closes the drawer, then passes the item to onOptionsItemSelected so it receives the same
     * handling as an options-menu item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(
                GravityCompat.START);

        switch (item.getItemId()) {
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when the given version is lower than the mandatory version, compared as decimal
     * numbers. For example, "2.4" against a mandatory "2.5" gives true, while an equal or higher
     * version gives false. Non-numeric text throws NumberFormatException to the caller.
     */
    public boolean isBelowLimit(String getVersion) {

        Double data = Double.parseDouble(ApiResponse.getMandatoryVersion());

        Double DataUse = Double.valueOf(Double.parseDouble(getVersion));

        if (DataUse >= data) {
            return false;
        }
        return true;
    }

    /**
     * For content URIs it reads the MediaStore DATA column of the first row. A query failure shows
     * an error dialog and logs to Crashlytics. In every case without a result it falls back to
     * uri.getPath(). The URI must have a scheme.
     */
    public String getFilePath(Uri uri, Context context) {
        String filePath = null;
        String scheme = uri.getScheme();

        String selection = null;
        String[] selectionArgs = null;
        if (scheme.equals("content")) {

            Cursor cursor = context.getContentResolver().query(uri, null,
                    selection, selectionArgs, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {

                    filePath = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                showErrorDialog(context,
                        getResources().getString(AppResources.error_occured),
                        DrawableIds.error);
                Crashlytics.logException(e);
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }

        }

        if (filePath == null) filePath = uri.getPath();

        return filePath;
    }


    /**
     * filterStr is used as a table name for selectAll, not as a filter. Each row's MemberId
     * becomes the state id and STATE_NAME becomes the state name. A null or empty cursor gives an
     * empty list.
     */
    public ArrayList<StateItem> loadStates(Context context, String filterStr) {

        String stateName;
        int memberId;

        ArrayList<StateItem> stateList = new ArrayList<StateItem>();

        dbHelper = new DatabaseHelper(context);

        Cursor stCur = dbHelper.selectAll(filterStr);

        if ((stCur != null) && stCur.moveToFirst()) {

            do {

                memberId = stCur.getInt(stCur.getColumnIndex("MemberId"));

                stateName = stCur.getString(stCur.getColumnIndex("STATE_NAME"));

                StateItem obj = new StateItem();

                obj.setStateId(memberId);

                obj.setStateName(stateName);

                stateList.add(obj);

            } while (stCur.moveToNext());

        }

        if (stCur != null) stCur.close();

        return stateList;
    }

    /**
     * Same lookup as loadMobileRecords: rows matching the logged-in number, with keyString as the
     * pattern id and the column named by MobileNumber as the pattern name.
     */
    public ArrayList<GroupItem> loadContactRecords(Context context,
                                                   String tableName, String keyString, String MobileNumber) {

        ArrayList<GroupItem> mRecordList = new ArrayList<GroupItem>();

        dbHelper = new DatabaseHelper(context);

        String prefName;
        String prefCode;

        Cursor mCur = null;

        mCur = dbHelper.queryByColumn(tableName,
                "MobileNumber", ApiResponse.getMobileNumber());

        if ((mCur != null) && mCur.moveToFirst()) {

            do {

                prefName = mCur.getString(mCur.getColumnIndex(keyString));

                prefCode = mCur.getString(mCur.getColumnIndex(MobileNumber));

                GroupItem mRecord = new GroupItem();

                mRecord.setPatternId(prefName);
                mRecord.setPatternName(prefCode);

                mRecordList.add(mRecord);

            } while (mCur.moveToNext());

        }

        if (mCur != null) mCur.close();

        return mRecordList;

    }

    /**
     * Like isBelowLimit, but compares against the latest version. A true result leads
     * checkAppVersion to show a non-mandatory update notice.
     */
    public boolean isBelowSecondaryLimit(String getVersion) {

        Double data = Double.parseDouble(ApiResponse.getLatestVersion());

        Double DataUse = Double.valueOf(Double.parseDouble(getVersion));

        if (DataUse >= data) {
            return false;
        }

        return true;
    }

    /**
     * Reads the picked contact's number and keeps only its digits. For example, "+00 12345-67890"
     * becomes "001234567890", which is 12 digits, so it is cut to the last 10, "1234567890".
     * Returns an empty string when the cursor has no row or the number is null.
     */
    public String getPhoneFromContact(Intent data) {

        String phoneNumber = "";
        String num1 = "";
        String num2 = "";
        Uri uri = data.getData();
        Pattern p = Pattern.compile("\\d+");

        String[] projections = {ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI};

        Cursor cursor = getContentResolver().query(uri, projections, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return phoneNumber;
        }
        int numberColumnIndex = cursor.getColumnIndex(ContactsContract.
                CommonDataKinds.Phone.NUMBER);
        int nameColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

        String name = cursor.getString(nameColumnIndex);

        phoneNumber = (cursor.getString(numberColumnIndex));


        if (phoneNumber != null) {
            Matcher m = p.matcher(phoneNumber);
            while (m.find()) {
                num1 += m.group(0);
            }
        }
        num2 = num2 + num1;

        // keep only the last 10 digits
        if (num2.length() > 10) {
            num2 = num2.substring(num2.length() - 10,
                    num2.length());
        }

        phoneNumber = num2;

        cursor.close();

        return phoneNumber;
    }

    /**
     * Modes is passed to queryByServiceType to choose operator rows. When rows exist, a
     * placeholder with the operator label, icon 0 and empty ids comes first. Each real item
     * carries the OperatorID, ServiceID, SMS code and PLANS_LINK of its row. With no rows the list
     * is empty, without a placeholder.
     */
    public ArrayList<ServiceItem> loadOperators(Context context, String Modes,
                                                String visibility, String opCode) {
        ArrayList<ServiceItem> operatorList = new ArrayList<ServiceItem>();
        dbHelper = new DatabaseHelper(context);

        Cursor sCur = dbHelper.queryByServiceType(
                DatabaseHelper.operatorListTable, Modes);

        String Id, operatorName, smsCode, ServiceID, planLink;
        ServiceItem item;

        if ((sCur != null) && (sCur.getCount() > 0)) {

            sCur.moveToFirst();
            int i = 0;
            do {

                if (i == 0) {
                    item = new ServiceItem();

                    item.setIcon(0);
                    item.setServiceName(context.getResources().getString(AppResources.lbl_operator));
                    item.setSmsCode("");
                    item.setOperatorId("");
                    item.setServiceId("");
                    operatorList.add(item);
                }

                Id = sCur.getString(sCur.getColumnIndex("OperatorID"));

                operatorName = sCur.getString(sCur
                        .getColumnIndex("ServiceName"));

                smsCode = sCur.getString(sCur.getColumnIndex("SMSCode"));

                ServiceID = sCur.getString(sCur.getColumnIndex("ServiceID"));
                planLink = sCur.getString(sCur.getColumnIndex("PLANS_LINK"));
                item = new ServiceItem();

                item.setServiceName(operatorName);
                item.setSmsCode(smsCode);
                item.setOperatorId(Id);
                item.setServiceId(ServiceID);
                item.setPlanLink(planLink);

                operatorList.add(item);

                i++;
            } while (sCur.moveToNext());
        }
        if (sCur != null) sCur.close();

        return operatorList;

    }

    /**
     * Checks in this order: empty, length other than 4, then a mismatch with the stored SMS PIN.
     * Each failure sets pinError to its own message. For example, "123" fails the length check,
     * and "1234" against a stored "1234" passes. A null userPin throws NullPointerException.
     */
    public boolean validatePin(Context cx, String userPin) {
        boolean result = true;

        String userMpin = ApiResponse.getSmsPin();

        if (userPin.isEmpty()) {
            result = false;
            pinError = cx.getResources().getString(AppResources.plsentersmspin);
        } else if (userPin.length() != 4) {
            result = false;
            pinError = cx.getResources().getString(AppResources.plsdigitsmspin);
        } else if (!userPin.equals(userMpin)) {
            result = false;
            pinError = cx.getResources().getString(AppResources.pinentercorrect);
        }

        return result;
    }

    /**
     * Reads the file in 8 KB chunks into memory and returns it as Base64 with line breaks (DEFAULT
     * flag). On an IOException or SecurityException it logs to Crashlytics and returns an empty
     * string.
     */
    public String readFileAsBase64(String filePath) {
        String base64 = "";
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int count = 0;
            bos = new ByteArrayOutputStream();

            while ((count = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }

            base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (SecurityException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64;
    }

    /**
     * Both version comparisons run first, so a non-numeric version throws before any dialog
     * appears. The mandatory check takes priority. Its dialog cannot be cancelled, and Ok goes to
     * OpenLinkClickListener. Only when the update is not mandatory but newer than the given
     * version does a plain update notice appear.
     */
    public void checkAppVersion(Context context, final String getVersion) {


        Boolean data = isBelowSecondaryLimit(getVersion);

        Boolean DataUse = isBelowLimit(getVersion);

        String appPackageName = getPackageName();

        if (DataUse == true) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Please Update Application. It's Mandatory");
                builder.setTitle(AppConfig.getAppName()).setIcon(DrawableIds.error)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new OpenLinkClickListener(this, context));
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } else if (data == true) showErrorDialog(context, "Please Update Application", DrawableIds.error);
    }

    /**
     * Builds a logo request holding the trimmed mobile number and SMS PIN plus the service id. It
     * is wrapped as GetServiceLogo and posted to the base URL plus "service.asmx".
     * LogoResponseListener receives keyValue and serviceId to handle the reply, and
     * TaggedErrorListener shows errMessage on failure. The request is queued under "ImgDwnld_Req".
     */
    public void downloadServiceLogo(Context context, final String serviceId, final String keyValue, final String errMessage) {
        Request<String> stringRequest = null;

        try {
            String xmlReq = "<MRREQ><REQTYPE>GSLOGO</REQTYPE><MOBILENO>"
                    + ApiResponse.getMobileNumber().trim()
                    + "</MOBILENO><SMSPWD>"
                    + ApiResponse.getSmsPin().trim()
                    + "</SMSPWD><SID>"
                    + serviceId
                    + "</SID></MRREQ>";

            String parameter = xmlReq;

            String inputString = buildSoapEnvelope(parameter,
                    "GetServiceLogo");

            String Url = AppConfig.getBaseUrl();
            String postUrl = Url + "service.asmx";

            stringRequest = new SoapPageRequest(BasePage.this, Request.Method.POST,
                    postUrl, new LogoResponseListener(BasePage.this, keyValue, serviceId), new TaggedErrorListener(BasePage.this, errMessage),
                    inputString);

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(stringRequest,
                    "ImgDwnld_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Selects operator rows for service types "1,2,3". An "All" entry with icon 0 comes first.
     * Every real operator gets the image-not-available icon as its initial icon. With no rows the
     * list is empty.
     */
    public ArrayList<ServiceItem> loadAllOperators(Context context) {

        ArrayList<ServiceItem> operatorList = new ArrayList<ServiceItem>();
        dbHelper = new DatabaseHelper(context);

        Cursor sCur = dbHelper.queryByServiceType(
                DatabaseHelper.operatorListTable, "1,2,3");

        String Id, operatorName, smsCode, ServiceID;
        ServiceItem item;

        if ((sCur != null) && (sCur.getCount() > 0)) {

            sCur.moveToFirst();
            int i = 0;
            do {

                if (i == 0) {
                    item = new ServiceItem();

                    item.setIcon(0);
                    item.setServiceName("All");
                    item.setSmsCode("");
                    item.setOperatorId("");
                    item.setServiceId("");
                    operatorList.add(item);
                }

                Id = sCur.getString(sCur.getColumnIndex("OperatorID"));

                operatorName = sCur.getString(sCur
                        .getColumnIndex("ServiceName"));

                smsCode = sCur.getString(sCur.getColumnIndex("SMSCode"));
                ServiceID = sCur.getString(sCur.getColumnIndex("ServiceID"));


                item = new ServiceItem();
                item.setIcon(DrawableIds.imagenotavailable);
                item.setServiceName(operatorName);
                item.setSmsCode(smsCode);
                item.setOperatorId(Id);
                item.setServiceId(ServiceID);

                operatorList.add(item);

                i++;
            } while (sCur.moveToNext());
        }

        return operatorList;

    }

    /**
     * Offline, it shows the check-internet dialog instead of sending. Online, OnlineDetail sends
     * "GetLastRecharge" with the listed response field names, and ShowDialogCallback shows the
     * result. Any exception is logged, then rethrown as a RuntimeException without a message.
     */
    public void fetchLastRecharge(Context context) {
        try {
            if (isNetworkConnected(context)) {
                OnlineDetail obj = new OnlineDetail(context,
                        new ShowDialogCallback(this, context), "TRNNO",
                        "SERNAME", "CUSTNO", "AMT", "STATUS", "TRNDATE", "OPRID",
                        "STATUSMSG", "SERID", "SERTYPE");
                obj.fetchOnlineDetail("GetLastRecharge");
            } else {
                showErrorDialog(context, getResources().getString(
                        AppResources.checkinternet), DrawableIds.error);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            throw new RuntimeException();
        }
    }

    /**
     * The progress dialog is dismissed only just before the success dialog shows, so it stays up
     * while the dialog is built. If building fails, the catch also dismisses it and shows a
     * generic error instead. Ok goes to HomeRedirectClickListener.
     */
    public void showRefreshDialog(Context context) {
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder
                    .setMessage(context.getResources().getString(AppResources.refresh))
                    .setCancelable(false)
                    .setTitle(AppConfig.getAppName())
                    .setIcon(DrawableIds.success)
                    .setPositiveButton("Ok",
                            new HomeRedirectClickListener(this, context));

            AlertDialog alertDialog = alertDialogBuilder.create();

            dismissProgress();

            alertDialog.show();

        } catch (Exception ex) {

            ex.printStackTrace();
            dismissProgress();
            String message = context.getResources().getString(AppResources.error_occured);
            showErrorDialog(context, message,
                    DrawableIds.error);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every subclass layout is inflated into the activity_content frame of the shared drawer
     * shell, which then becomes the real content view. navHeader must be inflated before initViews
     * runs, since initViews looks up the header views in it. Calling this method more than once
     * builds a fresh shell and header each time.
     */
    @Override
    public void setContentView(int layoutResID) {
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(
                R.layout.basexml, null);

        navHeader = getLayoutInflater().inflate(R.layout.nav_header, null,
                false);

        FrameLayout frameLayout = (FrameLayout) drawerLayout
                .findViewById(R.id.activity_content);

        getLayoutInflater().inflate(layoutResID, frameLayout, true);

        super.setContentView(drawerLayout);

        initViews();

    }

    /**
     * Uses the dbHelper field without creating one. A null cursor is only logged and returns an
     * empty list. The "Commision" column fills the commission, and "DMRBal" fills the DMR balance
     * of each MemberInfo.
     */
    public ArrayList<MemberInfo> loadMemberList() {

        ArrayList<MemberInfo> MemberList = new ArrayList<MemberInfo>();

        String memberName;
        String memberType;
        String mCode;
        String firmName;
        String memberMobile;
        String cityAreaName;
        String balance;

        Cursor mCur = null;
        MemberInfo member = new MemberInfo();

        mCur = dbHelper.selectAll(DatabaseHelper.childUserTable);

        if (mCur != null) {
            if (mCur.moveToFirst()) {

                do {

                    memberName = mCur
                            .getString(mCur.getColumnIndex("MemberName"));

                    memberType = mCur
                            .getString(mCur.getColumnIndex("MemberCode"));

                    mCode = mCur.getString(mCur.getColumnIndex("MemberId"));

                    firmName = mCur.getString(mCur.getColumnIndex("FirmName"));

                    memberMobile = mCur.getString(mCur
                            .getColumnIndex("MobileNumber"));

                    cityAreaName = mCur
                            .getString(mCur.getColumnIndex("Commision"));

                    balance = mCur.getString(mCur.getColumnIndex("Balance"));
                    String wbal = mCur.getString(mCur.getColumnIndex("DMRBal"));

                    member = new MemberInfo();

                    member.setMemberName(memberName);
                    member.setMemberCode(memberType);
                    member.setMemberId(mCode);
                    member.setFirmName(firmName);
                    member.setMobileNumber(memberMobile);
                    member.setCommission(cityAreaName);
                    member.setBalance(balance);
                    member.setDmrBalance(wbal);

                    MemberList.add(member);

                } while (mCur.moveToNext());

            }
            mCur.close();
        } else {

            Log.d("Cursor null", "Cursor null");
        }

        return MemberList;
    }

}
