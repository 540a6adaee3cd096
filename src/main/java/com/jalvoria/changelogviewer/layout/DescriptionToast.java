/*
 * Provides a long-press hint that attaches a listener to a view and pops a short toast with the
 * view's content description. The toast is aligned with the view: it appears below views near the
 * top of the screen and above all others.
 */
package com.jalvoria.changelogviewer.layout;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class DescriptionToast {
  
  public static void attachDescriptionToast(View view) {
    view.setOnLongClickListener(new DescriptionLongClickListener()); 
  }  
  
  /**
   * Horizontal offset example: screen width 1080, view at x=900 and width 100 gives midx 950, so
   * the offset is 950 - 540 = 410 from the centre.
   */
  static boolean showDescriptionToast(View v, CharSequence description) {   
    if (TextUtils.isEmpty(description)) 
      return false;
    
    int[] loc = new int[2];
    Rect r = new Rect();
    
    v.getLocationOnScreen(loc);
    // The visible display frame is needed so vertical offsets are measured inside the window area
    // rather than from the physical screen edge.
    v.getWindowVisibleDisplayFrame(r);
    
    final Context context = v.getContext();
    final int width = v.getWidth();
    final int height = v.getHeight();
    final int midx = loc[0] + width / 2;
    final int sWidth = context.getResources().getDisplayMetrics().widthPixels;
    // Views whose top is closer than 48dp to the screen top count as near the top.
    final int fortyEightDps = (int) (48 * context.getResources().getDisplayMetrics().density);
    
    Toast cheatSheet = Toast.makeText(context, description, Toast.LENGTH_SHORT);
    
    boolean nearTop = loc[1] < fortyEightDps;

    // Near the top of the screen the toast goes below the view, otherwise above it
    if (nearTop) {
      // loc[1] - r.top + height puts the toast's top edge at the view's bottom edge, measured from
      // the visible frame's top.
      cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, midx - sWidth / 2, loc[1] - r.top + height);
    } else {
      // r.bottom - loc[1] is the distance from the view's top to the frame's bottom, so the
      // toast's bottom edge lines up with the view's top.
      cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, midx - sWidth / 2, r.bottom - loc[1]);
    }
    cheatSheet.show();     
    
    return true;
  }
}
