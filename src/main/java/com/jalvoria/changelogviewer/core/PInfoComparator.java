/*
 * Orders AbstractPInfo objects by app name with a default-locale Collator, for sorting lists
 * alphabetically.
 */
package com.jalvoria.changelogviewer.core;

import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Comparator to sort {@link AbstractPInfo} objects by app name.
 *
 */
public class PInfoComparator implements Comparator {
	
	Collator collator = Collator.getInstance();
	
	@Override
	public int compare(Object first, Object second) {
		return compareInfos((AbstractPInfo) first, (AbstractPInfo) second);
	}
	
	public PInfoComparator() {
		// PRIMARY strength compares base letters only, so differences of case and accent, such as
		// "app" and "App", compare as equal.
		this.collator.setStrength(Collator.PRIMARY);
	}

	public int compareInfos(AbstractPInfo obj1, AbstractPInfo obj2) {
		return this.collator.compare(obj1.getAppName(), obj2.getAppName());
	}
	
}
