/*
 * Runnable that calls its IconPreloader's preloadAll with the stored context, so preloading can be
 * posted to a Handler.
 */
package com.jalvoria.changelogviewer.pinfo2;

import android.content.Context;

class IconPreloadTask implements Runnable {
  final IconPreloader owner;
  
  private final Context context;
  
  IconPreloadTask(IconPreloader owner, Context context) {
    this.owner = owner;
    this.context = context;
  }
  
  @Override
  public void run() {
    owner.preloadAll(context);
  }
}
