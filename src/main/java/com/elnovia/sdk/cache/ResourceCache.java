/*
 * Finds the SDK resource zip in the app files folder, copying it from the assets qbao folder when
 * none is there, and serves PNG bitmaps read from that zip. Constructing an instance registers it
 * as the static instance and runs initRes. getCachedBitmap returns null before that and after
 * release. The static resFileName and resVersion are shared by all callers: setDefaultRes sets
 * them from the chosen zip's name, and release restores the defaults.
 */
package com.elnovia.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elnovia.core.util.FileUtils;
import com.elnovia.core.util.LogUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceCache {

	/** 日志部分. */
	private static final String TAG = "CacheImage";

	/** 文件路径缓存. */
	private File cacheFile;

	/** 资源文件路径. */
	private File resFile;

	/**
	 * Decoded bitmaps keyed by name without the .png suffix; every access locks on this map.
	 */
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	/** 图片缓存. */
	public Map<String, Bitmap> getBitmaps() {
		return bitmaps;
	}

	/** 当前实例. */
	private static ResourceCache instance;

	/** 存储的资源文件名. */
	public static final String RES_NAME = "QbaoPay.Sdk.Res";
	private static final String ZIP_EXT = ".zip";

	public static String resVersion = "00000000";
	/**
	 * Name of the zip that getCachedBitmap opens; with the default version it is
	 * QbaoPay.Sdk.Res_00000000.zip.
	 */
	public static String resFileName = RES_NAME + "_" + resVersion + ZIP_EXT;

	private static final String FILENAME = "game_cache";
	private static final String DOWNLOAD_DIR = "/Download/data/com.elnovia.sdk/";

	public ResourceCache(Context ctx) {
		try {
			// Set before the null check, so a null context still registers an instance but initRes
			// never runs.
			instance = this;
			if (ctx == null)
				return;

			cacheFile = ctx.getFileStreamPath(FILENAME);
			resFile = ctx.getFileStreamPath(RES_NAME);
			initRes(ctx);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 初始化当前的资源. */
	public static void initRes(Context ctx) {
		try {
			File dir = ctx.getFilesDir();

			/** 查找资源文件. */
			File dest = findResFile(ctx, dir);
			// No zip in the files folder: fall back to the bundled asset copy, which also sets the
			// name when an asset matches.
			if (dest == null) {
				copyAssetRes(ctx);
				LogUtils.logMessage(TAG, "default res f null " + resFileName,
						true);
			} else
				setDefaultRes(dest.getName());
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The resource zip in the folder, or null. */
	private static File findResFile(Context ctx, File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// The first match wins, and listFiles gives no fixed order, so with several
				// versions present the pick is not predictable.
				if (isResFile(file, RES_NAME)) {
					return file;
				}
			}
		}
		return null;
	}

	private static boolean isResFile(File file, String prefix) {
		return file.isFile() && file.getName().startsWith(prefix) && file.getName().endsWith(ZIP_EXT);
	}

	/** 设置默认存储的资源名称，并从文件名中取出版本号. */
	public static void setDefaultRes(String name) {
		if (!TextUtils.isEmpty(name)) {
			resFileName = name;
			// The version is the text between the first and second underscore:
			// QbaoPay.Sdk.Res_0102.zip gives 0102. A name with no underscore throws
			// ArrayIndexOutOfBoundsException.
			resVersion = name.replace(ZIP_EXT, "").split("_")[1];
			LogUtils.logMessage(TAG, "default res=" + resFileName, true);
		}
	}

	/** 释放缓存的资源. */
	public static void release() {
		try {
			if (instance != null)
				instance = null;

			resVersion = "00000000";
			resFileName = RES_NAME + "_" + resVersion + ZIP_EXT;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private native static File bb();

	private static boolean isResName(String name) {
		return name.startsWith(RES_NAME) && name.endsWith(ZIP_EXT);
	}

	/** Copies the resource zip from the assets into the files folder, when the assets have one. */
	public static void copyAssetRes(Context ctx) {
		String name = findAssetRes(ctx);
		if (name == null) {
			return;
		}
		try {
			// The copy keeps the asset's name, so the next initRes finds it in the files folder by
			// the same prefix.
			InputStream in = ctx.getAssets().open("qbao/" + name);
			OutputStream out = new FileOutputStream(ctx.getFileStreamPath(name));
			try {
				FileUtils.copyStream(in, out);
			} finally {
				in.close();
				out.close();
			}
			setDefaultRes(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static native void af(String key);

	/** 查找assets下的资源压缩包. */
	public static String findAssetRes(Context ctx) {
		try {
			String[] names = ctx.getAssets().list("qbao");
			// An empty or missing qbao folder and a folder with no matching name both give null.
			if (names != null && names.length != 0) {
				for (String name : names) {
					if (isResName(name)) {
						return name;
					}
				}
				return null;
			}
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static native FileDescriptor ba();

	/** 读取图片资源: name.png from the resource zip, kept once read; null without it. */
	public static Bitmap getCachedBitmap(Context ctx, String name) {
		ResourceCache cache = instance;
		if (cache == null || ctx == null) {
			return null;
		}
		// Only the lookup is locked and decoding runs outside it, so two threads missing the same
		// name may both decode it; the later put wins.
		synchronized (cache.getBitmaps()) {
			Bitmap bitmap = cache.getBitmaps().get(name);
			if (bitmap != null) {
				return bitmap;
			}
		}
		File zip = ctx.getFileStreamPath(resFileName);
		if (!zip.isFile()) {
			return null;
		}
		try {
			ZipFile zipFile = new ZipFile(zip);
			try {
				ZipEntry entry = zipFile.getEntry(name + ".png");
				// A missing entry or an undecodable image gives null and caches nothing, so the
				// next call tries the zip again.
				Bitmap bitmap = entry == null ? null : BitmapFactory.decodeStream(zipFile.getInputStream(entry));
				if (bitmap != null) {
					cache.putBitmap(bitmap, name);
				}
				return bitmap;
			} finally {
				zipFile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void putBitmap(Bitmap bitmap, String name) {
		synchronized (bitmaps) {
			bitmaps.put(name, bitmap);
		}
	}
}
