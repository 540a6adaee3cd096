/*
 * Runs when the check banner is dismissed. It hides the banner with the hide animation and stores
 * the current time as pref_lastCheck in the default shared preferences. It then reloads Settings
 * and tells the activity the check has finished.
 */
package com.jalvoria.changelogviewer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.layout.LayoutAnimations;

class DismissListener implements Callback {

    final MainActivity activity;
    private final LinearLayout banner;

    DismissListener(MainActivity activity, LinearLayout banner) {
	this.activity = activity;
	this.banner = banner;
    }

    @Override
    public void onResult(Object result) {
	onComplete((Void) result);
    }

    public void onComplete(Void v) {

	this.banner.startAnimation(LayoutAnimations.hideAnimation);
	this.banner.setVisibility(View.GONE);

	SharedPreferences prefs = PreferenceManager
	    .getDefaultSharedPreferences(this.activity.getBaseContext());

	// Committed before Settings.reload, so the reload sees the new check time.
	prefs.edit().putLong("pref_lastCheck", System.currentTimeMillis()).commit();
	Settings.reload(this.activity);
	this.activity.onCheckFinished();

    }
}
