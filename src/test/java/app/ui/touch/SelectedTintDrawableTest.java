package app.ui.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.brasavel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectedTintDrawableTest {
    @Test
    public void tintFollowsSelectedState() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView tab = new ImageView(app);
        Drawable icon = app.getDrawable(R.drawable.chat);
        tab.setImageDrawable(new SelectedTintDrawable(icon, Color.RED));
        // the view hands its state to the drawable's setState, with state_selected and without it;
        // the filter lands on the shown drawable (DrawableContainer has no getColorFilter of its own)
        tab.setSelected(true);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        tab.setSelected(false);
        assertNull(icon.getColorFilter());
    }
}
