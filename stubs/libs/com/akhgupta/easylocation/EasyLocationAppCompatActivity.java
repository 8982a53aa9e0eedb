// Stand-in for EasyLocation's EasyLocationAppCompatActivity (the library is not on the registries
// here): requestLocationUpdates asks for the fine-location permission (first explaining it in the
// request's dialog if it was refused before), asks to open the location settings when neither GPS
// nor network is on, then follows the first of them through the platform LocationManager, using
// its last known fix if no new one comes within the fall-back time.
package com.akhgupta.easylocation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public abstract class EasyLocationAppCompatActivity extends AppCompatActivity {
    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int PERMISSION_REQUEST = 1;
    private static final int SETTINGS_REQUEST = 2;
    private EasyLocationRequest request;
    private boolean located;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            located = true;
            onLocationReceived(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
            onLocationProviderEnabled();
        }

        @Override
        public void onProviderDisabled(String provider) {
            onLocationProviderDisabled();
        }
    };

    public abstract void onLocationPermissionGranted();

    public abstract void onLocationPermissionDenied();

    public abstract void onLocationReceived(Location location);

    public abstract void onLocationProviderEnabled();

    public abstract void onLocationProviderDisabled();

    /** Public (protected in the library): ServiceFieldListListener calls it on the activity. */
    public void requestLocationUpdates(EasyLocationRequest request) {
        this.request = request;
        if (ContextCompat.checkSelfPermission(this, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSION)) {
                ask(request.permissionDialogTitle, request.permissionDialogMessage,
                        request.permissionDialogPositiveButtonText, request.permissionDialogNegativeButtonText,
                        () -> ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, PERMISSION_REQUEST),
                        this::onLocationPermissionDenied);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, PERMISSION_REQUEST);
            }
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        manager.removeUpdates(listener);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            ask(request.settingsDialogTitle, request.settingsDialogMessage,
                    getString(android.R.string.ok), getString(android.R.string.cancel),
                    () -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), SETTINGS_REQUEST),
                    this::onLocationProviderDisabled);
            return;
        }
        located = false;
        // Only the interval of the LocationRequest is used here, and GPS is preferred whenever it
        // is on; the request's priority and smallest displacement are ignored. The library instead
        // hands the whole LocationRequest to the Google Play services fused location provider,
        // which applies them.
        manager.requestLocationUpdates(provider, request.locationRequest.getInterval(), 0, listener, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!located) {
                    onLocationReceived(last);
                }
            }, request.fallBackToLastLocationTime);
        }
    }

    private void ask(String title, String message, String yes, String no, Runnable onYes, Runnable onNo) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(yes, (dialog, which) -> onYes.run())
                .setNegativeButton(no, (dialog, which) -> onNo.run()).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionGranted();
            requestLocationUpdates(request);
        } else {
            onLocationPermissionDenied();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings: look again for an enabled provider.
        if (requestCode == SETTINGS_REQUEST) {
            requestLocationUpdates(request);
        }
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(listener);
        super.onDestroy();
    }
}
