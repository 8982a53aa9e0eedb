/*
 * Forgot-password screen with mobile, email and SMS PIN fields. Submit is handled by
 * ForgetPwdSubmitListener, and its reply is handled by ForgetPwdResponseListener. Back closes the
 * screen with RESULT_CANCELED, and onPause dismisses any progress dialog.
 */
package com.brasavel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.brasavel.crash.CrashHandler;

public class ForgetPwd extends AppCompatActivity {

    EditText mobileEdit;
    EditText emailEdit;

    EditText smsPinEdit;

    Button submitButton;

    BaseActivity baseActivity;

    public String message = null;


    @Override
    public void onBackPressed() {

        finish();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgotpwd);

        // The instanceof check installs a CrashHandler only when the current default handler is
        // not already one, so recreating the screen does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        baseActivity = new BaseActivity();
        submitButton = (Button) findViewById(R.id.btn_forgot);
        mobileEdit = (EditText) findViewById(R.id.mobileno);
        smsPinEdit = (EditText) findViewById(R.id.smspin);
        emailEdit = (EditText) findViewById(R.id.email);

        // The SMS PIN field is made visible in code whatever the layout says.
        smsPinEdit.setVisibility(View.VISIBLE);

        submitButton.setOnClickListener(new ForgetPwdSubmitListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();
    }

}
