package com.elnovia.core.http;

import android.content.Context;
import android.text.TextUtils;

import java.net.URI;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import com.elnovia.core.telephony.NetworkUtils;

/**
 * Base for requests. Each instance delivers one result: the done flag lets only the first
 * deliverResponse or deliverError call reach onResponse.
 */
public abstract class HttpRequest {

	private HttpUriRequest request;
	private HttpResponse response;
	private byte[] responseBytes;
	private int statusCode;
	private boolean done = false;

	private static final int DEFAULT_RETRIES = 2;
	/**
	 * In milliseconds, so 30000 is 30 seconds.
	 */
	private static final long DEFAULT_TIMEOUT = 30000;

	protected static String TAG = "Request";
	protected static final int STATUS_SUCCESS = 0;
	protected static final int STATUS_FAILURE = -1;
	protected static final int STATUS_TIMEOUT = -2;

	public int getMaxRetries() {
		return DEFAULT_RETRIES;
	}

	public long timeout() {
		return DEFAULT_TIMEOUT;
	}

	public boolean isCacheable() {
		return false;
	}

	public String getEncoding() {
		return null;
	}

	public String getBaseUrl() {
		return null;
	}

	public boolean isSignEnabled() {
		return true;
	}

	public boolean isPost() {
		return true;
	}

	public String signature() {
		return "Header-Signature";
	}

	public String getKeyHeaderName() {
		return "Header-Key";
	}

	protected String signatureHeader = "Signature-RSAUtils";
	protected String secretHeader = "Signature-Secret";
	protected String method = "GET";
	protected String path = "";
	protected String body = "";
	protected Context mContext;
	protected MessageSender executor;

	public String getSignatureHeaderName() {
		return signatureHeader;
	}

	public String getSecretHeaderName() {
		return secretHeader;
	}

	public String getMethod() {
		return method;
	}

	public String getPath() {
		return path;
	}

	protected String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	protected RequestParams params;

	public RequestParams getExtraParams() {
		return extraParams;
	}

	public Map<String, String> getHeaders() {
		return null;
	}

	public String getBody() {
		return body;
	}

	public boolean isMultipart() {
		return false;
	}

	public boolean isSecure() {
		return false;
	}

	protected RequestParams extraParams;

	public HttpRequest(Context context, MessageSender executor) {
		this.mContext = context;
		this.executor = executor;
	}

	public HttpRequest(Context context, MessageSender executor,
			RequestParams params) {
		this.mContext = context;
		this.executor = executor;
		this.params = params;
	}

	private String signatureValue = null;
	private String secret = null;

	/**
	 * Makes sure params exists before signing. If signing is disabled, the signature value and
	 * secret keep whatever they held before.
	 */
	public final void sign(RequestSigner signer) {
		if (params == null)
			params = new RequestParams();

		if (isSignEnabled()) {
			// Any POST request is signed as "POST", whatever getMethod returns.
			String method = isPost() ? "POST" : getMethod();
			signatureValue = signer.a(getPath(), method, params);
			secret = signer.getKey();
		}
	}

	/**
	 * Returns null for a relative URI. A URI with no port gives -1, and HttpHost then uses the
	 * scheme's default port.
	 */
	private final HttpHost getTargetHost(final HttpUriRequest req) {
		final URI requestURI = req.getURI();
		return requestURI.isAbsolute() ? new HttpHost(requestURI.getHost(),
				requestURI.getPort(), requestURI.getScheme()) : null;
	}

	public abstract void onResponse(int statusCode, byte[] bytes,
			Header[] headers);

	protected native HttpUriRequest v();

	/**
	 * Uses the platform default charset and always sets STATUS_SUCCESS (0).
	 */
	private final void setResponseText(String message) {
		this.responseBytes = message.getBytes();
		this.statusCode = STATUS_SUCCESS;
	}

	/**
	 * Repeat calls do nothing. The response is released after delivery.
	 */
	public final void deliverResponse() {
		if (!done) {
			done = true;
			Header[] headers = response == null ? null : response
					.getAllHeaders();
			onResponse(statusCode, responseBytes, headers);
			response = null;
		}
	}

	/**
	 * Delivers status 0 with the message as the body and no headers. An empty or null message is
	 * replaced by a default text.
	 */
	public final void deliverError(String message) {
		if (!done) {
			done = true;
			if (TextUtils.isEmpty(message))
				message = "请求失败，请稍后重试！";
			setResponseText(message);
			onResponse(statusCode, responseBytes, null);
			response = null;
		}
	}

	/**
	 * The executor is checked before connectivity. Either error is delivered on the calling
	 * thread, before any send.
	 */
	public void execute() {
		if (executor == null) {
			deliverError("No HTTP Client");
		} else {
			if (!NetworkUtils.isNetworkConnected(mContext)) {
				deliverError("找不到可用网络，请设置网络后重试！");
			} else {
				executor.send(this);
			}
		}
	}

	/**
	 * The field is cleared before abort, so a repeated cancel does not abort the same request
	 * again.
	 */
	public void cancel() {
		HttpUriRequest localRequest = request;
		this.request = null;

		if (localRequest != null) {
			try {
				localRequest.abort();
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			}
		}

		// Does not set done, so a later deliverResponse or deliverError still runs.
		this.responseBytes = "请求超时！".getBytes();
		this.statusCode = STATUS_SUCCESS;
	}

	public final native void w();
}
