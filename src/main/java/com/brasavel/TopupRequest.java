/*
 * Lets a member ask for a wallet top-up. onCreate fills the payment-mode spinner from the local
 * database, or fetches the modes when none are cached, and wires listener objects to the spinner,
 * the radio buttons, the receipt picker and the submit button. A receipt is chosen through
 * onPickerChoice: either a PDF, read after a storage permission check, or an image, compressed to
 * JPEG. Its Base64 data, name and type land in the static file fields. onSelected builds a
 * confirmation dialog, and sendTopupRequest hands the form values plus those file fields to
 * TaskRequest, which reports back through the callback object passed to it.
 */
package com.brasavel;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.image.ImageHelper;
import com.norvalia.interfaces.PickerCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.DescriptionItem;
import com.norvalia.soap.PaymentModeFetcher;
import com.norvalia.soap.TaskRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.brasavel.adapter.DescriptionAdapter;
import com.brasavel.adapter.FilterableStringAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.ArrayList;
import java.util.HashMap;

public class TopupRequest extends BaseActivity implements Listener, PickerCallback {

    EditText amountEdit, remarksEdit;
    Button submitButton;
    TextView bankOptionText, proofText;
    Spinner paymentSpinner, bankSpinner;
    LinearLayout uploadLayout, radioGroupLayout;
    RadioButton parentRadio, adminRadio;
    /**
     * Payment-mode names in database row order; the spinner adapter built in onCreate displays
     * this list, and each name is mapped to its ID in BasePage.pageIndexMap.
     */
    ArrayList<String> paymentModes;
    ArrayList<DescriptionItem> bankList;
    ImageView receiptImage;

    DatabaseHelper dbHelper;
    /**
     * Sent as a string as the first request value in sendTopupRequest.
     */
    int requestType = 1;
    /**
     * bankId starts at 0, so a request made without a bank being set carries "0"; paymentModeId
     * only holds the last row read while filling the spinner.
     */
    int bankId = 0, paymentModeId, amount;
    /**
     * Request code for the PDF picker; onRequestPermissionsResult matches the literal 632, so both
     * values must change together.
     */
    int receiptRequestCode = 632;

    /**
     * These fields are static, so the receipt data, name and type are shared by every instance of
     * this activity; onCreate clears them, and a new receipt overwrites them;
     * sendTopupRequest sends them as they are, which is null if no receipt was picked.
     */
    static String fileData;
    static String fileName;
    static String fileType;
    static FilterableStringAdapter paymentModeAdapter;
    static DescriptionAdapter pendingAdapter;
    int galleryRequestCode = 236;
    boolean receiptSelected;
    String paymentModeName, walletType;
    String bankName;
    boolean bankRequired;
    static String depositDate, branchName;

    /**
     * By default the request goes to the parent with id "1"; bankRef starts empty.
     */
    String bankRef = "", requestToId = "1", requestToName = "Parent";
    Cursor paymentModeCursor = null;
    /**
     * Keeps the picker result across the storage permission prompt, because the grant arrives in a
     * separate callback that then calls loadSelectedReceipt.
     */
    Intent selectedFileIntent;

