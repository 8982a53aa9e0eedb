package app.splash;

import com.brasavel.R;

/**
 * Layout ids, taken from the generated R.
 */
public final class LayoutRes {
    public static final int splash = R.layout.splash;
}
