package com.prilelor.gameapi.third;

import com.prilelor.gameapi.basewx.WXManager;

import org.json.JSONObject;

class WxLoginForwarder implements WXManager.WxLoginCallBack {
	final ThirdLoginManager owner;

	WxLoginForwarder(ThirdLoginManager owner) { this.owner = owner; }

	@Override
	public void onFinished(int ret, JSONObject data) {
		// Passes ret and data through unchanged; the owner's callback must already be set.
		ThirdLoginManager.getCallback(owner).onFinished(ret, data);
	}
}
