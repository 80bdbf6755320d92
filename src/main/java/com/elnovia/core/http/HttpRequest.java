/*
 * Base class for an HTTP call that runs in two stages. execute checks the executor and the network
 * and hands the request to the MessageSender; performRequest builds the Apache request, sends it
 * and posts the outcome back through the executor. A ResponseBytesHandler writes the status, bytes
 * and response into package-private fields, and deliverResponse passes them to the subclass's
 * onResponse. Timeouts and failures become a message with status 0 instead, and the done flag lets
 * only the first delivery reach onResponse. Subclasses shape the call by overriding getters such
 * as getMethod, getBody, getHeaders, timeout and getMaxRetries.
 */
package com.elnovia.core.http;

import android.content.Context;
import android.text.TextUtils;

import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClients;

import com.elnovia.core.telephony.NetworkUtils;
import com.elnovia.core.util.ErrorMessages;

public abstract class HttpRequest {

	private HttpUriRequest request;
	/**
	 * Written by ResponseBytesHandler while the request is sent and read when the outcome is
	 * delivered, so these fields stay package-private.
	 */
	HttpResponse response;
	byte[] responseBytes;
	int statusCode;
	/**
	 * Set by the first deliverResponse or deliverError. Later calls do nothing, so onResponse runs
	 * at most once per request.
	 */
	private boolean done = false;

	private static final int DEFAULT_RETRIES = 2;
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

	/**
	 * Filled by sign when signing is enabled, and null otherwise.
	 */
	private String signatureValue = null;
	private String secret = null;

	/**
	 * Creates an empty RequestParams when none were given, so the signer never gets null. The
	 * method passed to the signer is POST while isPost returns true, and getMethod's value
	 * otherwise.
	 */
	public final void sign(RequestSigner signer) {
		if (params == null)
			params = new RequestParams();

		if (isSignEnabled()) {
			String method = isPost() ? "POST" : getMethod();
			signatureValue = signer.a(getPath(), method, params);
			secret = signer.getKey();
		}
	}

	/**
	 * An absolute URI yields its host, port (-1 when the URI has none) and scheme; a relative one
	 * gives null.
	 */
	private final HttpHost getTargetHost(final HttpUriRequest req) {
		final URI requestURI = req.getURI();
		return requestURI.isAbsolute() ? new HttpHost(requestURI.getHost(),
				requestURI.getPort(), requestURI.getScheme()) : null;
	}

	public abstract void onResponse(int statusCode, byte[] bytes,
			Header[] headers);

	/**
	 * The URL is what getBody returns; the parameters go in the query string of a GET and in the
	 * form body of any other method.
	 */
	protected HttpUriRequest createHttpRequest() {
		List<NameValuePair> pairs = params == null ? new ArrayList<NameValuePair>() : params.getPairs();
		HttpRequestBase req;
		if ("GET".equalsIgnoreCase(getMethod())) {
			String query = params == null ? "" : params.toQueryString();
			String url = getBody();
			req = new HttpGet(TextUtils.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query);
		} else {
			HttpPost post = new HttpPost(getBody());
			// The form body is always encoded as UTF-8, whatever getEncoding returns.
			post.setEntity(new UrlEncodedFormEntity(pairs, Consts.UTF_8));
			req = post;
		}
		Map<String, String> headers = getHeaders();
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				req.addHeader(header.getKey(), header.getValue());
			}
		}
		return req;
	}

	private final void setResponseText(String message) {
		this.responseBytes = message.getBytes();
		// Status 0 falls outside 200..299, so a BytesRequest logs the message through reportError
		// instead of treating it as content.
		this.statusCode = STATUS_SUCCESS;
	}

	public final void deliverResponse() {
		if (!done) {
			done = true;
			// Headers are null when no response was stored, for example after a timeout.
			Header[] headers = response == null ? null : response
					.getAllHeaders();
			onResponse(statusCode, responseBytes, headers);
			// Drops the reference to the response once its headers have been handed over.
			response = null;
		}
	}

	public final void deliverError(String message) {
		if (!done) {
			done = true;
			// A null or empty message is replaced by the generic failure text.
			if (TextUtils.isEmpty(message))
				message = "请求失败，请稍后重试！";
			setResponseText(message);
			onResponse(statusCode, responseBytes, null);
			response = null;
		}
	}

	public void execute() {
		if (executor == null) {
			deliverError("No HTTP Client");
		} else {
			// Without a connection, the error is delivered at once on the calling thread and
			// nothing is sent.
			if (!NetworkUtils.isNetworkConnected(mContext)) {
				deliverError("找不到可用网络，请设置网络后重试！");
			} else {
				executor.send(this);
			}
		}
	}

	public void cancel() {
		// Reading and clearing the field first means a second cancel finds null and aborts
		// nothing.
		HttpUriRequest localRequest = request;
		this.request = null;

		if (localRequest != null) {
			try {
				localRequest.abort();
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			}
		}

		// deliverResponse later hands this timeout text with status 0 to onResponse, the same form
		// as deliverError's messages.
		this.responseBytes = "请求超时！".getBytes();
		this.statusCode = STATUS_SUCCESS;
	}

	/**
	 * Sends the request and hands the result to the executor's thread: the response, the timeout
	 * text after a cancel, or the failure message.
	 */
	public final void performRequest() {
		String error = null;
		try {
			request = createHttpRequest();
			// timeout() is in milliseconds and limits both connecting and waiting for data; the
			// int cast holds values up to about 24 days.
			RequestConfig config = RequestConfig.custom().setConnectTimeout((int) timeout())
					.setSocketTimeout((int) timeout()).build();
			CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config)
					.setRetryHandler(new DefaultHttpRequestRetryHandler(getMaxRetries(), false)).build();
			try {
				client.execute(getTargetHost(request), request, new ResponseBytesHandler(this));
			} finally {
				// The finally block closes the client even when execute throws.
				client.close();
			}
		} catch (ConnectTimeoutException e) {
			// Both kinds of timeout go through cancel and leave error null, so the timeout text is
			// delivered as a normal response.
			cancel();
		} catch (SocketTimeoutException e) {
			cancel();
		} catch (Exception e) {
			// Any other failure, including an exception while the handler reads the body, becomes
			// the fixed failure message.
			error = ErrorMessages.REQUEST_FAILED_MSG;
		}
		final String message = error;
		// The outcome is posted instead of delivered directly, so onResponse runs wherever the
		// executor runs its posted tasks.
		executor.post(new Runnable() {
			@Override
			public void run() {
				if (message == null) {
					deliverResponse();
				} else {
					deliverError(message);
				}
			}
		});
	}
}
