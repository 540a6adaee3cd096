package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.util.Comparator;

/**
 * Raw comparator: both arguments must be ObservedPInfo, or the cast throws ClassCastException.
 */
class ChangelogDateComparator implements Comparator {
	@Override
	public int compare(Object object, Object another) {
		return compareChangelogDates((ObservedPInfo) object,
				(ObservedPInfo) another);
	}

	/**
	 * Compare two app infos on the basis of their change date. Infos without
	 * a changelog come first.
	 */
	public int compareChangelogDates(ObservedPInfo lhs, ObservedPInfo rhs) {
		Changelog lcl = lhs.getChangelog();
		Changelog rcl = rhs.getChangelog();

		if (lcl == null) {
			// Two missing changelogs compare equal, so ordering among them is left to the sort.
			return rcl == null ? 0 : -1;
		} else if (rcl == null) {
			return 1;
		} else {
			// Newest first.
			return -lcl.getChangeDate().compareTo(rcl.getChangeDate());
		}
	}
}
