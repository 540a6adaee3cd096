/*
 * Click listener that keeps a reference to the ScrollableButtonBar it was created for.
 */
package com.jalvoria.changelogviewer.layout;

import android.view.View;

class ButtonBarClickListener implements View.OnClickListener {
    final ScrollableButtonBar bar;
    
    ButtonBarClickListener(ScrollableButtonBar bar) {
      this.bar = bar;
    }

    @Override
    public void onClick(View v) {
    }
}
