package com.jalvoria.changelogviewer.cache;

import org.apache.commons.lang3.Validate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileBackedCache {
	/**
	 * The only classes a cache file may load: the map and the values the app's caches keep. Number
	 * is read together with Integer, and byte[] holds an icon's PNG.
	 */
	private static final Set<String> cachedTypes = new HashSet<String>(Arrays.asList(
			"java.util.HashMap", "java.lang.String", "java.lang.Number", "java.lang.Integer",
			"java.lang.Boolean", "java.util.Date", "[B",
			"com.jalvoria.changelogviewer.pinfo2.AbstractPInfo",
			"com.jalvoria.changelogviewer.pinfo2.AbstractPInfo$BitmapDataObject",
			"com.jalvoria.changelogviewer.pinfo2.ObservedPInfo",
			"com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation"));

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
	
	/**
	 * Writes a temporary file that replaces the cache file only once it is complete, so a failed
	 * save keeps the file saved before. Returns false when the save failed.
	 */
	public synchronized boolean save() {
		if (entries == null) {
			return false;
		}
		
		File cacheFile = getFile();
		File tempFile = new File(directory, fileName + ".tmp");
		
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(tempFile);
			oos = new ObjectOutputStream(fos);
			
			// a copy of the map is written
			Method cloneMethod = entries.getClass().getDeclaredMethod("clone");

			cloneMethod.setAccessible (true);
			
			oos.writeObject(cloneMethod.invoke(entries));
			oos.close();
			return tempFile.renameTo(cacheFile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			tempFile.delete();
		}
		return false;
	}
	
	public synchronized boolean load() {
		File cacheFile = getFile();

		if (!cacheFile.exists()) {
			return false;
		}
		
		Object map;
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream(cacheFile);
			ObjectInputStream ois = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!cachedTypes.contains(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected type in cache file");
					}
					return super.resolveClass(desc);
				}
			};
			
			map = ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
			
			cacheFile.delete();
			
			return false;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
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
