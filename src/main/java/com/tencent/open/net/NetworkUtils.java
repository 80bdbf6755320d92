package com.tencent.open.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtils {
	protected static final String TAG = NetworkUtils.class.getName();
	
	protected static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Get the current active network. If there is no active network, return MOBILE by default.
     * @return the type name of current active network.
     */
    public static String getActiveNetworkType(Context context) {
        String activeNetwork = "MOBILE";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null. In that case the MOBILE default is returned instead of
        // failing.
        if (cm == null) {
            return activeNetwork;
        }
        NetworkInfo nw = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which keeps the MOBILE default.
        if (nw != null) {
            activeNetwork = nw.getTypeName();
        }
        return activeNetwork;
    }

	native public static int d(Context context);

    native public static String a(Context context);

    native public static String b(Context context);

    native public static String c(Context context);

}
