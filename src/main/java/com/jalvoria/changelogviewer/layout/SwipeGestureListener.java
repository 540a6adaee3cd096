/*
 * Turns touch events into a left-to-right swipe notification. Register it as a view's touch
 * listener; onTouch forwards every event to an internal GestureDetector, which calls back onFling.
 * A qualifying fling calls the optional Callback with null.
 */
package com.jalvoria.changelogviewer.layout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalvoria.changelogviewer.interfaces.Callback;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
  
  private final GestureDetector gestureDetector;
  /**
   * Optional; when null, a qualifying fling is still consumed but nobody is told.
   */
  private Callback listener;
   
    public SwipeGestureListener(Context context){
        gestureDetector = new GestureDetector(context, this);
    }
 
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            final float diffY = e1.getY() - e2.getY();
            // Reject flings that drift more than 100 pixels vertically.
            if (Math.abs(diffY) > 100)
              return false;
          
            final float diffX = e2.getX() - e1.getX();
            // Needs more than 120 pixels of rightward travel, e.g. x 100 to 260 gives 160, and
            // more than 50 pixels per second of horizontal speed.
            if (diffX > 120 && Math.abs(velocityX) > 50) {
              if (listener != null)
                listener.onResult(null);
              return true;
            }  
        } catch (Exception e) {
        }
        return false;
    }
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
       return gestureDetector.onTouchEvent(event);
    }

  public void setListener(Callback listener) {
    this.listener = listener;
  }
}
