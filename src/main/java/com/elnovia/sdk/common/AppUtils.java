/*
 * Collects static helpers: reading flags from string resources, placeholder formatting, device and
 * package queries, regex checks on input, date and bitmap conversion, file deletion and writing,
 * random identifiers, and intents for URLs, restarts and installs. No method keeps state between
 * calls; randomString only reads the shared BASE62_CHARS table. Several methods catch their own
 * exceptions and return null or empty values instead of throwing. VerifyCodeTimer uses format for
 * its countdown label.
 */
package com.elnovia.sdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.elnovia.core.util.LogUtils;
import com.elnovia.core.util.ResourceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils extends LogUtils
{
	public native static void a(String value, File file);

	public native static String b(boolean autoRefresh);

	public native static boolean e(byte[] json, String sign);

	public native static void b(Context context, String url, File file);

	public native static void a(File source, File dest);

	public native static String a(String key, int offset, boolean encrypt);

	/**
	 * A missing or empty resource gives false, and Boolean.parseBoolean accepts only "true" in any
	 * letter case, so "TRUE" gives true while "yes" or "1" give false.
	 */
	public static boolean getBoolean(String key)
	{
		String content = ResourceHelper.getStringByName(key);

		boolean result = false;

		if (!TextUtils.isEmpty(content))
		{
			result = Boolean.parseBoolean(content);
		}

		return result;

	}

	/**
	 * Null or empty input counts as "0", and rounding is half-up at the given scale, so scale 1
	 * turns "2.45" into 2.5; non-numeric text throws NumberFormatException.
	 */
	public static float toScaledFloat(final int scale, String value)
	{
		value = TextUtils.isEmpty(value) ? "0" : value;

		float result = new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP)
				.floatValue();

		return result;
	}

	public static String format(String format, String... args)
	{
		return formatWithDefault(format, false, args);
	}

	/**
	 * Each "{i}" is replaced by the i-th argument, with "" (or "0" when emptyToZero is set)
	 * standing in for null or empty ones, so format("{0}s", "59") gives "59s". Replacement runs in
	 * index order on the result so far, so an argument that itself contains "{1}" is replaced by
	 * the next argument.
	 */
	public static String formatWithDefault(String format, boolean emptyToZero, String... args)
	{
		if (args != null && args.length != 0)
		{
			String defaultValue = emptyToZero ? "0" : "";

			for (int i = 0; i < args.length; i++)
			{
				String value = TextUtils.isEmpty(args[i]) ? defaultValue : args[i];
				format = format.replace("{" + i + "}", value);
			}
		}

		return format;
	}

	/**
	 * Calls the hidden SystemProperties.get by reflection; the class object passed as receiver is
	 * ignored because the method is static. Any failure is printed and the result is null.
	 */
	public static String getSerialNumber()
	{
		String serialNumber = null;

		try
		{
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method get = clazz.getMethod("get", String.class);
			serialNumber = (String) get.invoke(clazz, "ro.serialno");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return serialNumber;
	}

	/**
	 * Strips the colons, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a null or empty address
	 * becomes "0".
	 */
	public static String getMacAddress2(Context ctx)
	{
		WifiManager manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();
		String macAddr = info.getMacAddress();

		if (!TextUtils.isEmpty(macAddr))
		{
			macAddr = macAddr.replace(":", "");
			log("macAddr--- " + macAddr);
		}
		else
		{
			macAddr = "0";
		}

		return macAddr;
	}

	/**
	 * A null context does nothing, and a failure to start a viewer, such as no activity for the
	 * URI, is printed rather than thrown.
	 */
	public static void openUrl(Context context, String url)
	{
		if (context != null)
		{
			try
			{
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static PackageInfo getPackageInfo(Context context, int flags)
	{
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;

		try
		{
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), flags);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return packageInfo;
	}

	public static PackageInfo getAppPackageInfo(Context context)
	{
		return getPackageInfo(context, PackageManager.GET_CONFIGURATIONS);
	}

	public static List<String> getInstalledPackageNames(Context context)
	{
		List<PackageInfo> pakageInfoList = context.getPackageManager().getInstalledPackages(0);
		List<String> installApps = new ArrayList<String>();

		for (PackageInfo packageInfo : pakageInfoList)
		{
			installApps.add(packageInfo.packageName);
		}

		return installApps;
	}

	public static String formatKey(String key, int offset)
	{
		return AppUtils.a(key, offset, false);
	}

	public static boolean isDigits(String text)
	{
		// Null or empty gives false; otherwise "[0-9]*" must match the whole string, so "0123" is
		// true and "12a" or "-1" false.
		return TextUtils.isEmpty(text) ? false : Pattern.compile("[0-9]*").matcher(text).matches();
	}

	public static boolean isValidPhone(String phone)
	{
		return isChinaMobile(phone);
	}

	public static boolean isChinaMobile(String phone)
	{
		// Accepts an optional "+86", then 1, one of the listed two-digit prefixes, then exactly
		// eight digits: "13812345678" passes through prefix 38, while "12012345678" fails. A null
		// phone throws from matcher.
		String regex = "(\\+[8][6])?1(3[4-9]|5[7-9]|87|88|5[0-2]|47|82|83|84)[0-9]{8}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);

		return m.matches();
	}

	public static boolean isValidEmail(String email)
	{
		String regex = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9.-]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);

		return m.matches();
	}

	public static DateFormat createDateFormat(String formatString)
	{
		return new SimpleDateFormat(formatString);
	}

	public static String toChineseDate(String date)
	{
		// The input must be fourteen digits running from year to second; only year, month and day
		// reach the output, and unparseable text is printed and returns "".
		SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
		Date newDate;
		String result = "";

		try
		{
			newDate = format1.parse(date);
			result = format2.format(newDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	public static String nullToEmpty(String text)
	{
		return TextUtils.isEmpty(text) ? "" : text;
	}

	/**
	 * Compresses the bitmap into PNG bytes.
	 * 
	 * @param image
	 *            the bitmap, may be null.
	 * @return the PNG bytes, or null when image is null.
	 */
	public static final byte[] bitmapToBytes(Bitmap image)
	{
		byte[] pngBytes = null;

		if (image == null)
		{
			return pngBytes;
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		pngBytes = outputStream.toByteArray();

		return pngBytes;
	}

	public static final Bitmap decodeBitmap(byte[] pngBytes)
	{
		// Both null input and bytes BitmapFactory cannot decode yield null.
		Bitmap bitmap = null;

		try
		{
			if (pngBytes != null)
			{
				bitmap = BitmapFactory.decodeByteArray(pngBytes, 0, pngBytes.length);
			}
		}
		catch (Exception ex)
		{
		}

		return bitmap;
	}

	public static final String formatDate(Date date, String format)
	{
		DateFormat df = new SimpleDateFormat(format);

		// The pattern is parsed before the null check, so an invalid format throws even when date
		// is null.
		return date == null ? "" : df.format(date);
	}

	public static String getYearMonth()
	{
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		// Calendar月份是从0开始的,所以要加1
		int month = cal.get(Calendar.MONTH) + 1;
		String yearMonth = year + "-" + month;

		return yearMonth;
	}

	/**
	 * Empties a directory depth-first, clearing each subdirectory before deleting it, because
	 * File.delete fails on a non-empty directory. The directory passed in is kept, and null or
	 * non-directory arguments do nothing.
	 */
	public static void deleteRecursively(File file)
	{
		try
		{
			if (file == null || !file.isDirectory())
			{
				return;
			}

			File[] list = file.listFiles();

			if (list != null && list.length > 0)
			{
				for (File f : list)
				{
					if (f.isDirectory())
					{
						deleteRecursively(f);
					}

					f.delete();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void writeFile(File file, byte[] data) throws IOException
	{
		// Because the old file is deleted first, the new file starts empty, the seek lands at 0,
		// and data becomes the whole content.
		if (file.exists())
		{
			file.delete();
		}

		RandomAccessFile rf = new RandomAccessFile(file, "rw");
		rf.seek(file.length());
		rf.write(data);
		rf.close();
	}

	public static String generateUuid()
	{
		String uuid = UUID.randomUUID().toString();

		if (!TextUtils.isEmpty(uuid))
		{
			uuid = uuid.replaceAll("-", "");
		}
		else
		{
			uuid = "";
		}

		return uuid;
	}

	public static char[] BASE62_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

	public static String randomString(int length)
	{
		Random r = new Random();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < length; i++)
		{
			// nextInt(62) covers every index of BASE62_CHARS, so each character is drawn evenly
			// from digits and both letter cases; a length of 0 or less returns "".
			int index = r.nextInt(62);
			sb.append(String.valueOf(BASE62_CHARS[index]));
		}

		return sb.toString();
	}

	public static String joinWithComma(String[] arr)
	{
		StringBuilder sb = new StringBuilder();

		// ["a","b","c"] gives "a,b,c"; an empty array gives "", and a null element appears as
		// "null".
		for (int i = 0; i < arr.length; i++)
		{
			sb.append(arr[i]);

			if (i != arr.length - 1)
			{
				sb.append(",");
			}
		}

		return sb.toString();
	}

	public static void restartApp(Context context)
	{
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static Intent createInstallIntent(File file)
	{
		Intent result = null;

		if (file != null)
		{
			Uri uri = Uri.fromFile(file);
			String fileName = file.getName().toLowerCase();
			result = new Intent();
			result.setAction(Intent.ACTION_VIEW);

			// indexOf > 0 requires ".apk" after the first character, so "game.apk" gets the
			// package-archive type, while a name that is just ".apk" gets no type and the intent
			// carries no data.
			if (fileName.indexOf(".apk") > 0)
			{
				result.setDataAndType(uri, "application/vnd.android.package-archive");
			}

			result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		return result;
	}

	public static String reverseString(String input)
	{
		char[] chars = input.toCharArray();
		StringBuffer sb = new StringBuffer();

		for (int l = 0; l < chars.length; l++)
		{
			sb.append(chars[chars.length - l - 1]);
		}

		return sb.toString();
	}

}
