package com.jalvoria.changelogviewer;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvoria.changelogviewer.core.CheckTaskRunner;
import com.jalvoria.changelogviewer.layout.LayoutAnimations;

class AcknowledgeClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final CheckTaskRunner dialog;
    private final LinearLayout layout;

    AcknowledgeClickListener(MainActivity activity, CheckTaskRunner dialog, LinearLayout layout) {
	this.activity = activity;
	this.dialog = dialog;
	this.layout = layout;
    }

    @Override
    public void onClick(View v) {
	// The running check is cancelled before the banner hides. The activity still gets
	// onCheckFinished.
	this.dialog.cancel();
	this.layout.startAnimation(LayoutAnimations.hideAnimation);
	this.layout.setVisibility(View.GONE);
	this.activity.onCheckFinished();
    }
}
