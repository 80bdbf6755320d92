/*
 * Holds the app's single payment coordinator: a fixed product catalog, the QPAY backend and the
 * current order. Construction logs startup events, builds the catalog and creates the backend.
 * After that, Pay looks up a product, stamps an order ID and hands off to the backend, which
 * reports back through PayBase.PayResult. CURRENTPAYBEAN and ORDERID are static and hold one order
 * at a time. Lifecycle and QPay calls are passed straight to the backend.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.EvmeNex.Log.ConnectNetTask;
import com.EvmeNex.Log.PushRelaxUtils;

import java.util.ArrayList;

public class EvmeNexPay {
	private static EvmeNexPay mEvmeNexPay;
	private static final String TAG = "EvmeNexPay";
	/**
	 * Type the current backend was built for; -1 until the first initPay, so the first
	 * SetPayChannelID always builds one.
	 */
	private static int initPayType = -1;
	private PayBase payBase;
	public static final String Channel = "TestChannel";

	public static String ORDERID;
	public ArrayList<PayBean> payBeans;
	
	
	public static PayBean CURRENTPAYBEAN;
	/**
	 * Routing state for QPay login and JS messages, written and read by Agent.
	 */
	public String loginResultString = "";
	public String qpayTargetName = "";
	public  String qpayCallbackMethod = "";
	public String qpayJsSendMsg = "";
	 
	private ConnectNetTask mConnectNetTask;
	private long currentTime;
	private Activity gContext;



	/**
	 * The first Activity passed in is kept; later calls return the same instance whatever they
	 * pass.
	 */
	public static EvmeNexPay getInstance(Activity c) {
		if (mEvmeNexPay == null) {
			mEvmeNexPay = new EvmeNexPay(c);
		}

		return mEvmeNexPay;
	}

	public EvmeNexPay(Activity c){
		this.gContext = c;

   		// Each construction logs a host check event with pay point 999.
   		ConnectLog(999,"CheckHost",null,"");

        // A persisted flag lets the pay point 1 event go out only while the flag is unset; it is
        // committed right after that log task starts.
        boolean firInstall = PushRelaxUtils.getInstance(c).getBooleanValueFromSp("fir_install_client", false);
        if(!firInstall){
    		ConnectLog(1,"login_baidubear",null,"");
        	PushRelaxUtils.getInstance(c).commit("fir_install_client", true);
        }

        payBeans = new ArrayList<>();
        payBeans.clear();
    	// The first column is the ID that Billing and GetPayBeanByPayID match on; IDs are strings
    	// and not in numeric order, e.g. "202" comes last.
    	payBeans.add(new PayBean("1","免费礼包"         ,"200","001","002","5139351"      ,"","",       "",       "00"));
    	payBeans.add(new PayBean("2","爱心大礼包"       ,"10" ,"015","016","TOOL35"       ,"","C0002267","","31"));
    	payBeans.add(new PayBean("3","超级大礼包"       ,"500","016","017","TOOL16"       ,"","C0002269","","32"));
    	payBeans.add(new PayBean("4","土豪大礼包"       ,"2000","017","018","TOOL17"      ,"","C0002271","","33"));
    	payBeans.add(new PayBean("13","复活"            ,"200","004","019","TOOL18"       ,"","C0002273","","34"));
    	payBeans.add(new PayBean("14","超级复活"        ,"400","018","020","TOOL19"       ,"","C0002275","","35"));
    	payBeans.add(new PayBean("15","一键满级"        ,"1200","020","022","TOOL21"      ,"","C0002279","","38"));
    	payBeans.add(new PayBean("5","七天周卡"         ,"2500","026","039","TOOL31"      ,"","C0002281","","39"));
    	payBeans.add(new PayBean("6","一点点零花钱"     ,"200","022","024","TOOL23"       ,"","C0002283","","41"));
    	payBeans.add(new PayBean("7","沉甸甸的存钱罐"   ,"600","010","025","TOOL24"       ,"","C0002285","","42"));
    	payBeans.add(new PayBean("8","大袋的金币"       ,"1200","011","026","TOOL25"     ,"","C0002287","","43"));
    	payBeans.add(new PayBean("9","几根棒棒糖"       ,"400","023","027","TOOL26"      ,"","C0002291","","45"));
    	payBeans.add(new PayBean("10","满满一盒棒棒糖"  ,"800","013","028","TOOL27"      ,"","C0002293","","46"));
    	payBeans.add(new PayBean("11","吃不完的棒棒糖"  ,"2000","014","029","TOOL28"     ,"","C0002295","","47"));
    	payBeans.add(new PayBean("16","满满的金库"      ,"2000","028","044","TOOL33"     ,"","C0002289","","44"));
    	payBeans.add(new PayBean("17","棒棒糖商店"      ,"3000","029","048","TOOL34"     ,"","C0002297","","48"));
    	payBeans.add(new PayBean("202","全角色大礼包"   ,"2900","025","037","TOOL30"     ,"","C0002277","","49"));
		
        
        // Builds the backend here, so lifecycle calls such as onCreate work once getInstance
        // returns.
        SetPayChannelID(0);

	}

	/**
	 * The argument is replaced by QPAY, so every call builds a PaySDKQPAY; initPayType records the
	 * type so SetPayChannelID can skip rebuilding.
	 */
	public void initPay(int payType){
		
		payType = PayConfig.QPAY;
		
		PayConfig.PayType = payType;
		
		payBase = new PaySDKQPAY(this.gContext);
		
		initPayType = PayConfig.PayType;
		return;
	}
	
	/**
	 * Sets QPAY whatever the ID and rebuilds only when no backend exists or it was built for
	 * another type, so repeat calls keep the same backend.
	 */
	public void  SetPayChannelID(int PayChannelID){
		PayConfig.PayType = PayConfig.QPAY;
		if(payBase==null||initPayType!=PayConfig.PayType)
			initPay(PayConfig.PayType);
	}

	public void onPause()
	{
		payBase.onPause();
	}

	public void onResume()
	{
		payBase.onResume();
	}

	public void onDestroy()
	{
		payBase.onDestroy();
	}

	public void More(){
		payBase.More();
	}

	public void Exit(){
		payBase.Exit();
	}

    public void QbLogin(IPayListener payinfo){
    	payBase.QbLogin(payinfo) ;
    }
    
    public void QbOpenActivityHome(IPayListener payinfo){
    	payBase.QbOpenActivityHome(payinfo) ;
    }
   
    
	/**
	 * Pays the product through the channel: it becomes the current bean with a new order number.
	 * An unknown ID fails at once with PayResult.FAILED.
	 */
	public void Pay(String payID,IPayListener payinfo){
		// The listener is set before the lookup so that even an unknown ID's failure reaches the
		// caller.
		PayBase.iPayListener = payinfo;
		CURRENTPAYBEAN = GetPayBeanByPayID(payID);
		if (CURRENTPAYBEAN == null) {
			payBase.PayResult(false, com.elnovia.sdk.api.PayResult.FAILED);
			return;
		}
		currentTime = System.currentTimeMillis();
		// Example: ID "13" at 1000 ms gives "13_1000".
		ORDERID = payID + "_" + currentTime;
		payBase.pay(payinfo);
	}

	public int isMusicEnabled(){
			return payBase.isMusicEnabled();
	}

	/**
	 * Linear search where the first match wins; a null or empty catalog, or an unknown ID, gives
	 * null.
	 */
	public PayBean GetPayBeanByPayID(String payID){
        if(payBeans==null||payBeans.size()==0){
            return null;
        }
        for(int i=0;i<payBeans.size();i++){
            PayBean tempBean = payBeans.get(i);
            if(tempBean!=null&&tempBean.getPayID().equals(payID)){
                return tempBean;
            }
        }
        return null;
    }
	
	/**
	 * Starts a new log task on each call; the field keeps only the most recent one.
	 */
	public void ConnectLog(int _payPoint, String _payID, PayBean _payBean,String _PayResult) {

		mConnectNetTask = new ConnectNetTask(this.gContext, _payPoint, _payID,
					_payBean, _PayResult);

		mConnectNetTask.execute("");
	}

    public void onCreate(Bundle savedInstanceState){
        payBase.onCreate(savedInstanceState);
    }

    public void onStart(){
        payBase.onStart();
    }

    public void onRestart(){
        payBase.onRestart();
    }

    public void onStop(){
        payBase.onStop();
    }
    
    public void onNewIntent(Intent intent){
        payBase.onNewIntent(intent);
    }
    
    public void onActivityResult( int requestCode, int resultCode, Intent intent)
    {
    	payBase.onActivityResult(requestCode, resultCode, intent);
    }
    
}
