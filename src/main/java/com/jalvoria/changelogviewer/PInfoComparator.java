package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.sorting.PInfoSorting;

import java.util.Comparator;
import java.util.Map;

class PInfoComparator implements Comparator {
	private final Map flags;
	
	PInfoComparator(Map flags) {
		this.flags = flags;
	}
	
	@Override
    public int compare(Object lhs, Object rhs) {
		return compareFlagged2((LocalPInfo) lhs, (LocalPInfo) rhs);
	}
	
	public int compareFlagged2 (LocalPInfo lhs, LocalPInfo rhs) {
		final Boolean selected1 = (Boolean) flags.get(lhs.getPackageName());
		final Boolean selected2 = (Boolean) flags.get(rhs.getPackageName());

		// flagged entries first
		final int result = -selected1.compareTo(selected2);
		
		if (result != 0) {
			return result;
		}
		
		return PInfoSorting.DEFAULT.compareInfos(lhs, rhs);
	}
}
