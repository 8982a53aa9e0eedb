/*
 * Handles a failed news request. It logs the failure under code 321, reports it to Crashlytics,
 * closes any progress dialog and shows an error dialog built by the owner's BasePage.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class NewsErrorListener implements Response.ErrorListener {
   final News owner;

   NewsErrorListener(News news) {
      this.owner = news;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      VolleyLog.d("321", "Error: " + error.getMessage());
      Crashlytics.logException(error);
      BasePage.dismissProgress();
      // Needs owner.page, which News.start sets before sending.
      String message = this.owner.page.buildErrorMessage(this.owner.context, "321", error);
      BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
   }
}
