/*
 * Handles the body of a login reply. It cancels other queued login requests, keeps the text from
 * the first '{' to the last '}', parses its MRRESP object and records the status message and code
 * in ApiResponse. Only a status code of "0" copies the profile, rights and settings into
 * ApiResponse, sets the user and limit levels in AppConstants, and saves the customer number; any
 * parsed status then reaches the callback. A parse or field failure is logged to Crashlytics and
 * shown as a generic error dialog instead.
 */
package com.norvalia;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.ApiResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class LoginResponseListener implements Response.Listener<String> {
    final LoginPage owner;
    final String loginName;
    final String password;
    final com.norvalia.callback.ResultCallback callback;

    LoginResponseListener(LoginPage owner, String loginName, String password, com.norvalia.callback.ResultCallback callback) {
        this.owner = owner;
        this.loginName = loginName;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Runs first on every reply, so login requests still queued under this tag are dropped.
        AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
        // A null or empty body closes the progress indicator and shows the generic error dialog,
        // without calling the callback.
        if (response != null && !response.isEmpty()) {
            Exception error;
            try {
                // Text outside the outermost braces is discarded, so a body wrapped in other text
                // still parses. With no '{' at all, iStart is -1 and substring throws, which lands
                // in the catch blocks below.
                int iStart = response.indexOf("{");
                int iEnd = response.lastIndexOf("}");
                String jsonResponse = response.substring(iStart, iEnd + 1);
                JSONObject jObj = new JSONObject(jsonResponse);
                JSONObject mrresp = jObj.getJSONObject("MRRESP");
                ApiResponse.setStatusMessage(mrresp.getString("STMSG"));
                ApiResponse.setStatusCode(mrresp.getString("STCODE"));
                // The two status fields are stored before this check, so they reflect the latest
                // reply even when the login is refused.
                if (ApiResponse.getStatusCode().equals("0")) {
                    owner.sessionManager = new SessionManage(LoginPage.appContext);
                    ApiResponse.setLoginName(loginName);
                    ApiResponse.setPassword(password);
                    String getrights = mrresp.getString("MRIGHTS");
                    // Rights arrive as one comma-separated string, so "A,B,C" becomes three codes;
                    // LoginPage.buildServiceList later matches menu codes against this array.
                    String arr[] = getrights.split(",");
                    // getString, getInt and getBoolean throw JSONException on a missing key, so
                    // every field read in this block is required, except OTP and DEVID, which are
                    // checked with has().
                    ApiResponse.setBalance(mrresp.getString("BAL"));
                    ApiResponse.setMemberCode(mrresp.getString("MEMBERCODE"));
                    ApiResponse.setFirstName(mrresp.getString("FNAME"));
                    ApiResponse.setLastName(mrresp.getString("LNAME"));
                    ApiResponse.setBirthDate(mrresp.getString("BDATE"));
                    ApiResponse.setCommission(mrresp.getString("COMM"));
                    ApiResponse.setCity(mrresp.getString("CITY"));
                    ApiResponse.setEmail(mrresp.getString("EMAIL"));
                    ApiResponse.setPattern(mrresp.getString("PATTERN"));
                    ApiResponse.setFirm(mrresp.getString("FIRM"));
                    ApiResponse.setAddress(mrresp.getString("ADD"));
                    ApiResponse.setMobileNo(mrresp.getString("MOBNO"));
                    // SMS
                    ApiResponse.setSmsPassword(mrresp.getString("SMSPWD"));
                    ApiResponse.setSmsTo(mrresp.getString("SMSTO"));
                    ApiResponse.setMemberType(mrresp.getString("MEMBERTYPE"));
                    ApiResponse.setMemberId(mrresp.getString("MEMBERID"));
                    ApiResponse.setLoginLogId(mrresp.getString("LOGINLOGID"));
                    ApiResponse.setSmsPinRequired(mrresp.getBoolean("SMSPINREQ"));
                    ApiResponse.setCustomerCareNo(mrresp.getString("CUNO"));
                    ApiResponse.setCustomerCareEmail(mrresp.getString("CUEMAIL"));
                    ApiResponse.setCustomerCareSite(mrresp.getString("CUSITE"));
                    ApiResponse.setCustomerCareAddress1(mrresp.getString("CUADD1"));
                    ApiResponse.setCustomerCareAddress2(mrresp.getString("CUADD2"));
                    ApiResponse.setCustomerCareAddress3(mrresp.getString("CUADD3"));
                    ApiResponse.setCustomerCareCity(mrresp.getString("CUCITY"));
                    ApiResponse.setCustomerCareState(mrresp.getString("CUSTATE"));
                    ApiResponse.setParentId(mrresp.getString("PARENTID"));
                    ApiResponse.setParentFirm(mrresp.getString("PARENTFIRM"));
                    ApiResponse.setRtLevel(mrresp.getString("RTLEVEL"));
                    ApiResponse.setCwt(mrresp.getString("CWT"));
                    ApiResponse.setLoginFlag("0");

                    ApiResponse.setCti(mrresp.getString("CTI"));
                    ApiResponse.setVersion(mrresp.getString("VER"));
                    ApiResponse.setMver(mrresp.getString("MVER"));
                    ApiResponse.setPath(mrresp.getString("PATH"));
                    ApiResponse.setPgs(mrresp.getString("PGS"));
                    ApiResponse.setOs(mrresp.getString("OS"));
                    ApiResponse.setAn(mrresp.getString("AN"));
                    ApiResponse.setPcn(mrresp.getString("PCN"));
                    ApiResponse.setStateId(mrresp.getInt("STID"));
                    ApiResponse.setPc(mrresp.getString("PC"));
                    ApiResponse.setWt(mrresp.getInt("WT"));
                    ApiResponse.setChn(mrresp.getInt("CHN"));
                    // CTCS is read as an integer, and only the value 1 counts as true.
                    if (mrresp.getInt("CTCS") == 1) {
                        ApiResponse.setCtcs(true);
                    } else {
                        ApiResponse.setCtcs(false);
                    }
                    if (mrresp.has("OTP"))
                        ApiResponse.setOtp(mrresp.getInt("OTP"));
                    else
                        ApiResponse.setOtp(0);

                    // Rights are stored only after every earlier field has parsed, because any of
                    // those reads can throw first.
                    ApiResponse.setRights(arr);
                    ApiResponse.setDeviceId(mrresp.has("DEVID") ? mrresp.getString("DEVID") : "");
                    // Both levels come from ApiResponse, not from this reply, and decide which
                    // branch of LoginPage.buildServiceList runs. A missing or non-numeric value
                    // throws NumberFormatException and ends in the error dialog.
                    AppConstants.userLevel = Integer.parseInt(ApiResponse.getViewMode());
                    AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getViewModeLimit());
                    //saving customer number
                    owner.sessionManager.saveString(SessionManage.customerNumberKey, ApiResponse.getCustomerNumber());

                }

                // Reached for any parsed status code, not only "0", so the callback must check the
                // code itself. This path does not close the progress indicator.
                callback.onResult(ApiResponse.getStatusCode());
                return;

            } catch (NullPointerException e) {
                error = e;
                e.printStackTrace();
            }
            catch (JSONException e) {
                error = e;
                e.printStackTrace();
            }catch (Exception e) {
                error = e;
                e.printStackTrace();
            }

            // Reached only when the try block threw, since the success path returns above.
            Crashlytics.logException(error);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(LoginPage.appContext,LoginPage.appContext.getResources().getString(AppResources.inconvinience),DrawableIds.error);
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(LoginPage.appContext,LoginPage.appContext.getResources().getString(AppResources.inconvinience),DrawableIds.error);
        }
    }
}
