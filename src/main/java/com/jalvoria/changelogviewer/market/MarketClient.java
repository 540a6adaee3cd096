/*
 * Talks to the Android Market server through MarketSession. Each lookup or search opens a new
 * session, authenticated with a token from TokenProvider, with device, Android ID, SIM operator
 * and locale taken from the device and Settings. lookupPackages appends one package query per
 * info, flushes them together and blocks on a latch until MarketCallback has counted down once per
 * info, filling an info-to-Boolean map. search runs a query, then fetches every result's icon in a
 * second batch session and returns ObservedPInfo objects.
 */
package com.jalvoria.changelogviewer.market;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.jalvoria.changelogviewer.Logger;
import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.gc.android.market.api.MarketSession;
import com.gc.android.market.api.model.Market$App;
import com.gc.android.market.api.model.Market$AppsRequest;
import com.gc.android.market.api.model.Market$AppsResponse;
import com.gc.android.market.api.model.Market$GetImageRequest;
import com.gc.android.market.api.model.Market$GetImageRequest$AppImageUsage;
import com.gc.android.market.api.model.Market$GetImageResponse;
import com.gc.android.market.api.model.Market$Request$RequestGroup;
import com.gc.android.market.api.model.Market$Response$ResponseGroup;
import com.gc.android.market.api.model.RequestBuilder;
import com.gc.android.market.api.model.RequestContextBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility class to make requests to the Android Market server
 * 
 */
public class MarketClient {

	/** Android ID as hex string, taken from the Google services provider */
	private String androidId = "";

	/**
	 * Single instance created by getInstance; it keeps the first context passed in.
	 */
	private static MarketClient instance;
	private final Context context;
	/**
	 * Shared by all instances; fetchAuthToken supplies the session's auth token.
	 */
	private static TokenProvider tokenProvider = TokenProvider.INSTANCE;

	private final Settings settings;
	final HistoryManager history;

	public synchronized static MarketClient getInstance(Context context) {
		if (instance == null) {
			instance = new MarketClient(context);
		}
		return instance;
	}

	/**
	 * androidId stays the empty string when the provider yields no id, which later makes sessions
	 * use a fixed placeholder id.
	 */
	private MarketClient(Context context) {
		this.context = context;
		String queriedId = queryAndroidId(context);
		if (queriedId != null) {
			androidId = queriedId;
		}
		history = HistoryManager.getInstance(context);
		settings = Settings.getInstance(context);
	}

	private final static Uri servicesUri = Uri.parse("content://com.google.android.gsf.gservices");
	/**
	 * getAndSet(false) makes only the first token fetch in the process pass true, which tells
	 * TokenProvider to invalidate the token it just fetched in the account manager cache.
	 */
	private static AtomicBoolean firstTokenRequest = new AtomicBoolean(true);

	/**
	 * Reads the id from column 1 of the gservices provider as a decimal long and returns it as
	 * hex, e.g. "255" gives "ff". Returns null when there is no cursor or no row, fewer than two
	 * columns, or a non-numeric value.
	 */
	public static String queryAndroidId(Context context) {
		String id = null;
		String[] params = { "android_id" };
		Cursor c = context.getContentResolver().query(servicesUri, null, null, params, null);
		// The cursor is closed in both branches whenever it is non-null.
		if (c != null && c.moveToFirst() && c.getColumnCount() >= 2) {
			try {
				long androidId = Long.parseLong(c.getString(1));
				id = Long.toHexString(androidId);
			} catch (NumberFormatException e) {
				// ignore
			} finally {
				c.close();
			}
		} else if (c != null) {
			c.close();
		}
		return id;
	}

