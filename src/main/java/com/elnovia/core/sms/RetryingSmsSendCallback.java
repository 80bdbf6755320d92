package com.elnovia.core.sms;

import android.content.Context;

import com.elnovia.core.telephony.NetworkUtils;

class RetryingSmsSendCallback extends SmsSendCallback {
    private final short destPort;
    private final Object tag;
    private final SmsCallback callback;
    
    RetryingSmsSendCallback(Context context, short destPort, Object tag, SmsCallback callback) {
        super(context);
        this.destPort = destPort;
        this.tag = tag;
        this.callback = callback;
    }
    
    /**
     * A failure retries at most once, through slot 1, and only while the shared retry count is
     * still 0.
     */
    @Override
    public void onFailed(String number, String text) {
        // retry once on the second SIM slot
        if (SmsSender.retryCount == 0) {
            if (NetworkUtils.isMultiSim(context)) {
                if (NetworkUtils.isSlotEnabled(context, 1)) {
                    SmsSender.retryCount++;
                    // Passes itself as the callback, so a failed retry comes back here with
                    // retryCount at 1 and goes to the caller.
                    SmsSender.sendSmsWithRetry(context, number, this.destPort, this.tag, this, slot, 1);
                    return;
                }
            }
        }
        // A null caller callback means failures are dropped silently.
        if (this.callback != null) {
            this.callback.onFailed(number, text);
        }
    }
    
    @Override
    public void onSent(String number, String text) {
        if (this.callback != null) {
            this.callback.onSent(number, text);
        }
    }
    
    @Override
    public void onStart() {
        if (this.callback != null) {
            this.callback.onStart();
        }
    }
}
