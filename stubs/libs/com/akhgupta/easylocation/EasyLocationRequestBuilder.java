// Stand-in for EasyLocation's EasyLocationRequestBuilder (the library is not on the registries
// here): fills one EasyLocationRequest.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

public class EasyLocationRequestBuilder {
    private final EasyLocationRequest request = new EasyLocationRequest();

    public EasyLocationRequestBuilder setLocationRequest(LocationRequest locationRequest) {
        request.locationRequest = locationRequest;
        return this;
    }

    public EasyLocationRequestBuilder setFallBackToLastLocationTime(long millis) {
        request.fallBackToLastLocationTime = millis;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogTitle(String title) {
        request.permissionDialogTitle = title;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogMessage(String message) {
        request.permissionDialogMessage = message;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogNegativeButtonText(String text) {
        request.permissionDialogNegativeButtonText = text;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogPositiveButtonText(String text) {
        request.permissionDialogPositiveButtonText = text;
        return this;
    }

    public EasyLocationRequestBuilder setLocationSettingsDialogTitle(String title) {
        request.settingsDialogTitle = title;
        return this;
    }

    public EasyLocationRequestBuilder setLocationSettingsDialogMessage(String message) {
        request.settingsDialogMessage = message;
        return this;
    }

    public EasyLocationRequest build() {
        return request;
    }
}
