package com.tencent.open.log;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the Tencent log helpers (outside code): the date formats and file helpers that
 * LogFileManager calls.
 */
public class LogUtils {

	public static class DateFormats {
		public static SimpleDateFormat forPattern(String pattern) {
			return new SimpleDateFormat(pattern);
		}
	}

	public static class FileUtils {
		/** Deletes a file, or a folder with everything in it. */
		public static boolean delete(File file) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
			return file.delete();
		}
	}
}
