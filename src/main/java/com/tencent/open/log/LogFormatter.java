/*
 * Maps numeric log levels, each a single bit from 1 to 32, to one-letter labels and offers one
 * shared instance.
 */
package com.tencent.open.log;

public final class LogFormatter {

    native public String a(int level, Thread thread, long timeMillis,
                           String tag, String message, Throwable t);


    public final String levelToLabel(int level) {
        switch (level) {
            case 1:
                return "V";
            case 2:
                return "D";
            case 4:
                return "I";
            case 8:
                return "W";
            case 16:
                return "E";
            case 32:
                return "A";
            default:
                // Any other value, including combined bits such as 3, yields "-".
                return "-";
        }
    }

    public static final LogFormatter INSTANCE = new LogFormatter();

}
