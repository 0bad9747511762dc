/*
 * Keeps one Tencent client, made from the QQ_APPID meta-data by the first getInstance call; that
 * call's context alone decides the app id, and later contexts are ignored. login starts QQ
 * authorization with scope "all". It casts the response handed to onComplete to a JSONObject and
 * passes it to the callback with ret 0.
 */
package com.prilelor.gameapi.baseqq;

import android.app.Activity;
import android.content.Context;

import com.cyvatix.mergeSdk.merge.SDKTools;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class QQManager {

	private static QQManager instance;
	private final String appId;
	private final Tencent mTencent;

	private QQManager(Context context) {
		appId = SDKTools.getMetaData(context, "QQ_APPID");
		mTencent = Tencent.createInstance(appId, context);
	}

	public static QQManager getInstance(Context context) {
		if (instance == null) {
			synchronized (QQManager.class) {
				if (instance == null) {
					instance = new QQManager(context);
				}
			}
		}
		return instance;
	}

	public String getQQ_AppId() {
		return appId;
	}

	/**
	 * Starts QQ authorization; the QQ client's answer (access_token, expires_in, openid) goes to
	 * the callback with ret 0.
	 */
	public void login(Activity activity, final QQLoginCallBack callBack) {
		mTencent.login(activity, "all", new IUiListener() {
			@Override
			public void onComplete(Object response) {
				callBack.onFinished(0, (JSONObject) response);
			}
		});
	}

	public interface QQLoginCallBack {
		void onFinished(int ret, JSONObject data);
	}
}
