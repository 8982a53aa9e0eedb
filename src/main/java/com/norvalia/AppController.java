package com.norvalia;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Holds the single application instance, a main-thread Handler and a request queue created on
 * first use.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    public static volatile Handler mainHandler;
    private b.a.a.r requestQueue;
    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Requests added without a tag get TAG.
     */
    public <T> void addToRequestQueue(b.a.a.p<T> req) {
        req.b(TAG);
        getRequestQueue().a(req);
    }
    public <T> void addToRequestQueue(b.a.a.p<T> req, String tag) {
        // An empty or null tag falls back to TAG.
        req.b(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }
    public b.a.a.r getRequestQueue() {
        // Built on the application context, so the queue does not hold on to any activity.
        if (requestQueue == null) {
            requestQueue = b.a.a.a.n.a(getApplicationContext());
        }
        return requestQueue;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the Handler line, which reads it through getInstance().
        instance = this;
        mainHandler = new Handler(getInstance().getMainLooper());
        d.a.a.a.f_2.a(this, new b.d.a.a_2());
        b.b.a_2.a(getApplicationContext());

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
