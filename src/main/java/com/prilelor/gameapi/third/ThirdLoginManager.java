/*
 * Chooses WeChat or QQ authorization by type name and hands each result to a package handler,
 * which starts the SDK's third-party login. The package accessors let handlers reach the stored
 * activity and callback.
 */
package com.prilelor.gameapi.third;

import android.app.Activity;

import com.prilelor.gameapi.baseqq.QQManager;
import com.prilelor.gameapi.basewx.WXManager;

import org.json.JSONObject;

public class ThirdLoginManager {

	private static ThirdLoginManager instance;
	private Activity _act;
	private ThirdCallBack mThirdCallBack;

	public ThirdLoginManager(Activity activity) {
		this._act = activity;
	}

	/**
	 * The activity counts only on the first call; later calls return the same instance holding the
	 * first activity, whatever they pass.
	 */
	public static ThirdLoginManager getInstance(Activity activity) {
		if (instance == null) {
			synchronized (ThirdLoginManager.class) {
				if (instance == null) {
					instance = new ThirdLoginManager(activity);
				}
			}
		}
		return instance;
	}

	// Accessors for the login callback handlers in this package
	static Activity getActivity(ThirdLoginManager manager) {
		return manager._act;
	}

	static ThirdCallBack getCallback(ThirdLoginManager manager) {
		return manager.mThirdCallBack;
	}

	/**
	 * The callback that the forwarders hand WeChat's answers to.
	 */
	public void setThirdCallBack(ThirdCallBack callBack) {
		this.mThirdCallBack = callBack;
	}

	/**
	 * Registration takes the same path as login.
	 */
	public void toRegister(String type) {
		toLogin(type);
	}

	/**
	 * Only "weixin" and "qq" are recognized, and any other type does nothing. Each call creates a
	 * new handler bound to this manager.
	 */
	public void toLogin(String type) {
		if ("weixin".equals(type)) {
			WXManager.getInstance(_act).login(new WxLoginHandler(this));
		} else if ("qq".equals(type)) {
			QQManager.getInstance(_act).login(_act, new QqLoginHandler(this));
		}
	}

	public interface ThirdCallBack {
		public void onFinished(int code, JSONObject object);
	}


}