	private MarketSession newMarketSession(boolean getSimInfo) {
		MarketSession session = new MarketSession(false);
		boolean success = false;
		String token = tokenProvider.fetchAuthToken(firstTokenRequest.getAndSet(false), context);
		// A null or empty token ends here with null, and callers then return their default
		// results.
		success = (token == null || token.equals("")) ? false : true;
		if (!success) {
			Logger.error("Token Fail");
			return null;
		}

		session.setAuthSubToken(token);
		if (getSimInfo) {
			// get some phone info for the market
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			session.setOperator(tm.getSimOperatorName(), tm.getSimOperator());
		}
		RequestContextBuilder builder = session.getContext();
		builder.setDeviceAndSdkVersion("passion:9");
		if (androidId != null && !androidId.equals("")) {
			builder.setAndroidId(androidId);
		} else {
			builder.setAndroidId("android_id");
		}
		// A language string that LocaleUtils cannot parse throws IllegalArgumentException, which
		// is caught so the session keeps its default locale.
		String lang = settings.getChangelogLanguage();
		try {
			session.setLocale(org.apache.commons.lang3.LocaleUtils.toLocale(lang));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return session;
	}

	public boolean isOnMarket(AbstractPInfo info, boolean getSimInfo) {
		List infos = new ArrayList(1);
		infos.add(info);
		Map results = lookupPackages(infos, getSimInfo);
		// Unboxes the map value, which lookupPackages fills in advance for every info, so the
		// result is false when the session fails or the app is not found.
		return (Boolean) results.get(info);
	}

	public Map lookupPackages(Collection infos, boolean getSimInfo) {
		return lookupPackagesWithRetry(infos, getSimInfo, true);
	}

	private Map lookupPackagesWithRetry(Collection infos, boolean getSimInfo, boolean retry) {
		// Every info starts at false, so infos without a matching response, or a failed session,
		// still report false.
		final Map results = new HashMap(infos.size());
		for (AbstractPInfo info : (Collection<AbstractPInfo>) infos) {
			results.put(info, false);
		}

		MarketSession session = newMarketSession(getSimInfo);
		if (session == null) {
			return results;
		} else {
			// One count per info; MarketCallback counts down once per response, so await returns
			// after every appended request has answered.
			CountDownLatch counter = new CountDownLatch(infos.size());
			MarketSession.Callback innerCallback = new MarketCallback(this, infos, results, counter);

			// search and batch all same requests at once
			for (AbstractPInfo info : (Collection<AbstractPInfo>) infos) {
				// E.g. package com.example.app gives the query "pname:com.example.app"; one entry
				// with extended info is requested so that recent changes are included.
				String query = "pname:" + info.getPackageName();
				Market$AppsRequest req = Market$AppsRequest.newBuilder().setQuery(query).setStartIndex(0L).setEntriesCount(1).setWithExtendedInfo(true).build();
				session.append(req, innerCallback);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			try {
				// If session.flush() throws, the latch is drained and the lookup runs once more with a
				// new session and a new map. A second failure returns the map as filled so far.
				session.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// abort all retrievals
				for (int i = 0; i < infos.size(); i++) {
					counter.countDown();
				}
				// try again
				if (retry) {
					Logger.debug("Retrying Market Connection");
					return lookupPackagesWithRetry(infos, getSimInfo, false);
				} else {
					return results;
				}
			}

			try {
				// An interrupt ends the wait early and returns whatever results have arrived.
				counter.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return results;
		}
	}

	/**
	 * Linear scan that returns the first info whose package name equals packageName exactly, or
	 * null.
	 */
	static AbstractPInfo findByName(Collection infos, String packageName) {
		Iterator it = infos.iterator();
		AbstractPInfo info;
		while (it.hasNext()) {
			info = (AbstractPInfo) it.next();
			if (info.getPackageName().equals(packageName)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Prefixes the terms with pname: and asks for one result.
	 */
	public List findPackage(String searchTerms) {
		return search("pname:" + searchTerms, 1);
	}

	/**
	 * Search for packages by query
	 * 
	 * @param query search query
	 * @param batchSize maximum number of returned apps
	 * @return empty list if no session could be created or nothing matched the query, otherwise the apps that matched the query
	 */
	public List search(String query, int batchSize) {
		MarketSession concurrentSession = newMarketSession(true);
		if (concurrentSession == null) {
			return Collections.emptyList();
		}

		Market$AppsRequest appsRequest = Market$AppsRequest.newBuilder().setQuery(query).setStartIndex(0L).setEntriesCount(batchSize).setWithExtendedInfo(false).build();

		Market$Request$RequestGroup request = Market$Request$RequestGroup.newBuilder().setAppsRequest(appsRequest).build();

		Market$AppsResponse response = concurrentSession.execute(request).getAppsResponse();
		int apps = response.getAppCount();
		if (apps != 0) {
			// Icons come from a second session as one batch, with one ICON image request per app
			// in response order.
			MarketSession session = newMarketSession(true);
			if (session == null) {
				return Collections.emptyList();
			}
			RequestBuilder builder = session.getBatch();

			Market$GetImageRequest imageRequest;
			Market$App app;
			for (int i = 0; i < apps; i++) {
				app = response.getApp(i);
				imageRequest = Market$GetImageRequest.newBuilder().setAppId(app.getId()).setImageUsage(Market$GetImageRequest$AppImageUsage.ICON).setImageId("1").build();

				builder.addRequestGroup(Market$Request$RequestGroup.newBuilder().setImageRequest(imageRequest));
			}

			List payloads = session.executeBatch().getResponseGroupList();
			ArrayList infos = new ArrayList(apps);
			Bitmap icon;
			for (int j = 0; j < apps; j++) {
				// Pairs response group j with app j, relying on the batch keeping request order.
				icon = decodeIcon(((Market$Response$ResponseGroup) payloads.get(j)).getImageResponse());
				app = response.getApp(j);
				// Wraps each icon in a BitmapDrawable built with the application context's
				// resources.
				infos.add(new ObservedPInfo(app.getPackageName(), app.getTitle(), new BitmapDrawable(MyApplication.getAppContext().getResources(), icon)));
			}
			return infos;
		}
		return Collections.emptyList();
	}

	/**
	 * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
	 */
	private static Bitmap decodeIcon(Market$GetImageResponse imageResponse) {
		byte[] imageData = imageResponse.getImageData().toByteArray();
		return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
	}

}
