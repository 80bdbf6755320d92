package com.elnovia.core.http;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the UI thread and hands their results back on the thread of the given handler.
 */
public class MessageSender {

	private static final ExecutorService pool = Executors.newCachedThreadPool();

	private final Handler handler;

	public MessageSender(Handler handler) {
		this.handler = handler;
	}

	public void send(final HttpRequest request) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				request.performRequest();
			}
		});
	}

	/** Runs the delivery of a result on the handler's thread, or at once without a handler. */
	void post(Runnable delivery) {
		if (handler == null) {
			delivery.run();
		} else {
			handler.post(delivery);
		}
	}
}
