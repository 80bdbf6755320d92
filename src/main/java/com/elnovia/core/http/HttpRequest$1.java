package com.elnovia.core.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Keeps the request it handles responses for.
 */
class HttpRequest$1 implements ResponseHandler<Object> {

	public native Object handleResponse(HttpResponse response) throws IOException;

	final HttpRequest request;

	HttpRequest$1(HttpRequest paramHttpRequest) {
		request = paramHttpRequest;
	}
}
