/*
 * Handles the reply to a DTH balance request made through the networking library's string
 * callback. If MRRESP has STCODE 0, it puts AMT into the activity's amountInput and shows an info
 * dialog with fields F1 to F6, one per line. A non-zero code shows STMSG as an error. Network
 * errors, empty replies and parse failures all close the progress dialog and show the
 * error_occured text.
 */
package com.brasavel;

import android.util.Log;

import com.norvalia.BasePage;

import org.json.JSONObject;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.error.ANError;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;

class DthBalanceListener implements StringRequestListener {
    final DTH activity;

    DthBalanceListener(DTH activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        // With a non-zero error code, the code, body and detail are all logged. With a zero code
        // only the detail is logged; both use the activity's serviceCode as the tag.
        if (error.getErrorCode() != 0) {
            Log.d(activity.serviceCode, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
        } else {
            Log.d(activity.serviceCode, error.getErrorDetail());
        }
        BasePage.dismissProgress();
        BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void onResponse(String response) {
        // An empty response closes the progress dialog and shows the error dialog.
        if (!response.isEmpty()) {

            try {
                String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject jsonObject1 = jsonObject.getJSONObject("MRRESP");
                // getInt accepts a number or a numeric string; any other STCODE throws into the
                // catch.
                int statusCode = jsonObject1.getInt("STCODE");
                if (statusCode == 0) {
                    JSONObject msgObject = jsonObject1.getJSONObject("STMSG");
                    activity.amountInput.setText(msgObject.getString("AMT"));
                    // If any of F1 to F6 is missing, this throws before the dialog appears, so the
                    // user sees the generic error although amountInput has already been set.
                    String msg = msgObject.getString("F1") + "\n" + msgObject.getString("F2") + "\n" + msgObject.getString("F3") + "\n" + msgObject.getString("F4") + "\n" + msgObject.getString("F5") + "\n" + msgObject.getString("F6");
                    new AwesomeInfoDialog(activity).setTitle(R.string.app_name).setMessage(msg).setColoredCircle(R.color.dialogInfoBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white).setCancelable(true)
                            .setPositiveButtonText(activity.getString(R.string.dialog_ok_button))
                            .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                            .setPositiveButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new DthBalanceEmptyCallback(this)).show();

                } else {
                    BasePage.showErrorDialog(activity, jsonObject1.getString("STMSG"), R.drawable.error);
                }
                // The progress dialog is closed after the success dialog or the error dialog has
                // been shown.
                BasePage.dismissProgress();
            } catch (Exception ex) {
                BasePage.dismissProgress();
                ex.printStackTrace();
                BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);

            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

}
