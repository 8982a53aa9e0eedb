/*
 * Puts a floating ImageView over other apps through WindowManager when the service is created and
 * removes it when the service is destroyed. ChatHeadTouchListener receives the same LayoutParams
 * the view was added with. Binding is not supported.
 */
package com.brasavel;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

public class ChatHeadService extends Service {
    private boolean active = false;
    WindowManager windowManager;
    ImageView chatHead;

    @Override
    public IBinder onBind(Intent intent) {
        // Not used
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        chatHead = new ImageView(this);
        // TYPE_PHONE places the view in a window layer above normal apps. FLAG_NOT_FOCUSABLE sends
        // key input to the windows behind it, and TRANSLUCENT allows transparent pixels.
        WindowManager.LayoutParams myParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, so the view starts
        // at the left edge, 100 pixels down.
        myParams.gravity = Gravity.TOP | Gravity.LEFT;
        myParams.x=0;
        myParams.y=100;
        windowManager.addView(chatHead, myParams);
        // The listener holds the same myParams object given to addView, so it works on this view's
        // current position values.
        chatHead.setOnTouchListener(new ChatHeadTouchListener(this, myParams));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatHead is set in onCreate before addView, so this removes the view that onCreate
        // added.
        if (chatHead != null) windowManager.removeView(chatHead);

    }
}
