package com.jalvoria.changelogviewer.market;

import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.gc.android.market.api.f;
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
class MarketCallback implements f {
	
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
	public void a(Market$ResponseContext responseContext, Object response) {
		onResponse(responseContext, (Market$AppsResponse) response);
	}
	
	/**
	 * Uses only the first app in the response and finds its info by package name. Apps whose
	 * package is not in infos are ignored. A match saves the version name, version code and
	 * comment to history and marks the info true. The comment stays "" when response1.u() is
	 * false.
	 */
	public void onResponse(Market$ResponseContext context, Market$AppsResponse response) {
		if (response.f() > 0) {
			Market$App response1 = response.a(0);
			String packageName = response1.z();
			String versionName = response1.n();
			int versionCode = response1.B();
			String comment = "";
			if (response1.u()) {
				comment = response1.v().D();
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
