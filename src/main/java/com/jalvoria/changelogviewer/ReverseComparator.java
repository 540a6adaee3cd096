/*
 * Orders installed packages by last update time, newest first, by negating the natural comparison
 * of their getLastUpdate values.
 */
package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Comparator;

class ReverseComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
	return compareReversed((LocalPInfo) a, (LocalPInfo) b);
    }

    public int compareReversed(LocalPInfo a, LocalPInfo b) {
	return -a.getLastUpdate().compareTo(b.getLastUpdate());
    }
}
