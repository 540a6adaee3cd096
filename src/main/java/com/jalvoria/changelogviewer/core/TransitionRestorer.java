/*
 * Global layout listener that sets a saved LayoutTransition back on its ViewGroup, which
 * LayoutHelper uses after an unanimated change. The saved value is null if the group had no
 * transition before.
 */
package com.jalvoria.changelogviewer.core;

import android.animation.LayoutTransition;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class TransitionRestorer implements ViewTreeObserver.OnGlobalLayoutListener {
  
  private final ViewGroup group;
  private final LayoutTransition transition;
  
  TransitionRestorer(ViewGroup group, LayoutTransition transition) {
    this.group = group;
    this.transition = transition;
  }
  
  @Override
  public void onGlobalLayout() {
    // Runs on every global layout for as long as it stays registered.
    group.setLayoutTransition(transition);
  }
}
