/*
 * Collapses the detail pane. A layout weight of zero gives the detail container no share of its
 * LinearLayout's spare space. The shadow view is then made fully transparent, and the detail
 * fragment stops adding options menu items.
 */
package com.jalvoria.changelogviewer;

import android.view.View;
import android.widget.LinearLayout;

class HideShadowRunnable implements Runnable {

    final MainActivity activity;

    HideShadowRunnable(MainActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {

	View shadow = this.activity.findViewById(ViewResourceIds.shadow);

	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.detailContainer.getLayoutParams();
	params.weight = 0;
	this.activity.detailContainer.setLayoutParams(params);

	com.nineoldandroids.view.ViewHelper.setAlpha(shadow, 0.0f);
	this.activity.detailFragment.setHasOptionsMenu(false);

    }
}
