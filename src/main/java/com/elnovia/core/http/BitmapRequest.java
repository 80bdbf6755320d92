/*
 * Decodes a successful byte response into a Bitmap and hands it with the headers to
 * onBitmapReceived, which subclasses override. Bytes that BitmapFactory cannot decode go to
 * onDecodeError instead.
 */
package com.elnovia.core.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.http.Header;

public abstract class BitmapRequest extends BytesRequest{

	public BitmapRequest(Context context, MessageSender executor) {
		super(context, executor);
	}

	public BitmapRequest(Context context, MessageSender executor,
			RequestParams params) {
		super(context, executor, params);
	}

	@Override
	protected void onSuccess(byte[] bytes, Header[] headers) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap != null) {
			onBitmapReceived(bitmap, headers);
		} else {
			this.onDecodeError("图片流数据解码错误！");
		}			
	}
	
	/**
	 * Calls BytesRequest's reportError directly, so the message is logged with status 0.
	 */
	public void onDecodeError(String message) {
		super.reportError(STATUS_SUCCESS, message);
	}
	
	public void onBitmapReceived(Bitmap bitmap, Header[] headers) {};	
	
}
