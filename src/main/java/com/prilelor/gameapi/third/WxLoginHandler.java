/*
 * Turns the WeChat authorization result into an SDK third-party login using the returned code and
 * the WeChat app id, or tells the player the authorization was cancelled when no code arrives.
 */
package com.prilelor.gameapi.third;

import com.dcproxy.framework.util.ToastUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.basewx.WXManager;
import com.prilelor.gameapi.model.DcUserModel;

import org.json.JSONObject;

class WxLoginHandler implements WXManager.WxLoginCallBack {

	final ThirdLoginManager owner;

	WxLoginHandler(ThirdLoginManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFinished(int ret, JSONObject data) {
		// A nonzero ret is ignored without a toast or callback.
		if (ret == 0) {
			String code = data.optString("code");
			// The code must be non-empty and must not be the literal text "null", which optString
			// can return for a JSON null value.
			if (code != null && !code.equals("null") && code.length() > 0) {
				DcUserModel.SdkThirdlogin(JyslSDK.getInstance().getActivity(), code, WXManager.getInstance(JyslSDK.getInstance().getActivity()).getWxAppId(), "wx");
			} else {
				ToastUtil.showToast(ThirdLoginManager.getActivity(owner), "玩家取消授权～");
			}
		}
	}

}
