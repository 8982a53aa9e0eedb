/*
 * Robolectric test of the splash view builder. It sets every option, then checks that the window
 * is full screen, that each text and the logo are shown, and that the target activity starts and
 * the splash activity finishes only once the 1500 ms delay has passed on the main looper.
 */
package app.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.brasavel.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashBuilderTest {
    @Test
    public void showsTextsAndLogoThenOpensTarget() {
        // A plain Activity is enough, because the builder's view becomes its content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new SplashBuilder(activity)
                .setFullScreen()
                .setBackgroundRes(R.color.white)
                .setHeaderText("Welcome")
                .setBeforeLogoText("Recharge")
                .setLogo(R.drawable.icon)
                .setAfterLogoText("anytime, anywhere")
                .setFooterText("v1.0")
                .setTargetActivity(com.brasavel.LoginEnquiryTab.class)
                .setDelay(1500)
                .getView());
        // The flag mask is nonzero only if setFullScreen set FLAG_FULLSCREEN on this window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("Welcome", ((TextView) activity.findViewById(R.id.header_tv)).getText().toString());
        assertEquals("Recharge", ((TextView) activity.findViewById(R.id.before_logo_tv)).getText().toString());
        assertEquals("anytime, anywhere", ((TextView) activity.findViewById(R.id.after_logo_tv)).getText().toString());
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.footer_tv)).getText().toString());
        // Compares the resource id the shadow recorded, because drawables are not compared by
        // content.
        assertEquals(R.drawable.icon, shadowOf(((ImageView) activity.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());

        // At 1499 ms, one short of the delay, nothing has started and the activity is not
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The last millisecond reaches 1500, which fires the delayed start and the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.brasavel.LoginEnquiryTab.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
