package com.jalvoria.changelogviewer.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonCache extends FileBackedCache {
	private final Class valueType;
	
	public GsonCache (String fileName, Context context, File dir, Class valueType) {
		super (fileName, dir);
		
		this.valueType = valueType;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		Gson gson = new Gson();
		
		for (Iterator it = getEntries().entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();

			try {
				obj.put((String) entry.getKey(), gson.toJson(entry.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}
	
	public void fromJson(JSONObject json) {
		boolean autosave = isAutoSave();
		setAutoSave(false);
		
		Gson gson = new Gson();
		
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			String key = it.next();
			
			try {
				Object value = gson.fromJson((String) json.get(key), valueType);
				
				put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
		}
		
		save();
		setAutoSave(autosave);
	}
	
}
