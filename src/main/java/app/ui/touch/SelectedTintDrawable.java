/*
 * Draws the same drawable in every state. While the selected state is present it applies a fixed
 * color with SRC_ATOP, and otherwise it clears that tint.
 */
package app.ui.touch;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectedTintDrawable extends StateListDrawable {
    private int selectedColor;

    /**
     * Both entries map to the same drawable, so only the color filter changes. The empty state set
     * matches any state not caught by the first entry.
     */
    public SelectedTintDrawable(Drawable d, int selectedColor) {
        this.selectedColor = selectedColor;
        addState(new int[]{android.R.attr.state_selected}, d);
        addState(new int[]{}, d);
    }
    @Override
    public boolean isStateful() {
        return true;
    }
    @Override
    protected boolean onStateChange(int[] states) {
        boolean selected = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                selected = true;
            }
        }
        if (selected) {
            super.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        // Calls super so the state list still picks its child and reports whether anything
        // changed.
        return super.onStateChange(states);
    }
}
