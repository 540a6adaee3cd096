/*
 * Keeps the update service's running and abort flags and a queue of pending tasks in a private
 * SharedPreferences file, so the service and its static callers see the same values. Writes use
 * commit, so each change is stored before the call returns.
 */
package com.jalvoria.changelogviewer.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvoria.changelogviewer.Logger;

class UpdateCheckPrefs {
	private final SharedPreferences preferences;
	
	public UpdateCheckPrefs(Context context) {
		preferences = context.getSharedPreferences("UpdateCheckService", Context.MODE_PRIVATE);
	}
	
	private void setFlag(String name, boolean value) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(name, value);
		edit.commit();
	}
	
	public void setCheckRunning(boolean value) {
		setFlag("checkUpdateRunning", value);
	}
	
	public boolean isCheckRunning() {
		return preferences.getBoolean("checkUpdateRunning", false);
	}

	public void setAbort(boolean value) {
		setFlag("abort", value);
	}

	public boolean isAborted() {
		return preferences.getBoolean("abort", false);
	}

	public void addTask(String packageName) {
		Logger.verbose("Service scheduling " + packageName);
		// Tasks are kept as one comma-joined string; adding a and then b gives a,b, and repeats
		// are kept.
		String tasks = preferences.getString("tasks", "");
		if (!tasks.equals(""))
			tasks += "," + packageName;
		else
			tasks = packageName;
		
		preferences.edit().putString("tasks", tasks).commit();
	}

	public void clearTasks() {
		preferences.edit().putString("tasks", "").commit();
	}
	
	public String[] getTasks() {
		// With nothing stored, split returns one empty string rather than an empty array.
		return preferences.getString("tasks", "").split(",");
	}
}
