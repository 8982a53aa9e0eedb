/*
 * Reports a failed token request: logs the Volley error under code 701, closes the progress dialog
 * and shows an error dialog whose text the owner's BasePage builds; unlike the other error
 * listeners, it sends nothing to Crashlytics.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class TokenErrorListener implements Response.ErrorListener {
    final TokenFetcher owner;
    
  TokenErrorListener(TokenFetcher owner){
      this.owner=owner;}

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("701", "Error: " + error.getMessage());
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context,owner.page.buildErrorMessage(owner.context,"701",error), DrawableIds.error);
   }
}
