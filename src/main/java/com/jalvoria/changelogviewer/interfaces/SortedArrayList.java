package com.jalvoria.changelogviewer.interfaces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * A list kept in its comparator's order as long as items go in through addSorted.
 */
public class SortedArrayList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private final Comparator<? super T> comparator;

	public SortedArrayList(Comparator<? super T> comparator) {
		this.comparator = comparator;
	}

	public SortedArrayList(Collection<? extends T> items, Comparator<? super T> comparator) {
		super(items);
		this.comparator = comparator;
		Collections.sort(this, comparator);
	}

	/**
	 * Inserts after every item that compares equal, so equal items keep the order they came in.
	 */
	public void addSorted(T item) {
		int low = 0;
		int high = size();
		while (low < high) {
			int middle = (low + high) >>> 1;
			if (comparator.compare(get(middle), item) <= 0) {
				low = middle + 1;
			} else {
				high = middle;
			}
		}
		add(low, item);
	}
}
