/*
 * Immutable record of one package version's changelog: package name, change text, version name,
 * version code and change date. Every reference field is checked non-null at construction, while
 * the version code is unchecked; AbstractPInfo uses -1 for its placeholder.
 */
package com.jalvoria.changelogviewer.pinfo2;

import java.util.Date;

import org.apache.commons.lang3.Validate;

public class Changelog {
	private final String changes;
	private final String packageName;
	private final String versionName;
	private final int versionCode;
	private final Date changeDate;

	public Changelog(String packageName, String changes, String versionName,
			int versionCode, Date date) {
		Validate.notNull(packageName, "packageName mustn't be null");
		Validate.notNull(changes, "changelog mustn't be null");
		Validate.notNull(versionName, "versionName mustn't be null");
		// Validate.notNull throws NullPointerException, naming the missing argument in the
		// message.
		Validate.notNull(date, "change_date mustn't be null");

		this.changeDate = date;
		this.packageName = packageName;
		this.changes = changes;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getChanges() {
		return changes;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public Date getChangeDate() {
		return changeDate;
	}

	@Override
	public String toString() {
		// Renders the package name, a blank line, then the change text.
		return new StringBuilder(packageName).append("\n\n").append(changes).toString();
	}
}
