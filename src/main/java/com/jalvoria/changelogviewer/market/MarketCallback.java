package com.jalvoria.changelogviewer.market;

import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.gc.android.market.api.MarketSession;
import com.gc.android.market.api.model.Market$App;
import com.gc.android.market.api.model.Market$AppsResponse;
import com.gc.android.market.api.model.Market$ResponseContext;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Callback for app lookup responses of the Android Market server
 *
 */
class MarketCallback implements MarketSession.Callback {
	
	/**
	 * Counts the shared latch down once per response, matched or not, so lookupPackages stops
	 * waiting after one response per request.
	 */
	private final Collection infos;
	private final Map results;
	private final CountDownLatch latch;
	final MarketClient owner;
	
	MarketCallback(MarketClient owner, Collection infos, Map results, CountDownLatch latch) {
		this.owner = owner;
		this.infos = infos;
		this.results = results;
		this.latch = latch;
	}
	
	@Override
	public void onResult(Market$ResponseContext responseContext, Object response) {
		onResponse(responseContext, (Market$AppsResponse) response);
	}
	
	/**
	 * Uses only the first app in the response and finds its info by package name. Apps whose
	 * package is not in infos are ignored. A match saves the version name, version code and
	 * comment to history and marks the info true. The comment stays "" when
	 * app.hasExtendedInfo() is false.
	 */
	public void onResponse(Market$ResponseContext context, Market$AppsResponse response) {
		if (response.getAppCount() > 0) {
			Market$App app = response.getApp(0);
			String packageName = app.getPackageName();
			String versionName = app.getVersionName();
			int versionCode = app.getVersionCode();
			String comment = "";
			if (app.hasExtendedInfo()) {
				comment = app.getExtendedInfo().getRecentChanges();
			}
			
			AbstractPInfo info = MarketClient.findByName(infos, packageName);
			if (info != null) {
				owner.history.saveEntry(info, comment, versionName, versionCode);
				results.put(info, true);
			}
		}
		// Counts down even when the response holds no apps; otherwise await would never return.
		latch.countDown();
	}
	
}
