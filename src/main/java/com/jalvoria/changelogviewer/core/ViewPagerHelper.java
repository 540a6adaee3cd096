package com.jalvoria.changelogviewer.core;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;

@TargetApi(9)
public class ViewPagerHelper {

  /**
   * Over-scroll effects are shown only when the pager's content is large enough to scroll.
   */
  public static void disableOverScroll(ViewPager pager) {
    pager.setOverScrollMode(ViewPager.OVER_SCROLL_IF_CONTENT_SCROLLS);
  }
}
