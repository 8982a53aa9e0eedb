package com.brasavel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasavel.DisplayUtils;

/**
 * RelativeLayout that reports the soft keyboard height to its listener on every layout pass: the
 * root view height, less the status bar (DisplayUtils.sharedCounter) and the stable bottom inset,
 * minus the visible display frame.
 */
public class SizeNotifierRelativeLayout extends RelativeLayout {

    public interface SizeChangeListener {
        void onSizeChanged(int keyboardHeight);
    }

    public SizeChangeListener listener;
    private final Rect rect = new Rect();

    public SizeNotifierRelativeLayout(Context context) {
        super(context);
    }

    public SizeNotifierRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeNotifierRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            View rootView = getRootView();
            getWindowVisibleDisplayFrame(rect);
            int usableHeight = rootView.getHeight() - (rect.top != 0 ? DisplayUtils.sharedCounter : 0)
                    - DisplayUtils.getStableBottomInset(rootView);
            listener.onSizeChanged(usableHeight - (rect.bottom - rect.top));
        }
    }
}
