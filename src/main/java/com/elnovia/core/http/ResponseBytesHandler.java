/*
 * Copies an HTTP reply into its HttpRequest's status, body bytes and response fields, which
 * performRequest later delivers through the executor. The body is read fully into memory, and a
 * reply without an entity leaves the bytes null.
 */
package com.elnovia.core.http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class ResponseBytesHandler implements ResponseHandler<Object> {

	/**
	 * Keeps the status, the body's bytes and the response in the request.
	 */
	public Object handleResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		request.response = response;
		request.statusCode = response.getStatusLine().getStatusCode();
		request.responseBytes = entity == null ? null : EntityUtils.toByteArray(entity);
		return request.responseBytes;
	}

	final HttpRequest request;

	ResponseBytesHandler(HttpRequest request) {
		this.request = request;
	}
}
