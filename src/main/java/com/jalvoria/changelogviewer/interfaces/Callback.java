package com.jalvoria.changelogviewer.interfaces;

/**
 * Receives one result: a finished request, an event or null when there is nothing to pass.
 */
public interface Callback<T> {
	void onResult(T result);
}
