/*
 * Reports a failed TaskRequest call: logs the Volley error under code 821, sends it to
 * Crashlytics, closes the progress dialog and shows an error dialog whose text the owner's
 * BasePage builds from the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class TaskCmnErrorListener implements Response.ErrorListener {
    final TaskRequest owner;
    
TaskCmnErrorListener(TaskRequest owner){
    this.owner=owner;}

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("821", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context,owner.page.buildErrorMessage(owner.context,"821",error), DrawableIds.error);
    }

}
