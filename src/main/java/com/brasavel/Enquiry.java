/*
 * Collects an enquiry: first and last name, mobile, email, firm, referral mobile and city, plus an
 * enquiry type. The type is picked from a dialog that opens when enquiryTypeView is tapped,
 * handled by ShowDialogClickListener. EnquiryClickListener handles the submit button. Back asks
 * for confirmation; yes goes to EnquiryExitListener and no only closes the dialog.
 */
package com.brasavel;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Enquiry extends AppCompatActivity {


    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText mobileEdit;
    EditText emailEdit;
    EditText firmEdit;
    EditText refMobileEdit;
    EditText cityEdit;
    Button submitButton;
    /**
     * Static, so listener classes can set the chosen type without holding an instance; it always
     * refers to the view from the most recently created Enquiry.
     */
    public static TextView enquiryTypeView;
    BaseActivity baseActivity;


    /**
     * Static like the view, so the chosen type is shared by every Enquiry instance and stays set
     * until it is overwritten.
     */
    public static String enquiryType = "";
    /**
     * The per-field values start as empty strings rather than null.
     */
    String firstNameValue = "";
    String lastNameValue = "";
    String firmValue = "";
    String emailValue = "";
    String mobileValue = "";
    String refMobileValue = "";
    String cityValue = "";
    String enquiryTypeValue = "";

    @Override
    public void onBackPressed() {

        AlertDialog.Builder mDoalog = new AlertDialog.Builder(Enquiry.this);
        mDoalog.setTitle(R.string.app_name);
        mDoalog.setMessage("Do you want to exit?");
        // A null listener means "no" only dismisses the dialog and stays on the screen.
        mDoalog.setNegativeButton(android.R.string.no, null);
        mDoalog.setPositiveButton(android.R.string.yes, new EnquiryExitListener(this));

        AlertDialog mAlert = mDoalog.create();
        mAlert.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.enquiry);

        enquiryTypeView = (TextView) findViewById(R.id.enquiry_mtype);
        firstNameEdit = (EditText) findViewById(R.id.fname);
        lastNameEdit = (EditText) findViewById(R.id.lname);
        firmEdit = (EditText) findViewById(R.id.firm);
        emailEdit = (EditText) findViewById(R.id.email);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        refMobileEdit = (EditText) findViewById(R.id.ref_mobile);
        cityEdit = (EditText) findViewById(R.id.city);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        baseActivity = new BaseActivity();


        enquiryTypeView.setOnClickListener(new ShowDialogClickListener(this));
        submitButton.setOnClickListener(new EnquiryClickListener(this));
    }

}
