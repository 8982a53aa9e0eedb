/*
 * OK button of the forgot-password success dialog: it sets RESULT_OK and then finishes the
 * ForgetPwd screen, reaching the activity through responseListener.forgetPwd.pwd.
 */
package com.brasavel;

import android.app.Activity;
import android.content.DialogInterface;

class ForgetPwdDialogOk implements DialogInterface.OnClickListener {
    final ForgetPwdResponseListener responseListener;

    ForgetPwdDialogOk(ForgetPwdResponseListener forgetPwdResponseListener)
    {
        this.responseListener = forgetPwdResponseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        responseListener.forgetPwd.pwd.setResult(Activity.RESULT_OK);
        responseListener.forgetPwd.pwd.finish();
    }
}
