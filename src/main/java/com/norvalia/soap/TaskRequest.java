/*
 * Sends one of many SOAP actions to the service. A constructor stores the caller's callback and
 * either MobileNo and MPIN or a set of ValueN fields. execute then records the action name, shows
 * the progress dialog and calls submitRequest. submitRequest picks a RequestXmlBuilder method by
 * that name, wraps its XML in an envelope and queues a TaskCmnRequest with response and error
 * listeners that are given this instance. Errors while building the URL or queuing are printed and
 * sent to Crashlytics.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestXmlBuilder;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;

/**
 * Each instance writes its inputs and the built envelope into static fields, so two tasks in
 * flight overwrite each other's values; a request copies its body from there when it is made.
 */
public class TaskRequest {
    BasePage page;
    Context context;
    /**
     * Each constructor sets only some of these, so the rest keep whatever an earlier instance
     * wrote; the eight-value constructor, for example, leaves MobileNo, MPIN and Value1 to Value6
     * as they were, and an action such as ChangePassword run after it would use those older
     * values.
     */
    public static String result, MobileNo, MPIN, requestType, responseXml, requestXml, strReturn, soapAction, Value1, Value2, Value3,
            Value4,
            Value5, Value6, Value7, Value8, Value9, Value10, Value11, Value12, Value13, Value14, Value15, Value16, Value17;
    /** The raw reply and its STCODE/STMSG, set by TaskCmnResponseListener. */
    public static String submitRequest, statusCode, statusMessage;
    ResultCallback requestData;

    /**
     * For actions that read only MobileNo and MPIN, or MobileNo alone, such as DeleteVoucherEntry
     * and HRTC_ConfirmBook.
     */
    public TaskRequest(Context toolbarContext, ResultCallback getData, String mobileNo, String mpin) {
        context = toolbarContext;
        MobileNo = mobileNo;
        MPIN = mpin;
        requestData = getData;
    }


    /**
     * Values arrive in the order 7, 9, 8, 13 to 17, the same order the builders take them:
     * EditMyProfile and ECOM_ProductBuy use all eight, OfflineBillPay the first seven,
     * MemberVoucherEntry six, and TopupRequestAction and UB_BillPayment five.
     */
    public TaskRequest(Context toolbarContext, ResultCallback getData, String value7, String value9, String value8, String value13, String value14, String value15, String value16, String value17) {
        context = toolbarContext;
        requestData = getData;
        Value7 = value7;
        Value9 = value9;
        Value8 = value8;
        Value13 = value13;
        Value14 = value14;
        Value15 = value15;
        Value16 = value16;
        Value17 = value17;
    }

    /**
     * DA_TransactionRequest uses all fourteen values, TopupRequest the first ten, and
     * MemberRegistration Value1 to Value10 plus Value12 and Value13, skipping Value11 and Value14.
     */
    public TaskRequest(Context toolbarContext, ResultCallback getData, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14) {
        context = toolbarContext;
        requestData = getData;
        Value1 = value1;
        Value2 = value2;
        Value3 = value3;
        Value4 = value4;
        Value5 = value5;
        Value6 = value6;
        Value7 = value7;
        Value8 = value8;
        Value9 = value9;
        Value10 = value10;
        Value11 = value11;
        Value12 = value12;
        Value13 = value13;
        Value14 = value14;
    }


    /**
     * page is created here because submitRequest needs it for the envelope; the progress dialog is
     * shown before anything is built or queued.
     */
    public void execute(String action) {
        requestType = action;
        page = new BasePage();

        BasePage.showProgress(context);

        submitRequest();
    }

