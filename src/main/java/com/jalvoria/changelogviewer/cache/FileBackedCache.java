package com.jalvoria.changelogviewer.cache;

import org.apache.commons.lang3.Validate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FileBackedCache {
	private Map entries;
	private final File directory;
	private final String fileName;
	private boolean autoSave = false;
	
	public FileBackedCache (String fileName, File directory) {
		Validate.notNull(fileName, "fileName mustn't be null.");
		Validate.notNull(directory, "fileName mustn't be null.");
		
		this.fileName = fileName;
		this.directory = directory;
		
		if (!load()) {
			entries = new HashMap();
		}
	}
	
	public synchronized Object get (Object key) {
		return entries.get(key);
	}
	
	public synchronized void put (Object key, Object value) {
		entries.put(key, value);
		
		if (autoSave) {
			save();
		}
	}
	
	public synchronized Object remove (Object key) {
		Object value = entries.remove(key);
		
		if (autoSave) {
			save();
		}
		
		return value;
	}
	
	public Map getEntries () {
		return Collections.unmodifiableMap(entries);
	}
	
	protected Map getMutableMap () {
		return entries;
	}
	
	public synchronized void save() {
		if (entries == null) {
			return;
		}
		
		File cacheFile = getFile();
		
		if (cacheFile.exists()) {
			cacheFile.delete();
		}
		
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(cacheFile);
			oos = new ObjectOutputStream(fos);
			
			// a copy of the map is written
			Method cloneMethod = entries.getClass().getDeclaredMethod("clone");

			cloneMethod.setAccessible (true);
			
			oos.writeObject((Object) cloneMethod.invoke(entries));
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public synchronized boolean load() {
		File cacheFile = getFile();

		if (!cacheFile.exists()) {
			return false;
		}
		
		Object map;
		
		try {
			FileInputStream fis = new FileInputStream(cacheFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			map = ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
			
			cacheFile.delete();
			
			return false;
		}
		
		try {
			entries = (Map) map;
		} catch (ClassCastException e) {
			e.printStackTrace();
			
			return false;
		}
		
		return true;
	}
	
	private File getFile () {
		return new File(directory, fileName);
	}

	public boolean isAutoSave() {
		return autoSave;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}
	
	public synchronized void clear() {
		entries.clear();
		
		if (autoSave) {
			save();
		}
	}
}
