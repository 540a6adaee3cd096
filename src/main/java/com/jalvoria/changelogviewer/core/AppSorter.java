package com.jalvoria.changelogviewer.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;

import com.jalvoria.changelogviewer.StringIds;

public class AppSorter {

	/**
	 * Apps by name, see {@link PInfoComparator}.
	 */
	public static final PInfoComparator DEFAULT_ORDER = new PInfoComparator();

	public static int dpToPx(int dp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * True when there is an active network connection.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * Opens the market page of the package.
	 */
	public static Intent getMarketIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	/**
	 * Sends the text through the system chooser. The context may be the application context, so
	 * the chooser starts in a new task.
	 */
	public static void share(String text, Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);

		Intent chooser = Intent.createChooser(send, context.getString(StringIds.share));
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
