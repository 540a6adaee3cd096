/*
 * Step posted by MenuIconFactory that sets the inflated menu item view's text color to white. The
 * view must be a TextView, since run casts it to one.
 */
package com.jalvoria.changelogviewer;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class TextColorRunnable implements Runnable {

    final MenuIconFactory factory;
    private final View view;

    TextColorRunnable(final MenuIconFactory factory, final View view) {
	this.factory = factory;
	this.view = view;
    }

    @Override
    public void run() {
	// white
	((TextView) this.view).setTextColor(Color.WHITE);
    }
}
