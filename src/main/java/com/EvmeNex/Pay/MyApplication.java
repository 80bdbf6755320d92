/*
 * Application subclass that only calls the platform's onCreate.
 */
package com.EvmeNex.Pay;

import android.app.Application;

public class MyApplication extends Application{
    protected static final String TAG = "MyApplication";

    @Override
    public void onCreate() {

        super.onCreate();

    }
}
