/*
 * Stores strings and Java-serialized objects in the private SharedPreferences file named config,
 * through one editor created in the constructor. Objects are written with ObjectOutputStream,
 * turned into a string and URL-encoded; reading reverses those steps.
 */
package com.nortator.smartapartment.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsStore {
	public static PrefsStore instance;
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	/**
	 * Lazy singleton without locking; the first context passed is the one that is kept.
	 */
	public static PrefsStore getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsStore(context);
		}
		return instance;
	}
	public PrefsStore(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	public void putAll(HashMap<String,String> map){
		for(Map.Entry<String, String> entry:map.entrySet()){
			String value = entry.getValue().toString();
			editor.putString(entry.getKey().toString(), value);
		}
		// All entries are written together in one synchronous commit after the loop.
		editor.commit();
	}
	public String getString(String key){
		return prefs.getString(key, "");
	}
	public void putObject(String key,Object object){
		editor.putString(key, serialize(object));	
		editor.commit();
	}
	public Object getObject(String key){
		return  deserialize(prefs.getString(key, ""));
	}
	private String serialize(Object object) {
		java.io.ByteArrayOutputStream baos = null;
		java.io.ObjectOutputStream oos = null;
		String serStr = null;
		try {
			baos = new java.io.ByteArrayOutputStream();
			oos = new java.io.ObjectOutputStream(baos);
			oos.writeObject(object);
			// ISO-8859-1 maps each byte to one char, so decoding with the same charset gives back
			// the exact bytes; URL encoding then turns the string into plain ASCII.
			serStr = baos.toString("ISO-8859-1");
			serStr=java.net.URLEncoder.encode(serStr, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (baos != null) {
					baos.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return serStr;
	}
	/**
	 * Undoes serialize by URL-decoding, getting the bytes back via ISO-8859-1 and calling
	 * readObject; any failure is logged and null is returned.
	 */
	private Object deserialize(String serialized) {
		String redStr;
		java.io.ByteArrayInputStream bais = null;
		java.io.ObjectInputStream ois = null;
		Object object = null;
		try {
			redStr = java.net.URLDecoder.decode(serialized, "UTF-8");
			bais = new java.io.ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
			ois = new java.io.ObjectInputStream(bais);
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
				if (bais != null) {
					bais.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return object;
	}	
}
