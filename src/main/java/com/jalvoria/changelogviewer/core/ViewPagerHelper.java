/*
 * Wraps View.setOverScrollMode, which exists from Gingerbread, for a ViewPager.
 */
package com.jalvoria.changelogviewer.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ViewPagerHelper {

  /**
   * The pager shows no over-scroll effect.
   */
  public static void disableOverScroll(ViewPager pager) {
    pager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
  }
}
