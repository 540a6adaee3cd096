/*
 * Turns on CHANGING animations for a ViewGroup's existing layout transition, a type
 * LayoutTransition leaves off by default.
 */
package com.jalvoria.changelogviewer.core;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TransitionHelper {
  
  public static void enableChangingTransitions(ViewGroup group) {
    // The group must already have a LayoutTransition, since the result of getLayoutTransition is
    // used directly.
    group.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
  }
}
