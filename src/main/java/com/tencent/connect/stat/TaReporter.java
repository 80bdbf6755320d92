/*
 * Sends session and event statistics to a reporting library that is reached only through
 * reflection, using the cached static Class and Method handles. Each report first checks the
 * initialized flag, then applies the on/off switch read from the app's OpenConfig, then invokes
 * the matching reflected method. Exceptions thrown by the reflective calls are caught and printed
 * instead of reaching the caller.
 */
package com.tencent.connect.stat;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.OpenConfig;

import java.lang.reflect.Method;

public class TaReporter {
    /**
     * Class objects are passed as the receiver to Method.invoke, which ignores the receiver when
     * the target method is static.
     */
    private static Class<?> statClass = null;
    private static Class<?> reporterClass = null;
    private static Method sessionMethod = null;
    private static Method eventMethod = null;
    private static Method flushMethod = null;
    private static Method enableMethod = null;
    /**
     * Both report methods check this first; while it is false they return before touching any
     * reflected handle.
     */
    private static boolean initialized = false;

    native public static void c(Context context, QQToken token);

    public static boolean isTaEnabled(Context context, QQToken token) {
        // The switch is read per app id, so each token's app has its own "Common_ta_enable"
        // setting.
        OpenConfig config = OpenConfig.getInstance(context, token.getAppId());
        return config.getBoolean("Common_ta_enable");
    }

    public static void applyTaSetting(Context context, QQToken token) {
        try {
            // The switch is applied again on every report, so a config change takes effect on the
            // next call.
            if (isTaEnabled(context, token)) {
                enableMethod.invoke(statClass, true);
            } else {
                enableMethod.invoke(statClass, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以用户的openid上报会话统计；未初始化时不上报，openid为空时只应用统计开关。
     */
    public static void reportSession(Context context, QQToken token) {
        if (!initialized)
            return;
        applyTaSetting(context, token);
        if (token.getOpenId() == null) {
            return;
        }
        try {
            sessionMethod.invoke(reporterClass, context, token.getOpenId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报指定事件，key标识事件，value为事件的参数；未初始化时不上报。
     */
    public static void reportEvent(Context context, QQToken token,
                                   String key, String... value) {
        if (!initialized)
            return;
        applyTaSetting(context, token);
        try {
            // The String[] from the varargs is passed as one argument to invoke, so the target
            // receives it as a single array parameter.
            eventMethod.invoke(reporterClass, context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
