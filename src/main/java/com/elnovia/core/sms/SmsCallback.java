package com.elnovia.core.sms;

/**
 * onStart is optional and does nothing by default; onSent and onFailed must be implemented.
 */
public abstract class SmsCallback {
	
	public void onStart(){};
	
	public abstract void onSent(String number,String text);
	
	public abstract void onFailed(String number,String text);

}
