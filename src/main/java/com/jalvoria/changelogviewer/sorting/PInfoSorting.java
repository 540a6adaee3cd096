package com.jalvoria.changelogviewer.sorting;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.PInfoComparator;

public class PInfoSorting {
	/**
	 * Apps by name: the same comparator as AppSorter.DEFAULT_ORDER.
	 */
	public static final PInfoComparator DEFAULT = AppSorter.DEFAULT_ORDER;
}
