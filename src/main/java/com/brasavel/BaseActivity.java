/*
 * Activity base class with shared helpers for payment dialogs, file opening, news fetching, logout
 * and broadcast receiver handling. Static fields hold app-wide state, such as feature flags, the
 * payment dialog and the one-based selected wallet index. Every instance reads and writes these
 * fields, and so do several listener classes. Payments start in showPaymentOptions,
 * showWalletChooser or payWithBalance, and each one hands this activity or the transaction details
 * to its listener or callback. Network work uses two libraries: fetchNewsList posts a SOAP
 * envelope through AndroidNetworking, and logout queues a Volley request on the app-wide queue.
 * The lifecycle methods register and unregister two local broadcast receivers in pairs.
 */
package com.brasavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.TransactionRequest;
import com.brasavel.crash.CrashHandler;

import java.io.File;
import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;


public class BaseActivity extends BasePage {


    /**
     * These are static, so the flags and strings are shared by every instance for as long as the
     * process lives.
     */
    public static Boolean debugMode = false;
    public static Boolean walletEnabled = true, paymentEnabled = true, balanceEnabled=true;
    public static String lastRequest,helpline = "9999999999",retailerType="B",lastSelection,appName = "PayApp",databasePath = "/data/data/com.laxmoney/databases/";
    public static String pendingValue = "";
    public static ArrayList<String> newsList = null;
    /**
     * Holds the dialog most recently built by showPaymentOptions. There is one static slot for all
     * instances, so each new call replaces the earlier reference.
     */
    static AlertDialog paymentDialog;
    static String baseUrl2 = "http://www.payportal.example/", pendingRef = "";
    /**
     * One-based wallet choice. showWalletChooser subtracts 1 to get the dialog's checked item, and
     * the voucher callbacks reset it to 1, which is the first item.
     */
    static int selectedWalletIndex=1;
    String soapMethod, soapEnvelope,newsText;
    StringBuilder newsBuilder;
    Object lastTag;
    SessionManage session2;
    BroadcastReceiver tokenReceiver,drawerReceiver;
    /**
     * Records whether tokenReceiver is registered right now, so onResume does not register it a
     * second time straight after onCreate did.
     */
    boolean tokenRegistered = false;
    CountDownTimer idleTimer = null;

    public BaseActivity() {
        // Both receivers are created in the constructor, so they already exist when onCreate
        // registers them. Each one is given this activity.
        tokenReceiver = new SessionBroadcastReceiver(this);
        drawerReceiver = new MenuItemReceiver(this);
    }


