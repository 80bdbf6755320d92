/*
 * Writes verbose-level Android log lines gated by the static DEBUG switch, and fills numbered {i}
 * placeholders in strings. logDebug and log both route through logMessage without forcing, so they
 * print nothing while DEBUG is false.
 */
package com.elnovia.core.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * 是否开启日志
     */
    public static boolean DEBUG = false;
    
    /**
     * 描述：输出调试debug日志
     * 
     * @param tag
     * @param logContent
     */
    public static void logDebug(String tag, String logContent) {
        logMessage(tag, logContent, false);
    }

    /**
     * 描述：输出日志
     * 
     * @param context
     * @param message
     * @param bForce
     */
    public static void logMessage(String context, String message, boolean bForce) {
        if (bForce) {
            // Forced messages print even with DEBUG off; a null message is written as the text
            // (null).
            Log.v(context, (message == null ? "(null)" : message));
        }
        else {
            if (DEBUG) {
                Log.v(context, (message == null ? "(null)" : message));
            }
        }
    }
    
    public static void log(String logString){
    	logMessage("CoreLib", logString, false);
    }
    
    /**
     * 替换格式化过程中的参数
     * 
     * @param format 字符串
     * @param arguments 可变个参数列表 ,"{0}" 对应0号参数
     * @return
     */
    public static String formatArgs(String format, String ... arguments) {
        return formatArgsWithFlag(format, false, arguments);
    }
    
    /**
     * 替换格式化过程中的参数
     * 
     * @param format 字符串
     * @param useZeroReplaceEmpty 空字符串改为输出0
     * @param arguments 可变个参数列表 ,"{0}" 对应0号参数
     * @return
     */
    public static String formatArgsWithFlag(String format, 
            boolean useZeroReplaceEmpty, 
            String ... arguments) {
        if (arguments == null || arguments.length == 0) {
            return format;
        }
        String mark;
        String empty = useZeroReplaceEmpty ? "0" : "";
        // Placeholders are replaced in index order, every occurrence each time, so text inserted
        // for {0} that itself contains {1} is replaced in turn. Example: "{0}/{1}" with "5" and ""
        // and the flag set gives "5/0".
        for (int i = 0; i < arguments.length; i++) {
            mark = "{" + i + "}";
            String replacement = arguments[i];
            if (TextUtils.isEmpty(replacement)) {
                replacement = empty;
            }
            format = format.replace(mark, replacement);
        }
        return format;
    }
}
