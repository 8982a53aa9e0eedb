/*
 * Holds display values for the whole process, filled in once when the class loads: the pixel
 * density and the default display's size in pixels. It also reads a view's bottom stable inset by
 * reflection on hidden framework fields and returns 0 when that fails. Loading the class needs an
 * AppController instance, because the static initializer reads resources and the window service
 * from it.
 */
package com.brasavel;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.norvalia.AppController;

import java.lang.reflect.Field;
import com.crashlytics.android.Crashlytics;

public class DisplayUtils {

    public static float density = 1f;
    public static Point screenSize = new Point();
    public static int sharedCounter = 0;

    // Reads the stable bottom inset through the view's hidden attach info.
    public static int getStableBottomInset(View view) {
        // A null view or an API level below Lollipop returns 0; so does a view with no attach
        // info, or any reflection failure caught below.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field declaredField = View.class.getDeclaredField("mAttachInfo");
                declaredField.setAccessible(true);
                Object attachInfo = declaredField.get(view);
                if (attachInfo != null) {
                    Field declaredField2 = attachInfo.getClass().getDeclaredField("mStableInsets");
                    declaredField2.setAccessible(true);
                    return ((Rect) declaredField2.get(attachInfo)).bottom;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return 0;
    }

    static {
        density = AppController.getInstance().getResources().getDisplayMetrics().density;
        initScreenSize();
    }

    public static void initScreenSize() {
        try {
            WindowManager windowManager = (WindowManager) AppController.getInstance().getSystemService("window");
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    // Display.getSize exists from API 13 and writes the size into the shared
                    // screenSize point; older levels read width and height separately.
                    if (Build.VERSION.SDK_INT < 13) {
                        screenSize.set(defaultDisplay.getWidth(), defaultDisplay.getHeight());
                        return;
                    } else {
                        defaultDisplay.getSize(screenSize);
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
