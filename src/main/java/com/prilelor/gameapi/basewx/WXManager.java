/*
 * Keeps one WeChat API object, made from the WX_APPID meta-data by the first getInstance call;
 * later contexts are ignored. login sends an authorization request for the snsapi_userinfo scope.
 * When WeChat answers, it wraps the returned code in a JSON object and passes it on with the
 * answer's errCode, so callers should check ret before using code.
 */
package com.prilelor.gameapi.basewx;

import android.content.Context;

import com.cyvatix.mergeSdk.merge.SDKTools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXManager {

	private static WXManager instance;
	private final String appId;
	private final IWXAPI api;

	private WXManager(Context context) {
		appId = SDKTools.getMetaData(context, "WX_APPID");
		api = WXAPIFactory.createWXAPI(context, appId, true);
	}

	public static WXManager getInstance(Context context) {
		if (instance == null) {
			synchronized (WXManager.class) {
				if (instance == null) {
					instance = new WXManager(context);
				}
			}
		}
		return instance;
	}

	public String getWxAppId() {
		return appId;
	}

	/**
	 * Starts WeChat authorization; WeChat's answer goes to the callback as its errCode (0 when
	 * granted) and {code}.
	 */
	public void login(final WxLoginCallBack callBack) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		api.sendReq(req, new IWXAPIEventHandler() {
			@Override
			public void onResp(SendAuth.Resp resp) {
				JSONObject data = new JSONObject();
				try {
					// If resp.code is null, put stores nothing, so data comes out empty.
					data.put("code", resp.code);
				} catch (Exception e) {
					e.printStackTrace();
				}
				callBack.onFinished(resp.errCode, data);
			}
		});
	}

	public interface WxLoginCallBack {
		void onFinished(int ret, JSONObject data);
	}

	public interface WxOfficeAccountCallBack {
		void onFinished(int ret, JSONObject data);
	}
}
