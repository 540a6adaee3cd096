/*
 * Callback for an item chosen on a ScrollableButtonBar; it also inherits ItemActionListener's
 * callback.
 */
package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.layout.ScrollableButtonBar;

public interface BarItemActionListener extends ItemActionListener {
   void onBarItemAction(ScrollableButtonBar buttonBar, Object item);
}
