/*
 * Holds the key and secret for signing requests. HttpRequest.sign reads the key back, and native
 * method a computes the signature.
 */
package com.elnovia.core.http;

public class RequestSigner {

	private String secretPrefix;
	
	private String key;
	
	private String secret;
	

	public String getKey() {
		return key;
	}

	public RequestSigner(String key, String secret) {
		super();
		this.key = key;
		this.secret = secret;
		this.secretPrefix = this.secret + "&";
	}

	public native String a(String path, String method, RequestParams params);
}
