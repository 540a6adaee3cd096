/*
 * Declares two public void methods; only the first takes an Android Context.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;

public class InAppProductsTools {
	public void bindService(final Context ctx) {}

	public void unbindService() {}
}
