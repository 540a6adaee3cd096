package com.jalvoria.changelogviewer.cache;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class ExpiringCache extends FileBackedCache {
	private final int maxEntries;
	private final int maxAgeDays;
	
	public ExpiringCache (String fileName, File dir) {
		this (fileName, dir, 20, 7);
	}
	
	public ExpiringCache (String fileName, File dir, int maxEntries, int maxAgeDays) {
		super(fileName, dir);
		
		this.maxEntries = maxEntries;
		this.maxAgeDays = maxAgeDays;
	}
	
	public synchronized void putExpiring(Object key, Date date) {
		Map entries = getMutableMap();
		boolean containsKey = entries.containsKey(key);
		
		// is expired?
		long diffMillis = System.currentTimeMillis() - date.getTime();
		long millisOneDay = 24L * 60L * 60L * 1000L;
		boolean withinMaxAge = diffMillis / millisOneDay <= maxAgeDays;
		
		boolean alteredEntries = false;
		boolean autoSave = isAutoSave();
		setAutoSave(false);
		
		Map.Entry oldest = null;
		
		// find the oldest entry and remove expired entries
		for (Iterator it = entries.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry e = (Map.Entry) it.next();
			Date current = (Date) e.getValue();
			
			if (oldest == null || current.before((Date) oldest.getValue())) {
				oldest = e;
			}
			
			long entryAgeMillis = System.currentTimeMillis() - current.getTime();
			
			if (entryAgeMillis / millisOneDay > maxAgeDays) {
				it.remove();
				alteredEntries = true;
			}
		}
		
		// if not expired and max entries are set and reached
		if (!containsKey && withinMaxAge && !alteredEntries && entries.size() >= maxEntries && oldest != null) {
			entries.remove(oldest.getKey());
		}
		
		if (withinMaxAge) {
			super.put(key, date);
		}
		
		if (autoSave) {
			save();
			setAutoSave(true);
		}
	}	
	
	@Override
	public void put(Object key, Object value) {
		putExpiring(key, (Date) value);
	}
}
