/*
 * Hides the check banner when the user acknowledges it. The click first cancels the running check
 * task, then plays the hide animation, removes the banner from layout, and finally tells the
 * activity the check has finished.
 */
package com.jalvoria.changelogviewer;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvoria.changelogviewer.core.CheckTaskRunner;
import com.jalvoria.changelogviewer.layout.LayoutAnimations;

class AcknowledgeClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final CheckTaskRunner runner;
    private final LinearLayout banner;

    AcknowledgeClickListener(MainActivity activity, CheckTaskRunner runner, LinearLayout banner) {
	this.activity = activity;
	this.runner = runner;
	this.banner = banner;
    }

    @Override
    public void onClick(View v) {
	this.runner.cancel();
	this.banner.startAnimation(LayoutAnimations.hideAnimation);
	this.banner.setVisibility(View.GONE);
	this.activity.onCheckFinished();
    }
}
