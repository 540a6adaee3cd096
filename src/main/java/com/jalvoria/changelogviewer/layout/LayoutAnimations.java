package com.jalvoria.changelogviewer.layout;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Animations shared by several screens.
 */
public class LayoutAnimations {

    /**
     * Fades a view out; callers set it GONE right after starting this.
     */
    public static final Animation hideAnimation;

    static {
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(300);
    }
}
