/*
 * Applies a change to a ViewGroup with its layout animations turned off. Afterward, a
 * TransitionRestorer puts the group's previous LayoutTransition back once a layout pass runs.
 */
package com.jalvoria.changelogviewer.core;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LayoutHelper {
  
  public static void runWithoutLayoutTransition(ViewGroup group, Runnable runnable) {
    LayoutTransition transition = group.getLayoutTransition();
    // With no transition set, the changes the runnable makes are not animated.
    group.setLayoutTransition(null);

    // Runs synchronously on the caller's thread, before the restorer is registered.
    runnable.run ();

    // restore the original transition after the next layout pass
    group.getViewTreeObserver().addOnGlobalLayoutListener(new TransitionRestorer(group, transition));
  }
}
