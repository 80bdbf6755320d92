/*
 * Keeps string settings in an in-memory map that mirrors a Java properties file. The file is the
 * app's private file when the object is built with a context, and a text file on external storage
 * otherwise. Access goes through one read-write lock. beginRead takes the read lock and returns a
 * Reader whose complete releases it. beginEdit takes the write lock and returns an Editor whose
 * commit writes the whole map to disk and then releases it. A Reader left open blocks every
 * editor, and an Editor left open blocks everyone.
 */
package com.elnovia.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DistributedPrefs {
	private final static String TAG = "DistributedPrefs";
	public final static String FILENAME = "sdk_prefs";
	public final static String TEXT_FILENAME=FILENAME+".txt";

	public class Reader{
		public String getString(String k,String defaultV){
			// A key stored with a null value and an absent key both fall back to defaultV.
			String ret=data.get(k);
			LogUtils.logDebug(TAG, "k|v=" + k + "|" + ret);
			if( ret==null )
				return defaultV;
			return ret;
		}
		public void complete(){
			lock.readLock().unlock();
		}
	}
	public class Editor{
		public void putString(String k,String v){
			LogUtils.logDebug(TAG, "putString.k|v=" + k + "|" + v);
			data.put(k, v);
		}
		public void remove(String k){
			LogUtils.logDebug(TAG, "remove.k=" + k);
			data.remove(k);
		}
		public void commit(){
			// The save runs before the unlock, so no other editor can change the map while it is
			// being written out.
			save();
			lock.writeLock().unlock();
		}
	}
	private Context mContext;
	private HashMap<String,String> data;
	private ReentrantReadWriteLock lock;

	/** Loads the internal file. */
	public void load() {
		// Merges rather than replaces, so keys already in the map that are absent from the file
		// are kept.
		data.putAll(readProperties(mContext.getFileStreamPath(FILENAME)));
	}

	/** Writes the internal file, or without a context the file on external storage when mounted. */
	public void save() {
		if (mContext == null && !isExternalStorageMounted())
			return;
		Properties properties = new Properties();
		properties.putAll(data);
		try {
			OutputStream out = new FileOutputStream(mContext != null ? mContext.getFileStreamPath(FILENAME) : externalFile());
			try {
				properties.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A write failure is only printed; the in-memory map keeps the edits, and commit still
			// releases the lock.
			e.printStackTrace();
		}
	}

	/** Loads the file on external storage when it is mounted. */
	public void loadExternal() {
		if (isExternalStorageMounted())
			data.putAll(readProperties(externalFile()));
	}

	private static File externalFile() {
		return new File(Environment.getExternalStorageDirectory(), TEXT_FILENAME);
	}

	public static final boolean isExternalStorageMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public DistributedPrefs(Context context){
		mContext=context;
		data=new HashMap<String, String>();
		lock=new ReentrantReadWriteLock();
		load();
	}

	public DistributedPrefs(){
		data=new HashMap<String, String>();
		lock=new ReentrantReadWriteLock();
		loadExternal();
	}

	public Reader beginRead(){
		lock.readLock().lock();
		return new DistributedPrefs.Reader();
	}

	public Editor beginEdit(){
		lock.writeLock().lock();
		return new DistributedPrefs.Editor();
	}

	/** The key/value pairs of a file, none when it is missing or unreadable. */
	private static HashMap<String, String> readProperties(File f) {
		HashMap<String, String> values = new HashMap<String, String>();
		// A missing path or a directory yields an empty map; on an IOException the trace is
		// printed and any entries already parsed are still copied.
		if (f.isFile()) {
			Properties properties = new Properties();
			try {
				InputStream in = new FileInputStream(f);
				try {
					properties.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			for (String name : properties.stringPropertyNames())
				values.put(name, properties.getProperty(name));
		}
		return values;
	}
}
