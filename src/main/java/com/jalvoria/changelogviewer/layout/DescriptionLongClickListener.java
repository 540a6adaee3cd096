/*
 * Long-click listener that shows the view's content description in a toast placed next to the
 * view, delegating to DescriptionToast.
 */
package com.jalvoria.changelogviewer.layout;

import android.view.View;

class DescriptionLongClickListener implements View.OnLongClickListener {
  
    @Override
    public boolean onLongClick(View view) {
      // Returns false when there is no description, so the long click is reported as not consumed.
      return DescriptionToast.showDescriptionToast(view, view.getContentDescription());
    }
 }