    /**
     * Disables {@link NetworkStateReceiver}
     * *
     */
    public static void disableNetworkReceiver(Context context) {
        ComponentName component = new ComponentName(context,
                NetworkStateReceiver.class);

        // PackageManager stores this component state, so it lasts until it is changed again.
        // DONT_KILL_APP keeps the running process alive while the change is applied.
        context.getPackageManager().setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Enables {@link NetworkStateReceiver}
     * ** */
    public static void enableNetworkReceiver(Context context) {

        ComponentName component = new ComponentName(context,
                NetworkStateReceiver.class);

        // Mirror of disableNetworkReceiver. Whichever of the two ran last decides whether
        // NetworkStateReceiver is enabled.
        context.getPackageManager().setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    public void hideKeyboard(Activity activity) {
        // The focused view comes from the given activity. When nothing has focus there is no
        // window token to use, and the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            // The input method service is taken from this activity, while the window token comes
            // from the passed activity's focused view.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    public void checkInternetConnection(Context context, String txnno,double txnamt ,
                                         String operatorcode,String remarks,String mobileno)
    {
            try
            {
                if(BasePage.isNetworkConnected(context))
                {
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
    }


    /**
     * A reusable file opener method that takes a file as parameter
     * and shows an error if no supported application is installed
     */
    public void openFile(File fileName,Context context) {
        try
        {

            Uri path = Uri.fromFile(fileName);
            // context must be an Activity, because the intent is started through a cast to
            // Activity with request code 1. A ClassCastException from that cast is caught by
            // neither handler below.
            Intent FileIntent = new Intent(Intent.ACTION_VIEW);
            if (!fileName.toString().contains(".jpeg") && !fileName.toString().contains(".jpg") && !fileName.toString().contains(".png")) {
                if (fileName.toString().contains(".pdf"))
                    FileIntent.setDataAndType(path, "application/pdf");
                else
                    FileIntent.setData(path);
            } else
                FileIntent.setDataAndType(path, "image/*");
            ((Activity) context).startActivityForResult(FileIntent, 1);


        }
        catch (ActivityNotFoundException e)
        {

            //some error
            String errmsg = "File supported application is not installed in your device";
            // This is thrown when no installed app handles the intent. The user sees a fixed
            // message and the exception goes to Crashlytics.
            e.printStackTrace();
            BasePage.showErrorDialog(context, errmsg, R.drawable.error);
            Crashlytics.logException(e);
        }

        catch (NullPointerException e)
        {
            // A null fileName fails at its first use above and ends here, where the user sees the
            // generic error string.
            e.printStackTrace();
            String errmsg = context.getResources().getString(R.string.error_occured);
            BasePage.showErrorDialog(context, errmsg, R.drawable.error);
            Crashlytics.logException(e);
        }
    }

    /**
     * Pays the transaction from the wallet balance
     */

    public void payWithBalance(final Context context, final String txnno,
                               final double txnamt, final String operatorcode, final String remarks, final
                               String mobileno)
    {
        // The builder is only created here, never shown. It is passed to MemberDebitStatusCallback
        // together with this activity and the context.
        final AlertDialog.Builder pinDialog = new AlertDialog.Builder(context);

        try
        {
            // When offline, the user gets a short toast and no request is built. Any exception
            // from building or running the request is printed and sent to Crashlytics.
            if(BasePage.isNetworkConnected(context))
            {
                // The amount goes through the BALANCE mode with a DISCOUNT flag. The result goes
                // to MemberDebitStatusCallback, which receives the PIN dialog builder.
                TransactionRequest txnReq = new TransactionRequest(context,new MemberDebitStatusCallback(this, pinDialog, context),
                        txnno,txnamt,0,operatorcode,mobileno,"BALANCE","DISCOUNT","TRUE");

                // remarks is the only value passed to execute; every other transaction detail went
                // in through the constructor.
                txnReq.execute(remarks);
            }
            else
            {
                Toast.makeText(context, getResources().getString(R.string.checkinternet), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Opens a wallet selection alert dialog with OK and Cancel options
     */
    public void showWalletChooser(Context context, CharSequence[] walletItems)
    {
        AlertDialog.Builder walletBuilder = new AlertDialog.Builder(context);
        walletBuilder.setTitle("Wallet Selection");
        // The dialog is not cancelable, so Back leaves it open; only OK or Cancel close it. Both
        // button listeners receive this activity.
        walletBuilder.setCancelable(false);
        walletBuilder.setPositiveButton(
                "OK",new ConfirmDialogListener(this, context));
        walletBuilder.setNegativeButton(
                "Cancel", new PaymentOptionCancelListener(this));
        // selectedWalletIndex is one-based, but the checked item is zero-based. An index of 1
        // preselects walletItems[0], while an index of 0 would give -1, meaning no item is
        // preselected.
        walletBuilder.setSingleChoiceItems(walletItems, selectedWalletIndex-1,
                new PaymentOptionListener(this));
        AlertDialog alert = walletBuilder.create();
        alert.show();
    }

    /**
     * Shows the payment dialog.
     * The options include selecting wallet or online payment method
     *
     */
    public void showPaymentOptions(final Context context, final String txnno,
                                   final double txnamt, final String operatorcode,
                                   final String remarks, final String mobileno)
    {
        // Item 0 is the wallet, labelled with the current balance from ApiResponse, and item 1 is
        // online payment. PaymentDialogListener receives all transaction details so it can act on
        // whichever item is tapped.
        CharSequence[] paymentItems = {"Wallet Rs "+ApiResponse.getBalance(), "Online Payment"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Payment Option");
        // -1 means no item starts checked, so nothing is chosen until the user taps an item.
        builder.setSingleChoiceItems(paymentItems, -1, new PaymentDialogListener(this, context, txnno,
                txnamt, operatorcode, remarks, mobileno));

        // The dialog is kept in the shared static field instead of a local variable, so it can be
        // reached outside this method.
        paymentDialog = builder.create();
        paymentDialog.show();
    }

    /**
     * fetchNewsList performs a server request to fetch the latest news
     */
    public void fetchNewsList(Context context)
    {

        // Both are reset before the network check. After any call, newsList is an empty list
        // rather than null, even when offline or before the reply arrives.
        newsBuilder = new StringBuilder();
        newsList = new ArrayList<String>();

        try
        {
            if(BasePage.isNetworkConnected(context))
            {
                String sMethod = "GetNewsList";
                // The mobile number and SMS password are trimmed. A null from either getter throws
                // here, and the catch below only prints it.
                String sRequest = "<MRREQ><REQTYPE>GNL</REQTYPE><MOBILENO>"+ApiResponse.getMobileNo().trim()+"</MOBILENO><SMSPWD>"+
                        ApiResponse.getSmsPassword().trim()+"</SMSPWD></MRREQ>";
                String soapData = buildSoapEnvelope(sRequest, sMethod);

                String soapURL = "https://www.payportal.example/mRechargeWSA/service.asmx";
                ANRequest.PostRequestBuilder request = AndroidNetworking
                        .post(soapURL);
                request.setContentType("application/soap+xml");
                // The envelope is sent as the raw body, encoded with the platform default charset
                // by getBytes().
                request.addByteBody(soapData.getBytes());
                // set the tag for this request.
                request.setTag((Object) sMethod);
                request.setPriority(Priority.HIGH);

                // The method name is also the request tag, which AndroidNetworking can use to
                // cancel this request. The reply is handled asynchronously by
                // NewsResponseListener, so this method returns before it arrives.
                request.build().getAsString(new NewsResponseListener(this));

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Called by CrashHandler before the crash goes on to the platform's handler: closes the shared
     * progress dialog so that it does not leak its window.
     */
    public void handleCrash(Context context) {
        BasePage.dismissProgress();
    }

    /**
     * logout method sends the logout request to the server
     */
    public void logout(Context context)
    {
        String requestData = RequestBuilder.getLogoutRequest();
        // The progress dialog is shown before the request is queued and is not dismissed anywhere
        // in this method.
        BasePage.showProgress(context);
        // The logout payload is posted as a form parameter.
        Request<String> logoutRequest = new	StringParamRequest(this,
                Request.Method.POST,
                "https://www.payportal.example/mRechargeWSA/service.asmx/DoLogout",
                new LogoutResponseListener(this, context),new LogoutErrorListener(this, context),requestData);
        // Timeout is BasePage.timeoutMs with one retry, so at most two attempts are made. With a
        // multiplier of 1.0, Volley grows the retry timeout by its own size: a 30000 ms timeout
        // becomes 60000 ms on the second try. The "Logout" tag lets the queue cancel the request
        // by tag.
        logoutRequest.setRetryPolicy(new DefaultRetryPolicy(
                BasePage.timeoutMs,
                1,
                1.0F));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(logoutRequest,"Logout");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CrashHandler is installed only when the current default handler is not already one, so
        // each new activity does not replace it again. The handler is built with the activity that
        // installed it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(BaseActivity.this,"BaseActivity"));
        }
        // tokenReceiver is registered here; onResume registers it again only after onPause has
        // unregistered it.
        BasePage.registerLocalReceiver(this, tokenReceiver, "token_send");
        tokenRegistered = true;
        // drawerReceiver is unregistered in onDestroy.
        BasePage.registerLocalReceiver(this, drawerReceiver, "drawer_menu");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the drawer_menu registration in onCreate and runs before super.onDestroy.
        BasePage.unregisterLocalReceiver(this, drawerReceiver);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // No item id is handled here; every id falls to the default and goes to the superclass.
        switch (item.getItemId())
        {
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {

        // tokenReceiver only receives between onResume and onPause, and the flag records that it
        // is now off.
        BasePage.unregisterLocalReceiver(this, tokenReceiver);
        tokenRegistered = false;
        super.onPause();
    }

    @Override
    protected void onResume() {

        // The flag is false only after an onPause. On the first resume after onCreate it is
        // already true, so the receiver is not registered twice.
        if (!tokenRegistered) {
            BasePage.registerLocalReceiver(this, tokenReceiver, "token_send");
            tokenRegistered = true;
        }
        super.onResume();
    }

}
