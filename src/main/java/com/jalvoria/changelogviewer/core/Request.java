package com.jalvoria.changelogviewer.core;

/**
 * Data holder for requests
 *
 */
public abstract class Request {
	
	/**
	 * key/name used to identify and remove queued requests
	 */
	private final String key;
	/**
	 * When false, enqueue skips this request if an equal one is already waiting. When true, it is
	 * always added.
	 */
	private final boolean keepDuplicates;
	
	/**
	 * Subclass equals decides which requests enqueue treats as duplicates.
	 */
	public Request(String key, boolean keepDuplicates) {
		org.apache.commons.lang3.Validate.notNull(key);
		this.key = key;
		this.keepDuplicates = keepDuplicates;
	}
	
	public String getKey() {
		return key;
	}
	
	public boolean isKeepDuplicates() {
		return keepDuplicates;
	}

}
