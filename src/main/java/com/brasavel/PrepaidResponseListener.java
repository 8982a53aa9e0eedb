package com.brasavel;

import android.util.Base64;
import android.util.Log;

import com.norvalia.BasePage;

import org.json.JSONObject;

class PrepaidResponseListener implements b.b.f.p {
    final Prepaid prepaidScreen;

    PrepaidResponseListener(final Prepaid prepaidScreen) {
        this.prepaidScreen = prepaidScreen;
    }

    @Override
    public void a(b.b.d.a_2 error) {
        if (error.b() != 0) {
            Log.d(prepaidScreen.productCode, error.b() + "-" + error.a() + "-" + error.c());
        } else {
            Log.d(prepaidScreen.productCode, error.c());
        }
        BasePage.dismissProgress();
        BasePage.showErrorDialog(prepaidScreen, prepaidScreen.getResources().getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void a(String response) {
        if (!response.isEmpty()) {
            try {
                response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject jObject = new JSONObject(response).getJSONObject("MRRESP");
                if (jObject.getInt("STCODE") == 0) {
                    byte[] data = Base64.decode(jObject.getString("STMSG"), Base64.DEFAULT);
                    String buf = new String(data, "UTF-8");
                    prepaidScreen.showPlansHtml(buf);
                } else {
                    String reason = jObject.getString("STMSG");
                    BasePage.showErrorDialog(prepaidScreen, reason, R.drawable.error);
                }
                BasePage.dismissProgress();
            } catch (Exception e) {
                BasePage.dismissProgress();
                e.printStackTrace();
                BasePage.showErrorDialog(prepaidScreen, prepaidScreen.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        }
    }
}
