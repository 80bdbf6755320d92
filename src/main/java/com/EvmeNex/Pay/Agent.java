/*
 * Bridges a Unity game to payment, social sharing and push services from inside the Unity player
 * activity. Unity script calls the public methods by name. Most of them move onto the UI thread
 * and hand the work to the EvmeNexPay singleton or the share controller. Results go back through
 * UnitySendMessage to a GameObject and method pair saved in static fields. onCreate must run
 * first, since it builds the pay singleton and push agent that later calls use. Init(gameObject,
 * method) and InitSocalShare set the targets that pay and share results go to. Activity lifecycle
 * events and activity results are forwarded to the pay layer.
 */
package com.EvmeNex.Pay;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.EvmeNex.Log.ConnectNetMessage;
import com.EvmeNex.Share.UmengShare;
import com.EvmeNex.Utils.EvmeNexUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Agent extends UnityPlayerActivity implements IPayListener {
	
    protected static final String TAG = "Agent";
    private EvmeNexPay evmeNexPay;
    /**
     * Last product ID passed to Billing or reported by a pay callback; static, so it is shared by
     * all instances and read as the fallback when a callback carries no bean.
     */
    public static String payID;
    
    /**
     * Set by the five-argument Init through this, but static, so every instance sees the same
     * values.
     */
    public static boolean enableDebug;
    public static String appId;
    public static String gameObject;
    public static String method;
    public static String appSecret;
    
    /**
     * Target GameObject and method for pay results, set by Init(gameObject, method); paySuccess
     * and payError send to them.
     */
    public static String gameObjectForPay;
    public static String methodForPay;

    /**
     * Target for share results, set by InitSocalShare; each Share method reports SUCCESS or FAILED
     * to it.
     */
    public static String gameObjectForSocial;
    public static String methodForScial;
    
    private Handler mHandler;
    
    private UmengShare umengShare;
    
    /**
     * The pay singleton is built before its onCreate is forwarded, because every EvmeNexPay
     * lifecycle call goes through the PayBase it creates.
     */
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	EvmeNexUtils.Debug_e(TAG, "------------onCreate:");
    	
    	evmeNexPay = EvmeNexPay.getInstance(this);
    	// The share singleton is kept so the Share methods can reach its controller.
    	umengShare = UmengShare.GetInstance(this);
        
        mHandler = new Handler();
    	evmeNexPay.onCreate(savedInstanceState);
        // Push setup also fills the static mPushAgent that AddAliasTask and AddTagTask read.
        initUMengMessage();
    }
    
    /**
     * Records the app identity and debug switch in the static fields above.
     */
    public void Init(String gameObject,String method,String appId,String appSecret,boolean enableDebug) {

    	this.gameObject = gameObject;
        this.method = method;
        this.appId = appId;
        this.appSecret = appSecret;
        this.enableDebug = enableDebug;
    	
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            }
        });
    }

    /**
     * Registers where pay results go, then at once sends Unity a fixed, semicolon-separated string
     * to the CallBackJava method of the GameObject named zzzNewLogic.
     */
    public void Init(String gameObject,String method) {
    	gameObjectForPay = gameObject;
        methodForPay = method;

        EvmeNexUtils.Debug_e(TAG, "------------Init:gameObject"+gameObject+" method:"+method);

        UnityPlayer.UnitySendMessage("zzzNewLogic","CallBackJava","20151103;APP_KEY_PLACEHOLDER;http://203.0.113.10/admanager/1.5/manager_channel_name.php;PRD");
    }
    
    /**
     * The runnable pays the ID given to this call, even when a later Billing call or a pay
     * callback changes the static payID before it runs.
     */
    public void Billing(String payID) {

    	EvmeNexUtils.Debug_e(TAG, "------------Billing:"+payID);
    	
    	// Kept in the static field so paySuccess and payError can still report an ID when their
    	// bean is null.
    	this.payID = payID;
    	
    	// Pay runs on the UI thread with this activity as listener, so its result comes back to
    	// paySuccess or payError.
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            	evmeNexPay.Pay(payID,Agent.this);
            }
        });
    }

	@Override
	public void paySuccess(PayBean pl) {
		
		EvmeNexUtils.Debug_e(TAG, "paySuccess:"+pl);

		
		// A bean's ID wins; with a null bean the ID from the last Billing call is reported.
		if (pl!=null) {
			payID = pl.payID;
		}
		// Copied into a final local so the runnable sends the ID read now, even if payID changes
		// before it runs.
		final String paidID = payID;

		runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            	
            	// Example: a bean with ID 13 gives "SUCCESS;0;13 result:0".
            	UnityPlayer.UnitySendMessage(gameObjectForPay,methodForPay,"SUCCESS;"+"0;"+paidID+" result:0");
            }
        });
		
	}

	@Override
	public void payError(PayBean pl, String error) {
		
		if (pl!=null) {
			payID = pl.payID;
		}
		// Same snapshot as in paySuccess, so the reported ID cannot change after this point.
		final String failedID = payID;
		
        runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            	// Example: ID 2 with error "3" gives "FAILED;3;2 result:"; the error text is
            	// inserted between semicolons as given.
            	UnityPlayer.UnitySendMessage(gameObjectForPay,methodForPay,"FAILED;"+error+";"+failedID+" result:");
            }
        });
	}

    /**
     * Shared with the alias and tag tasks; null until initUMengMessage runs in onCreate.
     */
    private static PushAgent mPushAgent;

        
    /**
     * Enables push, sets a do-not-disturb window, reports the app start, then keeps the agent for
     * later alias and tag calls.
     */
    void initUMengMessage(){
        PushAgent _pushAgent = PushAgent.getInstance(this);
        _pushAgent.enable();
        // The push library takes start hour, start minute, end hour and end minute, so the quiet
        // window runs from 23:00 to 07:00.
        _pushAgent.setNoDisturbMode(23, 0, 7, 0);
        _pushAgent.onAppStart();
        mPushAgent = _pushAgent;
        // The registration ID is only logged here.
        String device_token = UmengRegistrar.getRegistrationId(this);
        EvmeNexUtils.Debug_e("UMeng", "------------onCreate device:" + device_token);
    }
    
    /**
     * Sets the target that every Share method reports its result to.
     */
    public void InitSocalShare(String gameObject,String method){
    	this.gameObjectForSocial = gameObject;
        this.methodForScial = method;

        EvmeNexUtils.Debug_e(TAG, "------------Social_Init:gameObject"+gameObject+" method:"+method);
    }
    
    /**
     * Runs the share on the UI thread; the listener sends SUCCESS for code 200 and FAILED for any
     * other code, ignoring the platform and entity it receives.
     */
    public void ShareWeixinCIRCLE(){
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            	Log.e(TAG,"ShareStart!!!");
                umengShare.mController.directShare(Agent.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                        new SocializeListeners.SnsPostListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int eCode,
                                                   SocializeEntity entity) {
                            	 Log.e(TAG,eCode+"");
                                // 200 is the only code treated as success.
                                if (eCode == 200) {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
    		                  				 "SUCCESS");

                                } else {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
 		                  				 "FAILED");
                                    
                                }
                            }
                        });
            }
        });    
    }

    /**
     * Same flow as ShareWeixinCIRCLE, for SHARE_MEDIA.WEIXIN.
     */
    public void ShareWeixin(){
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
                umengShare.mController.directShare(Agent.this, SHARE_MEDIA.WEIXIN,
                        new SocializeListeners.SnsPostListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int eCode,
                                                   SocializeEntity entity) {
                            	 Log.e(TAG,eCode+"");
                                if (eCode == 200) {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
    		                  				 "SUCCESS");

                                } else {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
 		                  				 "FAILED");
                                    
                                }
                            }
                        });
            }
        });    
    }

    /**
     * Same flow as ShareWeixinCIRCLE, for SHARE_MEDIA.QZONE.
     */
    public void ShareQQZone(){
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
                umengShare.mController.directShare(Agent.this, SHARE_MEDIA.QZONE,
                        new SocializeListeners.SnsPostListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int eCode,
                                                   SocializeEntity entity) {
                            	Log.e(TAG,eCode+"");
                                if (eCode == 200) {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
    		                  				 "SUCCESS");

                                } else {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
 		                  				 "FAILED");
                                }
                            }
                        });
            }
        });    
    }
    
    /**
     * Same flow as ShareWeixinCIRCLE, for SHARE_MEDIA.SINA.
     */
    public void ShareSina(){
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
                umengShare.mController.directShare(Agent.this, SHARE_MEDIA.SINA,
                        new SocializeListeners.SnsPostListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int eCode,
                                                   SocializeEntity entity) {
                            	Log.e(TAG,eCode+"");
                                if (eCode == 200) {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
    		                  				 "SUCCESS");
                                } else {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
 		                  				 "FAILED");
                                }
                            }
                        });
            }
        });    
    }
    
    /**
     * Same flow as ShareWeixinCIRCLE, for SHARE_MEDIA.TENCENT.
     */
    public void ShareTencentWB(){
    	runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
                umengShare.mController.directShare(Agent.this, SHARE_MEDIA.TENCENT,
                        new SocializeListeners.SnsPostListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int eCode,
                                                   SocializeEntity entity) {
                            	Log.e(TAG,eCode+"");
                                if (eCode == 200) {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
    		                  				 "SUCCESS");

                                } else {
                                	UnityPlayer.UnitySendMessage(gameObjectForSocial,methodForScial,
 		                  				 "FAILED");
                                    
                                }
                            }
                        });
            }
        });    
    }

    
	/**
	 * Each lifecycle override calls super first, then forwards the event to the pay singleton,
	 * which passes it on to its backend.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		evmeNexPay.onPause();
	}
	
	/**
	 * Forwarded as is; the pay layer sets QPAY whatever the ID.
	 */
	public void SetPayChannelID(int payChannelID){
		evmeNexPay.SetPayChannelID(payChannelID);
	}

	@Override
	protected void onResume() {
		super.onResume();
		evmeNexPay.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		evmeNexPay.onStart();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		evmeNexPay.onRestart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		evmeNexPay.onStop();
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		evmeNexPay.onNewIntent(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		evmeNexPay.onDestroy();
	}

	public void More(){
		runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            	evmeNexPay.More();
            }
        });
	}

	/**
	 * With the base backend, Exit finishes this activity unless the backend overrides it.
	 */
	public void Exit(){
		runOnUiThread(new Runnable()    {
            @Override
            public void run()   {
            	evmeNexPay.Exit();
            }
        });
	}
	
	/**
	 * Returns 1 unless the backend changes its flag, since PayBase starts isMusicEnable at 1.
	 */
	public int isMusicEnabled(){
		return evmeNexPay.isMusicEnabled();
	}
	
	public int GetMobileType(){
		return EvmeNexUtils.getInstance(this).GetMobileType().value();
	}
	
	/**
	 * Falls back to "1.0" if the package lookup throws; the exception is swallowed.
	 */
	public String GetVersionName(){
		String version = "1.0";
		try { 
			PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(),  0); 
			version = pi.versionName; 
		} catch (Exception e) { 
		} 
		return version;
	}
	
	public String GetChannelID() {
		String channelID ="";
		channelID = ConnectNetMessage.getInstance(this).getChannel();
		return channelID;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share controller sees the result before the pay backend, and both receive every
		// request code.
		super.onActivityResult(requestCode, resultCode, data);
		UmengShare.GetInstance(this).onActivityResult(requestCode, resultCode, data);
		evmeNexPay.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Runs off the UI thread in an AsyncTask; only a successful outcome is logged.
	 */
	public void AddAlias(String alias,String aliasType){
		new AddAliasTask(alias, aliasType).execute();
	}
    private native void addTag(String tag) ;


	public void showVideo() {
		
	}
		
	public void showSpot() {

	}
	
	public boolean closeSpot(int targetY) {
		return true;
	}
	
	public void showBanner() {
		
	}

	public void showOffers() {
		
	}
	
	public void showOffersDialog() {
		
	}

	
	/**
	 * Adds an alias on the static push agent in the background; any exception, including one from
	 * a null agent before onCreate, makes it return false.
	 */
	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
        String alias;
        String aliasType;

        public AddAliasTask(String aliasString, String aliasTypeString) {
            this.alias = aliasString;
            this.aliasType = aliasTypeString;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean isSuccess = false;
            try {
                isSuccess = mPushAgent.addAlias(alias, aliasType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (Boolean.TRUE.equals(result)) {
                EvmeNexUtils.Debug_e(TAG, "alias was set successfully.");
            }
        }
    }
	
	/**
	 * Splits a comma-separated list, e.g. "vip,level5" becomes two tags, and adds them in the
	 * background; the tag must not be null because the split happens in the constructor.
	 */
	class AddTagTask extends AsyncTask<Void, Void, String> {
        String tagString;
        String [] tags;

        public AddTagTask(String tag) {
            tagString = tag;
            tags = tagString.split(",");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns the library result as text, or "Fail" if the call throws; onPostExecute does
            // nothing with it.
            String ret = "Fail";
            try {
                TagManager.Result result = mPushAgent.getTagManager().add(tags);
                EvmeNexUtils.Debug_e(TAG, result.toString());
                ret = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
                ret = "Fail";
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

	public void OnGameLogin() {
		EvmeNexUtils.Debug_e(TAG, "------------OnGameLogin");
		
	}

	public void QPayInit() {
        EvmeNexUtils.Debug_e(TAG, "------------QPayInit");
    }

    /**
     * The GameObject and method are kept on the pay singleton so OnQPayLoginResult can route the
     * answer later; login itself starts on the UI thread with this activity as listener.
     */
    public void QPayLogin(String goName, String callname) {
        EvmeNexUtils.Debug_e(TAG, "------------OnQPayLogin "+goName+", mehtod:"+callname);
        evmeNexPay.qpayTargetName = goName;
        evmeNexPay.qpayCallbackMethod = callname;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evmeNexPay.QbLogin(Agent.this) ;
            }
        });
    }

    /**
     * Called by the backend through IPayListener; the message is stored on the singleton and
     * posted to the target saved by QPayLogin.
     */
    public void OnQPayLoginResult(String _msg) {
        EvmeNexUtils.Debug_e(TAG, "QbLoginResult:"+_msg);

        evmeNexPay.loginResultString = _msg;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UnityPlayer.UnitySendMessage(evmeNexPay.qpayTargetName, evmeNexPay.qpayCallbackMethod, evmeNexPay.loginResultString);
            }
        });
    }

    /**
     * The parameter string is logged, and the backend's activity home is opened with this activity
     * as listener.
     */
    public void QPayOpenActivity(String _params) {
        EvmeNexUtils.Debug_e(TAG, "------------QPayOpenActivity: "+_params);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evmeNexPay.QbOpenActivityHome(Agent.this) ;
            }
        });

    }

    /**
     * Goes to the same GameObject as login results, but always to a method named OnQPayJS2Client.
     */
    public void OnQPayJS2Client(String _msg) {
        EvmeNexUtils.Debug_e(TAG, "OnQPayJS2Client:"+_msg);
        evmeNexPay.qpayJsSendMsg = _msg;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UnityPlayer.UnitySendMessage(evmeNexPay.qpayTargetName, "OnQPayJS2Client", evmeNexPay.qpayJsSendMsg);
            }
        });
    }
}
