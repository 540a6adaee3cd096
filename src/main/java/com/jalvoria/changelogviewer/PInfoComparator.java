package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.sorting.PInfoSorting;

import java.util.Comparator;
import java.util.Map;

class PInfoComparator implements Comparator {
	private final Map hasIcon;
	
	PInfoComparator(Map hasIcon) {
		this.hasIcon = hasIcon;
	}
	
	@Override
    public int compare(Object lhs, Object rhs) {
		return compareIconFirst((LocalPInfo) lhs, (LocalPInfo) rhs);
	}
	
	public int compareIconFirst (LocalPInfo lhs, LocalPInfo rhs) {
		final Boolean hasIcon1 = (Boolean) hasIcon.get(lhs.getPackageName());
		final Boolean hasIcon2 = (Boolean) hasIcon.get(rhs.getPackageName());

		// apps with an icon first
		final int result = -hasIcon1.compareTo(hasIcon2);
		
		if (result != 0) {
			return result;
		}
		
		return PInfoSorting.DEFAULT.compareInfos(lhs, rhs);
	}
}
