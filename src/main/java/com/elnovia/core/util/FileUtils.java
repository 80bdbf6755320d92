package com.elnovia.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * 文件工具类.
 * 
 */
public class FileUtils {

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static native boolean a(Context context, String filename,
			File outFile);

	/** The bytes of a file in the app's files folder, or null. */
	public static byte[] readFile(Context context, String filename) {
		File file = context.getFileStreamPath(filename);
		try {
			return file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	

	/**
	 * Returns the bytes from readFile(context, filename) as a string, or null.
	 */
	public static String readFileAsString(Context context, String filename) {
		byte[] contents = readFile(context, filename);
		return contents == null ? null : new String(contents);
	}

	public static native byte[] a(File file);
	
	/**
	 * 写入文件
	 * 
	 * @throws IOException
	 */
	public static void writeBytes(File file, byte[] data) throws IOException {
		if (file.exists())
			file.delete();
		RandomAccessFile f = new RandomAccessFile(file, "rw");
		try {
			f.seek(file.length());
			f.write(data);
		} finally {
			f.close();
		}
	}
	public static native void a(String content, File file);
	/**
	 * Copy a file.
	 */
	public static native void copyFile(File in, File out);
	
	/**
	 * Copy data from an input stream to an output stream.
	 */
	public static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * Recursively delete everything in dir.
	 */
	public static void deleteRecursively(File dir) {
		try {
			if (dir != null && dir.isDirectory()) {
				File[] files = dir.listFiles();
				if (files != null && files.length > 0) {
					for (File file : files) {
						if (file.isDirectory()) {
							deleteRecursively(file);
						}
						file.delete();
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static native boolean e(byte[] data, String path);
	
	/**
	 * The text of a file on external storage, trimmed, or null when there is none.
	 */
	public static final String readTextFile(String path) {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.isFile()) {
			return null;
		}
		try {
			return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").trim();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static native void r(String path);
	
	public static final native Object t(String path);
	
	public static native boolean a(Object context, String path);
}
