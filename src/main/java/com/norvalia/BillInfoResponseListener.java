package com.norvalia;

import android.view.ViewGroup;
import android.widget.EditText;

import com.norvalia.model.ApiResponse;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Handles the bill verify response: builds a "key : value" line for each STMSG entry, fills amount
 * fields with BAMT and shows the lines in an info dialog.
 */
class BillInfoResponseListener implements b.a.a.s.b_2<String> {

    final VerifyClickListener holder;
    final ViewGroup container;

    BillInfoResponseListener(VerifyClickListener holder, ViewGroup container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void a(String response) {
        try {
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
                    jsonKey = x.next();

                    String value=itemObj.getString(jsonKey);
                    // Hyphens in the keys become spaces, so "Due-Date" is shown as "Due Date".
                    message.append(jsonKey.replace("-"," ")).append(" : ").append(value).append("\n");
                }

                for (int i = 0; i < holder.holder.detail.fields.size(); i++) {
                    EditText textView = (EditText) container.findViewWithTag("txtField" + holder.holder.detail.fields.get(i).getCode());
                    // Only fields whose amount flag is 1 are filled with BAMT. A missing BAMT
                    // throws, and no dialog is shown.
                    if (holder.holder.detail.fields.get(i).getAmountFlag() == 1){
                        String code = mainObj.getString("BAMT");
                        textView.setText(code);
                    }
                }


                b.c.a.a.c_2 dialogError = new b.c.a.a.c_2(holder.holder.detail);
                dialogError.c(AppResources.app_name);
                // the message setter is declared on the base dialog type
                ((b.c.a.a.a_2) dialogError).a(message.toString());
                dialogError.b(bg_color.dialogInfoBackgroundColor);
                dialogError.a(DrawableIds.ic_dialog_info, bg_color.white);
                dialogError.a(true);
                dialogError.a(holder.holder.detail.getString(AppResources.dialog_ok_button));
                dialogError.g(bg_color.dialogInfoBackgroundColor);
                dialogError.f(bg_color.white);
                dialogError.a(new BillInfoDismissListener(this));
                dialogError.d();

            } else {
                BasePage.showErrorDialog(holder.holder.detail, mainObj.getString("STMSG"), DrawableIds.error);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // Runs on success, on a server error and on an exception, so the progress dialog is always
        // hidden.
        BasePage.dismissProgress();

    }
}
