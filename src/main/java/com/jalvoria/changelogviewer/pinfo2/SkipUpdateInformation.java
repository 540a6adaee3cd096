/*
 * Per-package skip setting kept in the CacheRegistry skip store: either skip every update, or skip
 * versions up to a recorded version code. stateOf looks up a changelog's package and classifies it
 * with stateFor.
 */
package com.jalvoria.changelogviewer.pinfo2;

import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.cache.CacheRegistry;

import java.io.Serializable;

public class SkipUpdateInformation implements Serializable {

	public enum SkipState {
		skipThis, skipAlways, noSkipping;
	}

	private static final long serialVersionUID = -7247905242461665797L;

	/**
	 * Shared constants: always skip, and no skipping, both with the default version values.
	 */
	public static final SkipUpdateInformation SKIP_ALWAYS = new SkipUpdateInformation(-1, "0", true);
	public static final SkipUpdateInformation NO_SKIP = new SkipUpdateInformation(-1, "0", false);
	
	public int skipVersionNumber = -1;
	public String skipVersionName = "0";
	public boolean skipAlways = false;
	
	public static SkipUpdateInformation fromChangelog(Changelog changelog) {
		return new SkipUpdateInformation(changelog.getVersionCode(), changelog.getVersionName(), false);
	}
	
	public static SkipState stateFor(SkipUpdateInformation skipInfo, Changelog changelog) {
		// A missing entry means no skipping; skipAlways wins even when the changelog is null.
		if (skipInfo == null)
			return SkipState.noSkipping;
		else if (skipInfo.skipAlways)
			return SkipState.skipAlways;
		
		if (changelog == null)
			return SkipState.noSkipping;
		
		// Example: skipped version 12 gives skipThis for changelog 12 or lower, and noSkipping for
		// 13.
		if (skipInfo.skipVersionNumber >= changelog.getVersionCode())
			return SkipState.skipThis;
		else return SkipState.noSkipping;
	}
	
	public static SkipState stateOf(Changelog changelog) {
		// The changelog must be non-null; its package name is the lookup key.
		final SkipUpdateInformation skipInfo = (SkipUpdateInformation) CacheRegistry.getSkipInfos(MyApplication.getAppContext()).get(changelog.getPackageName());
		return stateFor(skipInfo, changelog);
	}
	
	/**
	 * Keeps the field defaults: version -1, name "0", not always.
	 */
	public SkipUpdateInformation() {
		
	}
	
	public SkipUpdateInformation(int skipVersionNumber, String skipVersionName, boolean skipAlways) {
		this.skipVersionNumber = skipVersionNumber;
		this.skipVersionName = skipVersionName;
		this.skipAlways = skipAlways;
	}
}
