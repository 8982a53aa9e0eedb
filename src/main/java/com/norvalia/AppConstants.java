package com.norvalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.norvalia.common.DthItem;
import com.norvalia.data.DthOffer;
import com.norvalia.model.ServiceItem;

import java.util.ArrayList;

/**
 * Mutable state shared by the screens. Nothing here is final: screens and listeners overwrite the
 * values as they go.
 */
public class AppConstants {
    /**
     * The member's level (login MEMBERTYPE) and the retailer level (RTLEVEL), copied from
     * ApiResponse by the screens; level >= retailer level gets the retailer menus and paths.
     */
    public static int userLevel, retailerLevel;

    /** Request timeouts in milliseconds. */
    public static int REQUEST_TIMEOUT = 30000, SOCKET_TIMEOUT = 30000, requestTimeout = 30000, timeout = 30000,
            loginTimeout = 30000, timeoutMs = 60000;

    public static AlertDialog alertDialog;
    public static ProgressDialog progressDialog;
    /** Home grid entries, built by LoginPage.buildServiceList. */
    public static ArrayList<ServiceItem> serviceList;
    /** Read from the theme table at login; stays "" when the table is empty. */
    public static String themeName = "";
    /** Cleared on logout; nothing reads it. */
    public static String authToken;
    /** Name of the form field that carries the request text. */
    public static String requestParamKey = "sRequest";
    public static int IMAGE_REQUEST_CODE = 101;
    public static int completedRequestCount, requestCount;

    /** DTH activation wizard: the lists from DA_GetBCLList and DA_GetOfferList, and the selections. */
    public static ArrayList<DthItem> dthBoxTypeList, dthConnectionTypeList, dthLanguageList;
    public static ArrayList<DthOffer> dthOfferList;
    public static String dthOperatorId = "", dthBoxType = "", dthConnectionType = "", dthLanguage = "", dthOffer = "",
            dthConnectionCount = "";

    /** Menu labels, loaded from the resources by BasePage. */
    public static String busPrivateLabel, busStLabel, complaintLabel, complaintStatusLabel, dthActivationLabel, dthLabel,
            ecommerceLabel, flightBookingLabel, hotelBookingLabel, irctcBookingLabel, kycUploadLabel, memberDebitLabel,
            moneyTransferLabel, movieBookingLabel, offlineServicesLabel, postpaidLabel, prepaidLabel, redeemLabel,
            registrationLabel, reportsLabel, settingLabel, topupLabel, topupRequestLabel, topupRequestListLabel,
            trnStatusLabel, voucherLabel, voucherSummaryLabel, whatsupLabel;
}
