package com.elnovia.core.callback;

/**
 * Result of a request whose answer is text. The requests call onFailure with the answer's data when
 * they succeed and onResult with the error message when they fail.
 */
public interface StringErrorCallback {

	void onResult(String errMsg);

	void onFailure(String data);
}
