/*
 * Base type for an app entry identified by package name, with a display name and icon. The
 * changelog comes from the shared HistoryManager. Skip settings are read and written in the
 * CacheRegistry skip store keyed by package name. Subclasses decide how a changelog compares to
 * their own version in computeUpdateState. Serialization is custom: the icon is written as PNG
 * bytes and rebuilt as a BitmapDrawable on read.
 */
package com.jalvoria.changelogviewer.pinfo2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.Collator;
import java.util.Date;

import org.apache.commons.lang3.Validate;

public abstract class AbstractPInfo implements Serializable, Comparable {

	public enum UpdateState {
		UpToDate, UpdateAvailable, ChangelogOutdated, NoChangelog;
	}

	// Holds the icon as PNG bytes so that it can be serialized
	public class BitmapDataObject implements Serializable {
		private static final long serialVersionUID = 111696345129311948L;
		public byte[] imageByteArray;

		protected BitmapDataObject() {
		}
	}

	private static final long serialVersionUID = 4198816434975379688L;

	private static final HistoryManager history;
	/**
	 * PRIMARY strength compares base letters only, so names differing just in case or accents sort
	 * as equal.
	 */
	private static Collator nameCollator = Collator.getInstance();
	
	@Override
	public int compareTo(Object another) {
		// Throws ClassCastException for anything that is not an AbstractPInfo.
		return compareByName((AbstractPInfo) another);
	}

	private Drawable appIcon;
	private String packageName;
	private String appName;

	static {
		nameCollator.setStrength(Collator.PRIMARY);

		// Loading this class needs the application context to be available already.
		history = HistoryManager.getInstance(MyApplication.getAppContext());
	}

	public AbstractPInfo(String packageName, String appName, Drawable appIcon) {
		// Validate.notNull throws NullPointerException, so both names are guaranteed non-null
		// afterwards.
		Validate.notNull(packageName, "packageName mustn't be null");
		Validate.notNull(appName, "appName mustn't be null");

		this.packageName = packageName;
		this.appName = appName;
		this.appIcon = appIcon;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppName() {
		return appName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	abstract public UpdateState computeUpdateState(Changelog latestChangelog);

	public Changelog getChangelog() {
		Changelog ret = history.getEntryFor(this);
		// With no history entry, returns a placeholder changelog with empty texts, version code -1
		// and the current date, so callers never get null.
		return ret != null ? ret : new Changelog(getPackageName(), "", "", -1,
				new Date());
	}

	public void skipAllUpdates() {
		SkipUpdateInformation skipInfo = SkipUpdateInformation.SKIP_ALWAYS;

		CacheRegistry.getSkipInfos(MyApplication.getAppContext()).put(getPackageName(), skipInfo);
	}

	public void skipCurrentVersion() {
		// Records the current changelog's version, so stateFor reports skipThis for that version
		// and any lower one.
		SkipUpdateInformation skipInfo = SkipUpdateInformation
				.fromChangelog(getChangelog());

		CacheRegistry.getSkipInfos(MyApplication.getAppContext()).put(getPackageName(), skipInfo);
	}

	public void clearSkip() {
		CacheRegistry.getSkipInfos(MyApplication.getAppContext()).remove(getPackageName());
	}

	public SkipState getSkipState() {
		return SkipUpdateInformation.stateOf(getChangelog());
	}

	public UpdateState getUpdateState() {
		return computeUpdateState(getChangelog());
	}

	public int compareByName(AbstractPInfo another) {
		return nameCollator.compare(appName, another.appName);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AbstractPInfo) {
			// Two entries are equal only when they have the same concrete class and the same
			// package name, so a local and an observed entry for one package differ.
			return getClass().equals(o.getClass())
					&& packageName.equals(((AbstractPInfo) o).packageName);
		} else
			return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Uses only packageName, which keeps it consistent with equals.
		return packageName.hashCode() * 17;
	}

	/**
	 * Write order must match readObject; a missing icon, one that is not a BitmapDrawable and a null
	 * bitmap are written as an empty array.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(packageName);
		out.writeObject(appName);
		
		// Icons that are not bitmap drawables cannot be compressed, so they are stored as an empty
		// array.
		Bitmap bitmap = appIcon instanceof BitmapDrawable ? ((BitmapDrawable) appIcon).getBitmap() : null;
		BitmapDataObject bitmapDataObject = new BitmapDataObject();

		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			bitmapDataObject.imageByteArray = baos.toByteArray();
		} else {
			bitmapDataObject.imageByteArray = new byte[] {};
		}

		out.writeObject(bitmapDataObject);
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		this.packageName = (String) in.readObject();
		this.appName = (String) in.readObject();
		BitmapDataObject bitmapDataObject = (BitmapDataObject) in.readObject();

		// An empty array cannot be decoded, so BitmapFactory returns null and the rebuilt drawable
		// has no bitmap.
		Bitmap bitmap = BitmapFactory.decodeByteArray(
				bitmapDataObject.imageByteArray, 0,
				bitmapDataObject.imageByteArray.length);
		this.appIcon = new BitmapDrawable(MyApplication.getAppContext().getResources(), bitmap);
	}
}
