package com.jalvoria.changelogviewer;

import android.app.Application;
import android.content.Context;

/**
 * The running application, for classes that need a context without being given one.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity, service or receiver loads a class that reads it statically.
		instance = this;
	}

	public static Context getAppContext() {
		return instance;
	}
}
