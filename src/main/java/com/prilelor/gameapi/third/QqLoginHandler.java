/*
 * Handles the QQ authorization result: it reads the token fields from the returned JSON and starts
 * the SDK's third-party login with the QQ app id, or shows a failure toast when a field is
 * missing.
 */
package com.prilelor.gameapi.third;

import android.text.TextUtils;

import com.dcproxy.framework.util.ToastUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.baseqq.QQManager;
import com.prilelor.gameapi.model.DcUserModel;

import org.json.JSONObject;

class QqLoginHandler implements QQManager.QQLoginCallBack {

	final ThirdLoginManager owner;

	QqLoginHandler(ThirdLoginManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished(int ret, JSONObject data) {
		String accessToken = null, expiresIn = null, openId = null;
			// getString throws on any missing key, and the catch tells the player that the
			// authorization failed; ret is never checked.
			try {
				accessToken = data.getString("access_token");
				expiresIn = data.getString("expires_in");
				openId = data.getString("openid");
				// All three fields must be non-empty, though only accessToken is sent. If any
				// field is empty, nothing happens: no login and no toast.
				if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
					DcUserModel.SdkThirdlogin(JyslSDK.getInstance().getActivity(), accessToken, QQManager.getInstance(JyslSDK.getInstance().getActivity()).getQQ_AppId(),
							"qq");
				}

			} catch (Exception e) {
				// The toast uses the activity stored in ThirdLoginManager, while the login above
				// uses the SDK's current activity.
				ToastUtil.showToast(ThirdLoginManager.getActivity(owner), "QQ授权失败～");
			}
	}

}
