/*
 * Parses the member-list reply, turns its rows into MemberInfo items, saves them to the child user
 * table and passes them to the task's callback. The JSON is cut out of the reply text between the
 * first "{" and the last "}", and the STCODE and STMSG of the MRRESP object decide what is read.
 * Parsed values pass through the task's shared fields before each item is built. Any failure ends
 * in the error 221 dialog, with no callback.
 */
package com.norvalia.soap;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.R;
import com.norvalia.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

class MListListener implements Listener<String> {

    final MListTask task;

    MListListener(MListTask readerC) {
        task = readerC;
    }

    @Override
    public void onResponse(String response) {
        // Cancels queued requests under the "MList_Req" name that sendRequest passed to
        // addToRequestQueue, once this reply has arrived.
        AppController.getInstance().getRequestQueue().cancelAll("MList_Req");

        task.responseText = response;
        // A null or empty reply leaves the table cleared and runs no callback; error 221 is shown.
        if (task.responseText != null && !task.responseText.isEmpty()) {
            try {

                // For "<x>{"A":1}</x>" the first brace is at 3 and the last at 9, so substring(3,
                // 10) gives {"A":1}. With no "{" the index is -1, substring throws, and the catch
                // shows the error dialog.
                int hasIndex = task.responseText.indexOf("{");
                int lastIndex = task.responseText.lastIndexOf("}");

                task.mrResp = new JSONObject(task.responseText.substring(hasIndex, lastIndex + 1));
                task.responseJson = task.mrResp.getJSONObject("MRRESP");
                String STCode = task.responseJson.getString("STCODE");
                // The status code is stored in ApiResponse before the branches, whatever its
                // value.
                ApiResponse.setStatusCode(STCode);
                task.stMsg = task.responseJson.get("STMSG");
                // Only code "0" reads rows; an STMSG that is neither array nor object adds nothing
                // but still saves and reports the current list.
                if(STCode.equals("0")) {
                    if (task.stMsg instanceof JSONArray) {
                        JSONArray jaStmsg = task.responseJson.getJSONArray("STMSG");
                        // A column missing from any row throws JSONException; rows added before it
                        // stay in items but are neither saved nor passed on.
                        for (int j = 0; j < jaStmsg.length(); j++) {
                            JSONObject jrow = jaStmsg.getJSONObject(j);
                            // The column names come from the constructor arguments.
                            task.firmName = jrow.getString(task.firmNameKey);
                            task.memberName = jrow.getString(task.memberNameKey);
                            task.mobileNo = jrow.getString(task.mobileKey);
                            task.commission = jrow.getString(task.commissionKey);
                            task.balance = jrow.getString(task.balanceKey);
                            task.memberId = jrow.getString(task.memberIdKey);
                            task.memberCode = jrow.getString(task.memberCodeKey);
                            task.dmrBalance = jrow.getString(task.dmrBalanceKey);

                            task.currentItem = new com.norvalia.model.MemberInfo();
                            task.currentItem.setMemberId(task.memberId);
                            task.currentItem.setMemberCode(task.memberCode);
                            task.currentItem.setFirmName(task.firmName);
                            task.currentItem.setMemberName(task.memberName);
                            task.currentItem.setMobileNumber(task.mobileNo);
                            task.currentItem.setCommission(task.commission);
                            task.currentItem.setBalance(task.balance);
                            task.currentItem.setDmrBalance(task.dmrBalance);
                            task.items.add(task.currentItem);
                        }
                    } else if (task.stMsg instanceof JSONObject) {
                        // A single object STMSG is treated as a one-row list.
                        JSONObject jrow = task.responseJson.getJSONObject("STMSG");
                        task.firmName = jrow.getString(task.firmNameKey);
                        task.memberName = jrow.getString(task.memberNameKey);
                        task.mobileNo = jrow.getString(task.mobileKey);
                        task.commission = jrow.getString(task.commissionKey);
                        task.balance = jrow.getString(task.balanceKey);
                        task.memberId = jrow.getString(task.memberIdKey);
                        task.memberCode = jrow.getString(task.memberCodeKey);
                        task.dmrBalance = jrow.getString(task.dmrBalanceKey);

                        task.currentItem = new com.norvalia.model.MemberInfo();
                        task.currentItem.setMemberId(task.memberId);
                        task.currentItem.setMemberCode(task.memberCode);
                        task.currentItem.setFirmName(task.firmName);
                        task.currentItem.setMemberName(task.memberName);
                        task.currentItem.setMobileNumber(task.mobileNo);
                        task.currentItem.setCommission(task.commission);
                        task.currentItem.setBalance(task.balance);
                        task.currentItem.setDmrBalance(task.dmrBalance);
                        task.items.add(task.currentItem);

                    }
                }else {
                    // Any non-zero code stores STMSG as the status message and adds no items, so
                    // the table stays cleared and the callback gets an empty list.
                    String msg = task.responseJson.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }

                // Runs for every reply that parsed, including non-zero codes, after sendRequest
                // has already cleared the table.
                task.helper.insertMemberList(DatabaseHelper.childUserTable, task.items);
                task.callback.onResult(task.items);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // A parse failure closes progress and shows error 221, and the callback is not
                // called.
                BasePage.dismissProgress();
                BasePage.showErrorDialog(task.context, "221  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
            }


        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(task.context, "221  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

}
