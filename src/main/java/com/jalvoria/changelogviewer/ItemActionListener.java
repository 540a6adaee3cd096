/*
 * Callback that reports an action code applied to an item within a given view.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

public interface ItemActionListener {
   void onItemAction(View view, Object item, int action);
}
