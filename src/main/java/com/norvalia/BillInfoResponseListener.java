/*
 * Handles the verify-bill reply. It cuts the JSON object out of the raw text, records STCODE in
 * ApiResponse, and on status "0" turns each key/value pair of STMSG into a line of an info dialog
 * while copying BAMT into the form's amount fields. Any other status, or any parse or lookup
 * failure, shows an error dialog instead. The progress indicator that VerifyClickListener showed
 * before sending is dismissed on every path.
 */
package com.norvalia;

import android.view.ViewGroup;
import android.widget.EditText;

import com.norvalia.model.ApiResponse;

import java.util.Iterator;

import org.json.JSONObject;
import com.android.volley.Response;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;

class BillInfoResponseListener implements Response.Listener<String> {

    final VerifyClickListener holder;
    /**
     * Form view group that holds the inputs, which are looked up here by tag.
     */
    final ViewGroup container;

    BillInfoResponseListener(VerifyClickListener holder, ViewGroup container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Keeps only the text from the first "{" to the last "}", dropping any wrapper around
            // the JSON. If either brace is missing, substring or the JSONObject constructor
            // throws, and the generic error dialog follows.
            String substring = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(substring);
            JSONObject mainObj = jsonObject.getJSONObject("MRRESP");
            ApiResponse.setStatusCode(mainObj.getString("STCODE"));

            if (ApiResponse.getStatusCode().equals("0")) {

                JSONObject itemObj = mainObj.getJSONObject("STMSG");
                StringBuilder message = new StringBuilder();
                Iterator<String> x = itemObj.keys();
                String jsonKey;
                while (x.hasNext()){
                    // Each key becomes one line with hyphens turned into spaces, e.g. key
                    // "Bill-No" with value "42" adds "Bill No : 42" and a newline.
                    jsonKey = x.next();

                    String value=itemObj.getString(jsonKey);
                    message.append(jsonKey.replace("-"," ")).append(" : ").append(value).append("\n");
                }

                for (int i = 0; i < holder.holder.detail.fields.size(); i++) {
                    EditText textView = (EditText) container.findViewWithTag("txtField" + holder.holder.detail.fields.get(i).getCode());
                    // Only fields whose amount flag is 1 are filled with BAMT. A missing BAMT
                    // throws, and an error dialog is shown instead of the info dialog.
                    if (holder.holder.detail.fields.get(i).getAmountFlag() == 1){
                        String code = mainObj.getString("BAMT");
                        textView.setText(code);
                    }
                }


                AwesomeInfoDialog dialogError = new AwesomeInfoDialog(holder.holder.detail);
                dialogError.setTitle(AppResources.app_name);
                // the message setter is declared on the base dialog type
                ((AwesomeDialogBuilder) dialogError).setMessage(message.toString());
                dialogError.setColoredCircle(bg_color.dialogInfoBackgroundColor);
                dialogError.setDialogIconAndColor(DrawableIds.ic_dialog_info, bg_color.white);
                dialogError.setCancelable(true);
                dialogError.setPositiveButtonText(holder.holder.detail.getString(AppResources.dialog_ok_button));
                dialogError.setPositiveButtonbackgroundColor(bg_color.dialogInfoBackgroundColor);
                dialogError.setPositiveButtonTextColor(bg_color.white);
                dialogError.setPositiveButtonClick(new BillInfoDismissListener(this));
                dialogError.show();

            } else {
                // On a non-zero status STMSG is read as a plain string and shown as the error
                // text.
                BasePage.showErrorDialog(holder.holder.detail, mainObj.getString("STMSG"), DrawableIds.error);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.showErrorDialog(holder.holder.detail, holder.holder.detail.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
        // Sits after the try/catch, so it runs after both the success and the error dialog paths.
        BasePage.dismissProgress();

    }
}
