package com.jalvoria.changelogviewer.interfaces;

/**
 * Carries a second result out of a method, e.g. the entry HistoryManager.findStoredType found.
 */
public class ResultHolder {
	public Object entry;
}
