/*
 * Defines the contract that each login and payment channel implements for SDKInterface. The game's
 * requests for login, logout, switch, exit, charge and role data arrive through the abstract
 * methods, and so do HTTP replies and the activity lifecycle calls. StartChannel stores the
 * application, activity and start info and then calls OnChannelStart, so a subclass can read those
 * fields from OnChannelStart onward.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public abstract class ChannelCallback implements SDKHttpListener
{
	protected Activity activity_;
	protected Application app_;

	protected String startInfo_;
	private boolean active_=false;
	/**
	 * Set once StartChannel has run. SDKInterface calls StartChannel both when the main activity
	 * starts and before every game request, so every call after the first does nothing.
	 */
	private boolean started_=false;

	//初始化，注册回调函数SDKInterface.Instance.AddSDKChannel(new xxxCallback());
	//最后要调用StartChannel完成初始化
	
	//渠道初始化，用户同意用户协议后调用
	abstract public void OnInitialize(Application app);//传递application对象
	abstract public String GetChannelName();
	//游戏请求登陆，登陆成功后调用SDKInterface.Instance.OnLoginSuccess_SG(sdkUser);  
	abstract public void OnGameRequireLogin();
	abstract public void OnGameRequireLoginOut();	// 通知渠道，游戏登出
	abstract public void OnGameRequireSwitch();		// 登陆时有些渠道会有切换操作
	abstract public void OnGameRequireExit();
	abstract public void OnGameRequireCharge(SDKOrder order);
	abstract public void SendRole(SDKRole info);

    /**
     * SDKHttp calls this on its own worker thread, not the UI thread. It passes null content when
     * the request fails.
     */
    @Override
    abstract public void OnHttpCallback(SDKHttp http, String content, Object userToken) ;

	//=======================================================================================
	//===== 子类活动生命周期函数 ========================================================
	//=======================================================================================

	//触发初始化，只执行一次
    public final void StartChannel(Application app, Activity activity, String startInfo){
    	if (!started_) {
			app_ = app;
			activity_ = activity;
			startInfo_ = startInfo;
			// The fields are assigned before OnChannelStart so the subclass sees them there.
			// started_ is set only afterwards, so if OnChannelStart throws, the next StartChannel
			// call runs the whole setup again.
			OnChannelStart();
			started_=true;
		}
    }

    abstract public void OnChannelStart();
    
	//onActivityResult
	abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

	// 申请权限返回结果处理
	abstract public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    abstract public void onRestart();

    abstract public void onStart();
    abstract public void onResume();
    abstract public void onPause();
    abstract public void onStop();
	abstract public void onDestroy();
	abstract public void onNewIntent(Intent intent);
}
