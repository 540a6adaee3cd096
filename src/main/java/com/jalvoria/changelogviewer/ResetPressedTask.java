/*
 * Runnable that clears a view's pressed state when it runs, which ends a highlight set earlier by
 * TextViewClickListener.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

class ResetPressedTask implements Runnable {
   final TextViewClickListener listener;
   private final View view;

   ResetPressedTask(TextViewClickListener listener, View view) {
      this.listener = listener;
      this.view = view;
   }

   @Override
   public void run() {
      this.view.setPressed(false);
   }
}
