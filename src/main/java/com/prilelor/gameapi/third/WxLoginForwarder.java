package com.prilelor.gameapi.third;

import com.prilelor.gameapi.basewx.WXManager;

import org.json.JSONObject;

class WxLoginForwarder implements WXManager.WxLoginCallBack {
	final ThirdLoginManager owner;

	WxLoginForwarder(ThirdLoginManager owner) { this.owner = owner; }

	@Override
	public void onFinished(int ret, JSONObject data) {
		// Passes ret and data through unchanged to the callback set with setThirdCallBack.
		ThirdLoginManager.getCallback(owner).onFinished(ret, data);
	}
}
