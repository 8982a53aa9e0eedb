/*
 * Application subclass that keeps a static reference to itself, a main-thread Handler, and a
 * Volley request queue created on first use. It also starts Crashlytics and AndroidNetworking when
 * the process starts. getInstance and mainHandler stay null until onCreate has run.
 */
package com.norvalia;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import com.androidnetworking.AndroidNetworking;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    public static volatile Handler mainHandler;
    private RequestQueue requestQueue;
    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request added here gets the class name as its tag, which is the value Volley's
        // cancelAll matches on.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
    public RequestQueue getRequestQueue() {
        // Built from the application context on the first call and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // getInstance() already returns this object here, because instance was set on the line
        // above.
        mainHandler = new Handler(getInstance().getMainLooper());
        Fabric.with(this, new Crashlytics());
        AndroidNetworking.initialize(getApplicationContext());

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
