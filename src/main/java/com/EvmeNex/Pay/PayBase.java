/*
 * Base for payment backends: it holds the host activity, a music flag and one listener shared by
 * all backends. Subclasses implement pay and override the empty lifecycle and QPay hooks as
 * needed, and EvmeNexPay forwards calls to them. PayResult is the common exit: it logs the outcome
 * first and then calls the listener.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class PayBase {
    @SuppressWarnings("unused")
    private static final String TAG = "PayBase";
    public static final String CANCEL_FLAG = "-1";
    /**
     * Static, set by EvmeNexPay.Pay before each payment; PayResult reports to it.
     */
    public static IPayListener  iPayListener;
    public Activity gContext;
    public int isMusicEnable;
    public abstract void pay(IPayListener payinfo);
    public void More(){
    	
    }
    /**
     * The default exit finishes the host activity.
     */
    public void Exit(){
    	gContext.finish();
    }
    
    public int isMusicEnabled(){
    	return isMusicEnable;
    }
    public PayBase(Activity gContext){
        this.gContext = gContext;
        isMusicEnable = 1;
    }

    /**
     * Logs the result under the current bean's pay point, then tells the listener.
     */
    protected void PayResult(boolean isSuccess,String result){
        PayBean bean = EvmeNexPay.CURRENTPAYBEAN;
        // Example: a bean with payPoint "34" and ID "13" logs (34, "13", bean, "success"); with no
        // bean it logs pay point 0 and a null ID. A non-numeric payPoint throws before the
        // listener is called.
        EvmeNexPay.getInstance(gContext).ConnectLog(bean == null ? 0 : Integer.parseInt(bean.payPoint),
                bean == null ? null : bean.payID, bean, isSuccess ? "success" : result);
        if (iPayListener != null) {
            if (isSuccess) {
                iPayListener.paySuccess(bean);
            } else {
                iPayListener.payError(bean, result);
            }
        }
    }
    
    /**
     * The code becomes its decimal text, e.g. 3 becomes "3".
     */
    protected void PayResult(boolean isSuccess,int code){
    	PayResult(isSuccess, code+"");
    }
    
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart(){

    }

    public void onRestart(){

    }

    public void onStop(){
    	
    }
    
    public void onNewIntent(Intent intent){
    	
    }
    
    public void onPause()
	{
	}

	public void onResume()
	{
	}
	
	public void onDestroy()
	{		
	}
	
	public void onActivityResult( int requestCode, int resultCode, Intent intent)
    {
		
	}
	
	public void QbLogin(IPayListener payinfo)
	{
		
	}
	
	public void QbOpenActivityHome(IPayListener payinfo)
	{
		
	}
}
