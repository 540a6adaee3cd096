/*
 * Layout inflater factory that takes over the platform's icon menu item view. It inflates that
 * class itself and posts a TextColorRunnable that turns its text white once the current inflation
 * is over. For every other name, or when creation throws, it returns null so the default inflation
 * runs.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

class MenuIconFactory implements LayoutInflater.Factory {

    final MainActivity activity;

    MenuIconFactory(MainActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public View onCreateView(final String name, Context context, AttributeSet attr) {

	if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
	    try {

		View view = this.activity.getLayoutInflater().createView(name, null, attr);
		// A Handler built here posts to the current thread's looper, so the color is set only
		// after the inflater has finished with the view.
		new Handler().post(new TextColorRunnable(this, view));
		return view;

	    } catch (Exception e) {
		// fall back to the default inflation
	    }
	}

	return null;
    }
}
