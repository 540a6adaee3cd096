/*
 * Click listener for a TextView that passes a plain tap on to its parent view. It marks the parent
 * pressed, fires the parent's click, and after 100 ms a posted ResetPressedTask clears the pressed
 * state.
 */
package com.jalvoria.changelogviewer;

import android.view.View;
import android.widget.TextView;

class TextViewClickListener implements View.OnClickListener {
   final PInfoAdapter owner;
   private final TextView textView;

   TextViewClickListener(PInfoAdapter owner, TextView textView) {
      this.owner = owner;
      this.textView = textView;
   }

   @Override
   public void onClick(View view) {
      // Forward the click to the parent only when no text is selected
      if(this.textView.getSelectionStart() == -1 && this.textView.getSelectionEnd() == -1) {
         View parent = (View)this.textView.getParent();
         parent.setPressed(true);
         parent.performClick();
         // The 100 ms delay keeps the parent's pressed highlight visible briefly. Without the
         // reset task, the parent would stay drawn as pressed.
         PInfoAdapter.handler.postDelayed(new ResetPressedTask(this, parent), 100L);
      }

   }
}
