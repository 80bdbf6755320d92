/*
 * Builds one form-encoded log record from a pay point, a pay id, a bean, a result and the channel
 * that ConnectNetMessage reports, and POSTs it to LOG_URL on AsyncTask's background thread. Any
 * exception is written through EvmeNexUtils.Debug_e and makes the task return false. A true result
 * means only that the server answered 200, and there is no retry.
 */
package com.EvmeNex.Log;

import android.content.Context;
import android.os.AsyncTask;

import com.EvmeNex.Pay.PayBean;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one log record (pay point, pay id, bean, result, channel) to the log server in the
 * background. A record that can't be sent is dropped.
 */
public class ConnectNetTask extends AsyncTask<String, Void, Boolean> {

	public static final String LOG_URL = "http://log.evmenex.example/paylog";

	private final Context context;
	private final int payPoint;
	private final String payID;
	private final PayBean payBean;
	private final String payResult;

	public ConnectNetTask(Context context, int payPoint, String payID, PayBean payBean, String payResult) {
		this.context = context;
		this.payPoint = payPoint;
		this.payID = payID;
		this.payBean = payBean;
		this.payResult = payResult;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// Each text value goes through encode, so a null field becomes an empty value and
			// reserved characters are escaped; payPoint is an int and is not escaped. The bean is
			// sent as its toString, payID:payName:price, with the colons escaped.
			String record = "payPoint=" + payPoint + "&payID=" + encode(payID) + "&bean=" + encode(payBean)
					+ "&result=" + encode(payResult) + "&channel="
					+ encode(ConnectNetMessage.getInstance(context).getChannel());
			// Both timeouts are 10 seconds, so a stalled server ends the task with false instead
			// of holding the background thread indefinitely.
			HttpURLConnection connection = (HttpURLConnection) new URL(LOG_URL).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(record.getBytes("UTF-8"));
			out.close();
			// Reading the response code completes the request. Any status other than HTTP 200
			// gives false, just as an exception does.
			int status = connection.getResponseCode();
			connection.disconnect();
			return status == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			EvmeNexUtils.Debug_e("ConnectNetTask", "log not sent: " + e);
			return false;
		}
	}

	private static String encode(Object value) throws Exception {
		return value == null ? "" : URLEncoder.encode(value.toString(), "UTF-8");
	}
}
