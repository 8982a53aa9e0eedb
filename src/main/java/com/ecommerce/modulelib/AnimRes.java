package com.ecommerce.modulelib;

import com.brasavel.R;

/**
 * Animation ids, taken from the generated R.
 */
public final class AnimRes {
    public static final int pull_in_right = R.anim.pull_in_right;
    public static final int push_out_left = R.anim.push_out_left;
}
