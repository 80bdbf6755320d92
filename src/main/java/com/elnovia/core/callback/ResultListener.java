package com.elnovia.core.callback;

/**
 * Result of an asynchronous call: onDataReceived with the data on success, onStatusChanged with a
 * status code and a message otherwise.
 */
public interface ResultListener {

	void onStatusChanged(int statusCode, String msg);

	void onDataReceived(Object data);
}
