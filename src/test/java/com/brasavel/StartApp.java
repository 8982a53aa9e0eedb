package com.brasavel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brasavel.standin.RechargeWebService;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.io.FileOutputStream;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the launcher under Robolectric against the web-service stand-in (mvn -q test -Dtest=StartApp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        RechargeWebService service = RechargeWebService.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the phone's external storage is there, so the app writes under it and not under the host's /data
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        LoginEnquiryTab tab = Robolectric.buildActivity(LoginEnquiryTab.class).setup().get();
        // Robolectric's TabHost keeps the tab specs without starting them: start the current tab's intent as TabHost would
        android.content.Intent login = shadowOf(shadowOf((android.widget.TabHost) tab.findViewById(android.R.id.tabhost)).getCurrentTabSpec()).getContentAsIntent();
        View root = Robolectric.buildActivity(LoginActivity.class, login).setup().get().getWindow().getDecorView();
        print(root);
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/start.png, stand-in on port " + service.port());
        service.stop();
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() != null ? "[" + t.getHint() + "]" : "";
            if (!s.isEmpty()) System.out.println(s);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
