package com.jalvoria.changelogviewer.interfaces;

/**
 * Shows or hides the loading indicator while lists load or searches run.
 */
public interface LoadingListener {
	void setLoading(boolean loading);
}
