package com.jalvoria.changelogviewer.helper;

import android.content.Context;
import android.os.Trace;

import com.jalvoria.changelogviewer.market.MarketClient;

/**
 * The device's Android ID, and the trace section around reading it.
 */
public class DeviceIdHelper {

	public static void begin(String sectionName) {
		Trace.beginSection(sectionName);
	}

	public static void end() {
		Trace.endSection();
	}

	/**
	 * The Android ID as hex, read from the Google services provider as the market client reads
	 * it; null when the device has none.
	 */
	public static String getDeviceId(Context context) {
		return MarketClient.queryAndroidId(context);
	}
}
