/*
 * Tracks two touch pointers and reports how far the line between them turned since the previous
 * move, in degrees. onTouchEvent keeps the pointer indexes and the previous positions. On each
 * move with both pointers tracked, it computes the signed change, stores it in angle, and calls
 * the listener, which reads the value through getAngle. The first move after either pointer goes
 * down reports zero and only records positions, so a newly added pointer does not cause a jump.
 */
package app.ui.touch;

import android.view.MotionEvent;

public class RotationDetector {
    private float angle;
    private OnRotateListener listener;
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    private int firstPointerIndex;
    private int secondPointerIndex;
    private boolean skipNextMove;

    /**
     * Subtracts the two angles and wraps the result into -180..180, so crossing the atan2 seam
     * does not look like a near-full turn. For example, prev 170 and curr -170 give -340, and
     * adding 360 yields 20.
     */
    private float computeAngleDelta(float prevAngle, float currAngle) {

        prevAngle %= 360;
        currAngle %= 360;

        this.angle = currAngle - prevAngle;

        if (this.angle < -180) {
            this.angle += 360;
        } else if (this.angle > 180) {
            this.angle -= 360;
        }
        return this.angle;
    }
    /**
     * Converts each pair of points to the angle of the vector from the second point to the first
     * using atan2, then passes the previous and current angles on. For example, previous (1,0) and
     * (0,0) give 0 degrees, current (0,1) and (0,0) give 90, so the delta is 90.
     */
    private float calculateAngleDelta(float firstPrevX, float firstPrevY,
            float secondPrevX, float secondPrevY, float firstCurrX,
            float firstCurrY, float secondCurrX, float secondCurrY) {

        return computeAngleDelta(
                (float) Math.toDegrees((float) Math.atan2(firstPrevY - secondPrevY,
                        firstPrevX - secondPrevX)), (float) Math
                        .toDegrees((float) Math.atan2(firstCurrY - secondCurrY,
                                firstCurrX - secondCurrX)));
    }
    public float getAngle() {
        return angle;
    }
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.secondX = event.getX();
                this.secondY = event.getY();
                this.firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
                this.angle = 0.0f;
                this.skipNextMove = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.firstX = event.getX();
                this.firstY = event.getY();
                this.secondPointerIndex = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                this.angle = 0.0f;
                this.skipNextMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Needs both indexes set and enough pointers in the event to cover the second
                // index; otherwise the move is ignored and no update is reported.
                if (this.firstPointerIndex != -1 && this.secondPointerIndex != -1
                        && event.getPointerCount() > this.secondPointerIndex) {
                    float x = event.getX(this.firstPointerIndex);
                    float y = event.getY(this.firstPointerIndex);
                    float x1 = event.getX(this.secondPointerIndex);
                    float y1 = event.getY(this.secondPointerIndex);
                    // The first move after a pointer goes down only records the positions
                    if (this.skipNextMove) {
                        this.angle = 0.0f;
                        this.skipNextMove = false;
                    } else {
                        // The previous first slot pairs with the second pointer's current
                        // position, and the previous second slot with the first pointer's. This
                        // matches how the fields are overwritten just below, and the result is
                        // stored in angle.
                        calculateAngleDelta(this.firstX, this.firstY, this.secondX, this.secondY, x1, y1, x, y);
                    }
                    // The listener is called for both the skipped and the computed case, so it
                    // also sees the zero reported right after a pointer goes down.
                    if (this.listener != null) {
                        this.listener.onRotate(this);
                    }
                    this.firstX = x1;
                    this.firstY = y1;
                    this.secondX = x;
                    this.secondY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any non-primary pointer clears the second index, which stops rotation
                // updates until another pointer goes down.
                this.secondPointerIndex = -1;
                break;
            case MotionEvent.ACTION_UP:
                this.firstPointerIndex = -1;
                break;
        }
        return true;
    }
    public RotationDetector(OnRotateListener listener) {
        this.listener = listener;
        // Both indexes start at -1, so moves before any down event are ignored.
        secondPointerIndex = firstPointerIndex = -1;
    }
    /**
     * Receives rotation updates from a {@link RotationDetector}.
     */
    public interface OnRotateListener {

        /** Called on each move while two pointers are tracked; the return value is ignored. */
        boolean onRotate(RotationDetector rotationDetector);
    }

    /**
     * Does nothing with each update; it suits callers that only poll getAngle.
     */
    public static class NoOpRotateListener implements OnRotateListener {
        @Override
        public boolean onRotate(RotationDetector rotationDetector) {
            return false;
        }
    }
}
