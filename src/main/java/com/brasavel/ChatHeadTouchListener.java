/*
 * Lets the user drag the service's chat head overlay across the screen. A down event records the
 * overlay's position and the raw touch point. Each move sets the position to that start plus the
 * finger's offset and pushes it to the service's WindowManager.
 */
package com.brasavel;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class ChatHeadTouchListener implements View.OnTouchListener {
    private int initialX;
    private int initialY;
    private float initialTouchX;
    private float initialTouchY;
    final ChatHeadService service;
    final WindowManager.LayoutParams layoutParams;

    ChatHeadTouchListener(ChatHeadService chatHeadService, WindowManager.LayoutParams params) {
        this.service = chatHeadService;
        this.layoutParams = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                return true;
            }
            // Actions other than down, move and up, such as cancel, are not consumed.
            if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            // Raw coordinates keep the offset in screen space, e.g. start x 100, down at raw 300
            // and a move to raw 340 give x 140.
            layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
            layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
            service.windowManager.updateViewLayout(service.chatHead, layoutParams);
            return true;
        }
        initialX = layoutParams.x;
        initialY = layoutParams.y;
        initialTouchX = event.getRawX();
        initialTouchY = event.getRawY();
        return true;
    }
}
