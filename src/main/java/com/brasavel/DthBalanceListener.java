package com.brasavel;

import android.util.Log;

import com.norvalia.BasePage;

import org.json.JSONObject;

/**
 * Callback for the DTH balance request: fills the balance field and shows the server's info lines
 * in a dialog, or shows an error dialog.
 */
class DthBalanceListener implements b.b.f.p {
    final DTH activity;

    DthBalanceListener(DTH activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.b.d.a_2 error) {
        // A nonzero first value is logged with its two companions; otherwise only the third value
        // is logged.
        if (error.b() != 0) {
            Log.d(activity.logTag, error.b() + "-" + error.a() + "-" + error.c());
        } else {
            Log.d(activity.logTag, error.c());
        }
        // The progress dialog is closed before the error dialog so it does not stay over it.
        BasePage.dismissProgress();
        BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void a(String response) {
        // An empty response is ignored, and the progress dialog stays open.
        if (!response.isEmpty()) {

            try {
                // Keeps only the text from the first "{" to the last "}", so extra text around the
                // JSON is dropped. With no braces, substring throws and the catch block shows the
                // error dialog.
                String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject jsonObject1 = jsonObject.getJSONObject("MRRESP");
                int statusCode = jsonObject1.getInt("STCODE");
                // Status code 0 means success; any other code puts the STMSG text in the error
                // dialog.
                if (statusCode == 0) {
                    JSONObject msgObject = jsonObject1.getJSONObject("STMSG");
                    activity.balanceText.setText(msgObject.getString("AMT"));
                    // All six lines F1 to F6 must be present, or getString throws and the generic
                    // error dialog is shown.
                    String msg = msgObject.getString("F1") + "\n" + msgObject.getString("F2") + "\n" + msgObject.getString("F3") + "\n" + msgObject.getString("F4") + "\n" + msgObject.getString("F5") + "\n" + msgObject.getString("F6");
                    new b.c.a.a.c_2(activity).c(R.string.app_name).a(msg).b(R.color.dialogInfoBackgroundColor)
                            .a(R.drawable.ic_dialog_info, R.color.white).a(true)
                            .a(activity.getString(R.string.dialog_ok_button))
                            .g(R.color.dialogInfoBackgroundColor)
                            .f(R.color.white)
                            .a(new DthInfoDialogListener(this)).d();

                } else {
                    BasePage.showErrorDialog(activity, jsonObject1.getString("STMSG"), R.drawable.error);
                }
                BasePage.dismissProgress();
            } catch (Exception ex) {
                BasePage.dismissProgress();
                ex.printStackTrace();
                BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);

            }
        }
    }

}
