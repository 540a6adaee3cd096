package com.jalvoria.changelogviewer.interfaces;

/**
 * A page that lists what matches a search query.
 */
public interface Searchable {
	void setQuery(String query);

	String getQuery();
}
