/*
 * Checks that RotationDetector reports the angle changes of a two-finger turn, including a turn
 * across the ±180° seam. The listener adds each change to an image view's rotation, so the view
 * ends rotated by the whole turn.
 */
package app.ui.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RotationDetectorTest {
    @Test
    public void twoFingerTurnReportsItsAngle() {
        View image = new View(RuntimeEnvironment.getApplication());
        // Adds each reported angle, so the view's rotation is their sum, 30° for the turn from
        // 165° to 195°.
        RotationDetector detector = new RotationDetector(d -> {
            image.setRotation(image.getRotation() + d.getAngle());
            return true;
        });
        image.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

        // first finger stays at (100, 100); the second turns around it from 165° to 195°, across the ±180° seam
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 165));
        // The second finger goes down, with pointer index 1 shifted into the action.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 165));
        // A move at the same 165° adds nothing; the next two add 15° each, 165° to 180° and 180°
        // to 195°, which is −165° on the ±180° scale.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, 165));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, 180));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, 195));
        assertEquals(30f, image.getRotation(), 0.01f);
    }

    private static MotionEvent event(int action, int pointers, double degrees) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 stays at (100, 100) because i is 0; pointer 1 sits 50 px away at the given
            // angle, for example at (50, 100) for 180°.
            coords[i].x = 100 + i * 50 * (float) Math.cos(Math.toRadians(degrees));
            coords[i].y = 100 + i * 50 * (float) Math.sin(Math.toRadians(degrees));
        }
        // Times are 0 and precisions are 1; between events only the action, the pointer count and
        // the positions change.
        return MotionEvent.obtain(0, 0, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
