/*
 * Sends JsonRequest calls to the server and records each outcome in heard, either as ok plus the
 * response's data field or as a status code plus a message. SdkInitializer.initialize must run
 * first with a main-looper handler, so the callbacks arrive when Screen pumps that looper. The
 * tests map each kind of failure to its code: the server's own code, 404 for a missing file, -1
 * for a body that is not JSON, and 0 without a network. The last test checks RequestParams query
 * encoding.
 */
package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.EvmeNex.host.Screen;
import com.elnovia.core.http.RequestParams;
import com.elnovia.core.util.ErrorMessages;
import com.elnovia.sdk.main.SdkInitializer;
import com.elnovia.sdk.net.JsonRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

public class RequestTest extends SdkTestBase {

	/**
	 * Filled by the callbacks and cleared between sends within a test.
	 */
	private final List<String> heard = new ArrayList<>();

	private void send(String address, String appCode) {
		RequestParams params = new RequestParams();
		if (appCode != null)
			params.put("appCode", appCode);
		new JsonRequest(params) {
			@Override
			public String getBody() {
				// The address passed to send is what getBody returns, and the server's answer
				// depends on it.
				return address;
			}

			@Override
			public void onSuccess(Object data) {
				heard.add("ok " + ((JSONObject) data).opt("data"));
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				heard.add(statusCode + " " + errMsg);
			}
		}.execute();
		// Waits up to ten seconds, so heard.get(0) throws if nothing arrived.
		Screen.waitUntil(() -> !heard.isEmpty());
	}

	private void initRequests() {
		SdkInitializer.initialize(activity.getApplicationContext(), false, new Handler(Looper.getMainLooper()));
	}

	@Test
	public void aRequestGetsTheServersDataBack() {
		initRequests();
		send("https://sdk.vendor.example/sdklogin/v10/getAuthCode", "app1");
		assertTrue(heard.get(0).startsWith("ok {\"authCode\":"));
	}

	@Test
	public void anotherResponseCodeFailsWithTheServersCodeAndMessage() {
		initRequests();
		send("https://sdk.vendor.example/sdklogin/v10/getAuthCode", null);
		// Without appCode the server answers with code 1002 and its message, and both are passed
		// through unchanged.
		assertEquals("1002 appCode不能为空", heard.get(0));
	}

	@Test
	public void aBodyThatIsNotJsonOrABadStatusFails() {
		initRequests();
		send("https://user.gamepay.example/api/v11/uc/verify/img/none.png", null);
		assertEquals("404 " + ErrorMessages.REQUEST_FAILED_MSG, heard.get(0));
		heard.clear();
		send("https://user.gamepay.example/api/v11/uc/verify/getImgCode4Msg", null);
		// Drops the three-character ok prefix, leaving the image address that came back as data.
		String imageUrl = heard.get(0).substring(3);
		heard.clear();
		send(imageUrl, null);
		// The image is fetched, but its body is not JSON, so the request fails with -1.
		assertEquals("-1 " + ErrorMessages.REQUEST_FAILED_MSG, heard.get(0));
	}

	@Test
	public void withoutNetworkARequestFailsAtOnce() {
		initRequests();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the request fails before sending, with code 0.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		send("https://sdk.vendor.example/sdklogin/v10/getAuthCode", "app1");
		assertEquals("0 " + ErrorMessages.NETWORK_UNAVAILABLE_MSG, heard.get(0));
	}

	@Test
	public void queryStringsAreEncodedAndNestedMapsNamed() {
		Map<String, Object> inner = new LinkedHashMap<>();
		inner.put("b", "x y");
		Map<String, Object> source = new LinkedHashMap<>();
		source.put("z", "中&=");
		source.put("a", inner);
		RequestParams params = new RequestParams(source);
		// Insertion order is kept, the nested key becomes a[b] escaped as a%5Bb%5D, the space
		// becomes +, and each UTF-8 byte of the first value is percent-escaped.
		assertEquals("z=%E4%B8%AD%26%3D&a%5Bb%5D=x+y", params.toQueryString());
		// Sorted by key, a[b] comes before z.
		assertEquals("a%5Bb%5D=x+y&z=%E4%B8%AD%26%3D", params.toSortedQueryString());
		// Nested maps are flattened into bracketed keys when the params are built.
		assertTrue(params.containsKey("a[b]"));
	}
}
