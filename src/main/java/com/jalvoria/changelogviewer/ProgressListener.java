/*
 * Progress callback for a check. Each event advances the given progress bar by one step, so the
 * bar fills only when its maximum equals the number of events. The event's package info is cast
 * but not otherwise used.
 */
package com.jalvoria.changelogviewer;

import android.widget.ProgressBar;

import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;

class ProgressListener implements Callback {

    final MainActivity activity;
    private final ProgressBar progressBar;

    ProgressListener(MainActivity activity, ProgressBar progressBar) {
	this.activity = activity;
	this.progressBar = progressBar;

    }

    @Override
    public void onResult(Object event) {
	onProgress((AbstractPInfo) event);
    }

    public void onProgress(AbstractPInfo info) {
	progressBar.incrementProgressBy(1);
    }
}