    protected void submitRequest() {

        // Build the request body for the selected action
        switch (requestType) {
            case "ChangePassword":
                responseXml = RequestXmlBuilder.changePassword(MobileNo, MPIN);
                break;
            case "ChangeSMSPin":
                responseXml = RequestXmlBuilder.changeSmsPin(MobileNo, MPIN);
                break;
            case "MemberRegistration":
                responseXml = RequestXmlBuilder.memberRegistration(Value1, Value2, Value3, Value4, Value5, Value6, Value7, Value8, Value9, Value10, Value12, Value13);
                break;
            case "ComplaintRegister":
                responseXml = RequestXmlBuilder.complaintRegister(MobileNo, MPIN);
                break;
            case "ChangeMobileNo":
                responseXml = RequestXmlBuilder.changeMobileNo(MobileNo, MPIN);
                break;
            case "EditMyProfile":
                responseXml = RequestXmlBuilder.editMyProfile(Value7, Value9, Value8, Value13, Value14, Value15, Value16, Value17);
                break;
            case "MemberVoucherEntry":
                responseXml = RequestXmlBuilder.memberVoucherEntry(Value7, Value9, Value8, Value13, Value14, Value15);
                break;
            case "DeleteVoucherEntry":
                responseXml = RequestXmlBuilder.deleteVoucherEntry(MobileNo);
                break;
            case "OfflineBillPay":
                responseXml = RequestXmlBuilder.offlineBillPay(Value7, Value9, Value8, Value13, Value14, Value15, Value16);
                break;
            case "TopupRequest":
                responseXml = RequestXmlBuilder.topupRequest(Value1, Value2, Value3, Value4, Value5, Value6, Value7, Value8, Value9, Value10);
                break;
            case "TopupRequestAction":
                responseXml = RequestXmlBuilder.topupRequestAction(Value7, Value9, Value8, Value13, Value14);
                break;
            case "PGTransactionFail":
                responseXml = RequestXmlBuilder.pgTransactionFail(MobileNo, MPIN);
                break;
            case "HRTC_ConfirmBook":
                responseXml = RequestXmlBuilder.hrtcConfirmBook(MobileNo);
                break;
            case "HRTC_SeatBlockTimeOut":
                responseXml = RequestXmlBuilder.hrtcSeatBlockTimeOut(MobileNo, MPIN);
                break;
            case "HRTC_TicketStatus":
                // Some builders take a fixed code as their first argument; GetClickToCallCounter
                // and ClickToCallRequest share clickToCall and differ only in that code.
                responseXml = RequestXmlBuilder.hrtcTicketStatus("HCBK", MobileNo);
                break;
            case "HRTC_TicketCancel":
                responseXml = RequestXmlBuilder.hrtcTicketCancel(MobileNo, MPIN);
                break;
            case "DA_TransactionRequest":
                responseXml = RequestXmlBuilder.daTransactionRequest(Value1, Value2, Value3, Value4, Value5, Value6, Value7, Value8, Value9, Value10, Value11, Value12, Value13, Value14);
                break;
            case "EKO_RecipientHVTEnroll":
                responseXml = RequestXmlBuilder.ekoRecipientHvtEnroll("ERHVTE", MobileNo, MPIN);
                break;
            case "EKO_TransactionRefund":
                responseXml = RequestXmlBuilder.ekoTransactionRefund("ETREF", MobileNo, MPIN);
                break;
            case "EKO_TransactionInquiry":
                responseXml = RequestXmlBuilder.ekoTransactionInquiry("ETINQ", MobileNo);
                break;
            case "ECOM_ProductBuy":
                responseXml = RequestXmlBuilder.ecomProductBuy(Value7, Value9, Value8, Value13, Value14, Value15, Value16, Value17);
                break;
            case "GetClickToCallCounter":
                responseXml = RequestXmlBuilder.clickToCall("GCTCC");
                break;
            case "ClickToCallRequest":
                responseXml = RequestXmlBuilder.clickToCall("CTCR");
                break;
            case "UB_BillPayment":
                responseXml = RequestXmlBuilder.ubBillPayment("UBBP", Value7, Value9, Value8, Value13, Value14);
                break;
            default:
                break;
        }

        // The envelope is kept in the static result field, which the request object copies as its
        // body when it is made.
        result = page.buildSoapEnvelope(responseXml, requestType);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> stringRequest = new TaskCmnRequest(this, Request.Method.POST, url, new TaskCmnResponseListener(this), new TaskCmnErrorListener(this));
            // No retry after the socket timeout, so a payment the server already took is not sent
            // twice; Volley's default backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Tagged TaskCmn_Req, so a cancelAll with that tag drops it while it is still pending.
            AppController.getInstance().addToRequestQueue(stringRequest, "TaskCmn_Req");
        } catch (final Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
