// Stand-in for EasyLocation's EasyLocationRequest (the library is not on the registries here): the
// settings an EasyLocationRequestBuilder collects.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

public class EasyLocationRequest {
    LocationRequest locationRequest;
    long fallBackToLastLocationTime;
    String permissionDialogTitle;
    String permissionDialogMessage;
    String permissionDialogNegativeButtonText;
    String permissionDialogPositiveButtonText;
    String settingsDialogTitle;
    String settingsDialogMessage;
}