    /**
     * Closes an open drawer first; otherwise leaves this screen and returns to HomePage, with
     * CLEAR_TOP removing activities stacked above an existing HomePage.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent i = new Intent(this, HomePage.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_request);
        // Installs the crash handler only when a CrashHandler is not already the default, so
        // reopening this screen does not replace it each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuprequest) + "</font>"));

        // Resets the shared wallet choice to 1 on every open; onSelected treats 2 as the DMR
        // wallet and any other value as Regular.
        selectedWalletIndex = 1;
        fileData = null;
        fileName = null;
        fileType = null;
        dbHelper = new DatabaseHelper(this);

        paymentModes = new ArrayList<>();
        bankList = new ArrayList<>();

        paymentSpinner = (Spinner) findViewById(R.id.paymentOption);
        bankSpinner = (Spinner) findViewById(R.id.bankOption);
        amountEdit = (EditText) findViewById(R.id.amount);
        remarksEdit = (EditText) findViewById(R.id.remarks);
        submitButton = (Button) findViewById(R.id.buttonSubmit);
        bankOptionText = (TextView) findViewById(R.id.txtbankOption);
        parentRadio = (RadioButton) findViewById(R.id.rd_parent);
        adminRadio = (RadioButton) findViewById(R.id.rd_admin);
        uploadLayout = (LinearLayout) findViewById(R.id.upload_layout);
        radioGroupLayout = (LinearLayout) findViewById(R.id.radioGroup);
        receiptImage = (ImageView) findViewById(R.id.receipt_image);
        proofText = (TextView) findViewById(R.id.txt_proof1);

        paymentModeCursor = dbHelper.selectAll(DatabaseHelper.paymentModeTable);

        // A null or empty cursor means no modes are cached, which sends control to the server
        // fetch instead.
        if (paymentModeCursor != null && paymentModeCursor.getCount() > 0) {
            // A fresh map replaces any earlier one; if two rows share a name, the later ID wins in
            // the map while the list keeps both entries.
            BasePage.pageIndexMap = new HashMap<>();

            // moveToFirst must come before the do-while because the body reads the current row
            // before advancing; the count check above guarantees at least one row.
            paymentModeCursor.moveToFirst();
            do {
                paymentModeId = paymentModeCursor.getInt(paymentModeCursor.getColumnIndex("ID"));
                paymentModeName = paymentModeCursor.getString(paymentModeCursor.getColumnIndex("PaymentMode"));
                paymentModes.add(paymentModeName);
                BasePage.pageIndexMap.put(paymentModeName, paymentModeId);
            } while (paymentModeCursor.moveToNext());

        } else {
            // no cached payment modes, fetch them from the server
            loadPaymentModes();
        }
        if (paymentModeCursor != null) {
            paymentModeCursor.close();
        }

        paymentModeAdapter = new FilterableStringAdapter(this, R.layout.listview_raw, R.id.desc, paymentModes);
        paymentSpinner.setAdapter(paymentModeAdapter);

        bankOptionText.setVisibility(View.GONE);
        bankSpinner.setVisibility(View.GONE);

        receiptImage.setOnClickListener(new TopupFormatPickListener(this));

        proofText.setOnClickListener(new FormatChooserClickListener(this));

        paymentSpinner.setOnItemSelectedListener(new RequestTypeSpinnerListener(this));

        adminRadio.setOnCheckedChangeListener(new AdminRadioListener(this));
        parentRadio.setOnCheckedChangeListener(new ParentRadioListener(this));

        // Member types above 1 cannot choose the recipient: the radio group is hidden and the
        // request is pinned to the parent.
        if (ApiResponse.getMemberType() > 1) {
            radioGroupLayout.setVisibility(View.GONE);
            requestToId = "1";
            requestToName = "Parent";
            parentRadio.setChecked(true);
        }
        submitButton.setOnClickListener(new TopupSubmitClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();

        // Inflates the fuller menu when the current version meets the required one, otherwise only
        // sign-out.
        if (AppConstants.userLevel >= AppConstants.retailerLevel)
            menuInflater.inflate(R.menu.menu_rt, menu);
        else
            menuInflater.inflate(R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_signout:
                logout(TopupRequest.this);
                break;
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
        }
        return true;
    }

    /**
     * Checks connectivity, then passes the typed amount and remarks, the stored ids, bankRef and
     * the static receipt fields to TaskRequest in its argument order. The int parameter is the
     * wallet index and hides the String field of the same name.
     */
    private void sendTopupRequest(Context ctx, int walletType) {
        if (BasePage.isNetworkConnected(ctx)) {
            TaskRequest taskRequest = new TaskRequest(TopupRequest.this,
                    new TopupErrorCallback(TopupRequest.this), requestType + "",
                    amountEdit.getText().toString(), bankId + "", remarksEdit
                    .getText().toString(), walletType + "",
                    requestToId, bankRef, fileName, fileType, fileData, "", "", "", "");
            taskRequest.execute("TopupRequest");
        } else {
            BasePage.showErrorDialog(this,
                    getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    // Lets TopupRequestConfirmListener reach the private sendTopupRequest.
    static void sendTopup(TopupRequest activity, TopupRequest context, int walletType) {
        activity.sendTopupRequest(context, walletType);
    }

    /**
     * Shows a progress dialog, builds a GBL request for the given value, wraps it in a GetBankList
     * SOAP envelope and queues it as a POST for the response and error listeners; any exception
     * while building is printed and sent to Crashlytics.
     */
    void loadBankList(int selectedtext) {
        try {
            BasePage.showProgress(TopupRequest.this);

            String soapResponse = RequestBuilder.buildRequest("GBL", selectedtext);

            String soapRequest = buildSoapEnvelope(soapResponse, "GetBankList");

            String soapURL = "https://www.topup-service.example/mRechargeWSA/service.asmx";

            Request<String> stringRequest1 = new SoapRequest(this, Request.Method.POST, soapURL,
                    new BankListResponseListener(TopupRequest.this),
                    new TopupRequestErrorListener(TopupRequest.this), soapRequest);

            // Allows one retry after BasePage.timeoutMs milliseconds; the tag lets Volley
            // cancel the queued request by name.
            stringRequest1.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(stringRequest1, "BankList_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        // Only a successful PDF pick reaches here. Reading the file needs READ_EXTERNAL_STORAGE,
        // so without it the permission is requested with the same request code and the read waits
        // for onRequestPermissionsResult.
        if (requestCode == receiptRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // Stored before the permission check so the later read still has the picked Uri.
                selectedFileIntent = data;
                int permissionCheck = ContextCompat.checkSelfPermission(TopupRequest.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            TopupRequest.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        ActivityCompat.requestPermissions(TopupRequest.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                receiptRequestCode);

                    } else {

                        ActivityCompat.requestPermissions(TopupRequest.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                receiptRequestCode);
                    }
                } else {
                    loadSelectedReceipt();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.showErrorDialog(this, getResources().getString(R.string.error_occured), R.drawable.error);

            }
        }

        // A picked image is decoded, shown in place of the proof text and stored as Base64 JPEG at
        // quality 40. This overwrites any PDF chosen earlier in the static fields.
        if (requestCode == AppConstants.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            proofText.setVisibility(View.GONE);
            receiptImage.setVisibility(View.VISIBLE);
            Bitmap receiptBitmap = ImageHelper.getPickedBitmap(this, requestCode, resultCode, data);
            receiptImage.setImageBitmap(receiptBitmap);
            fileData = BasePage.encodeBitmap(receiptBitmap, Bitmap.CompressFormat.JPEG, 40);
            fileName = getFileName(data.getData(), this);
            fileType = "jpeg";
        }
    }

    /**
     * Resolves the picked Uri to a path, reads that file into Base64, records its name with type
     * "pdf", and shows the name in place of the image preview. On failure an error is shown, and
     * fields set before the failure keep their new values.
     */
    private void loadSelectedReceipt() {
        try {

            proofText.setVisibility(View.VISIBLE);
            receiptImage.setVisibility(View.GONE);
            String imagePath = getFilePath(selectedFileIntent.getData(), TopupRequest.this);

            fileData = readFileAsBase64(imagePath);
            fileName = getFileName(selectedFileIntent.getData(), TopupRequest.this);
            fileType = "pdf";
            proofText.setText(fileName);

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.showErrorDialog(this, getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    /**
     * Index 0 opens a document chooser limited to openable PDFs under receiptRequestCode; any
     * other index opens the image picker under AppConstants.IMAGE_REQUEST_CODE. Both results
     * return through onActivityResult.
     */
    @Override
    public void onPickerChoice(int index) {

        // 0 picks a PDF receipt, anything else an image
        if (index == 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent, receiptRequestCode);

            } catch (ActivityNotFoundException ex) {
                try {
                    ex.printStackTrace();
                    BasePage.showErrorDialog(TopupRequest.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    Crashlytics.logException(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    BasePage.showErrorDialog(TopupRequest.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    Crashlytics.logException(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        } else {
            try {
                ImageHelper.pickImage(TopupRequest.this, AppConstants.IMAGE_REQUEST_CODE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The balance string holds two values split by "|". For example, with "500|200", wallet index
     * 2 shows 200 under the DMR label and any other index shows 500 as Regular.
     */
    @Override
    public void onSelected(int selectedIndex) {
        try {

            String walletBal = ApiResponse.getBalance();

            if (BaseActivity.selectedWalletIndex == 2) {
                walletType = getResources().getString(R.string.dmr_bal);
                // With no "|" present, indexOf gives -1, so the substring starts at 0 and the
                // whole balance is shown.
                walletBal = walletBal.substring(walletBal.indexOf("|") + 1);

            } else {
                walletType = "Regular";
                if (walletBal.contains("|")) {
                    walletBal = walletBal.substring(0, walletBal.indexOf("|"));
                }
            }

            String message = "Are you sure you want to send topup request? \n" +
                    "Topup Amount : " + amountEdit.getText().toString() + "\n" +
                    "Wallet Type : " + walletType + "\n" +
                    "Request To : " + requestToName + "\n" +
                    "Current Bal : " + walletBal + "";

            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setIcon(R.drawable.confirmation);
            builder2.setTitle(R.string.app_name);
            builder2.setMessage(message);
            builder2.setPositiveButton("Confirm", new TopupRequestConfirmListener(this));
            builder2.setNegativeButton("Cancel", new TopupCancelListener(this));
            // Not cancelable, so the dialog closes only through Confirm or Cancel.
            builder2.setCancelable(false);
            builder2.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCleared() {

    }

    @Override
    protected void onPause() {
        // Dismisses any progress dialog left open by a pending request when the screen pauses.
        super.onPause();
        BasePage.dismissProgress();
    }

    /**
     * Fetches payment modes from the server when none are cached, asking for the ID and NAME
     * fields; the result goes to TopupOperatorListCallback.
     */
    void loadPaymentModes() {
        try {

            PaymentModeFetcher paymentModeFetcher = new PaymentModeFetcher(TopupRequest.this, new TopupOperatorListCallback(TopupRequest.this), "ID", "NAME", true);
            paymentModeFetcher.start("GetPaymentMode");

        } catch (Exception ex) {
            ex.printStackTrace();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(TopupRequest.this));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches receiptRequestCode. An empty result array means the prompt was cancelled;
            // like a denial, it only shows a message and leaves the receipt unread.
            case 632: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        loadSelectedReceipt();
                    } catch (Exception e) {
                        BasePage.showErrorDialog(this, getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }

                } else {

                    BasePage.showErrorDialog(TopupRequest.this, "Permission Compulsary", R.drawable.error);
                }
                return;
            }
        }
    }
}
