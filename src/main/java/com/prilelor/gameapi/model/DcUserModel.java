package com.prilelor.gameapi.model;

import android.app.Activity;

import com.cyvatix.sdk.inner.c.HttpClient;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.DcConfigManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in and sign-up forms posted to the SDK server; the server's answer goes to the host.
 */
public class DcUserModel {

	public static void SdkThirdlogin(Activity activity, String token, String appId, String type) {
		Map<String, String> map = new HashMap<>();
		map.put("service", "sdk.user.thirdLogin");
		map.put("token", token);
		map.put("appid", appId);
		map.put("type", type);
		post(activity, map);
	}

	public static void SdkLogin(Activity activity, String user, String pwd) {
		Map<String, String> map = new HashMap<>();
		map.put("service", "sdk.user.login");
		map.put("username", user);
		map.put("password", pwd);
		post(activity, map);
	}

	public static void SdkRegister(Activity activity, String user, String pwd) {
		Map<String, String> map = new HashMap<>();
		map.put("service", "sdk.user.register");
		map.put("username", user);
		map.put("password", pwd);
		post(activity, map);
	}

	// Posts off the main thread; the answer reaches the host on the activity's thread, after its
	// data.idno_check (1 means checked) has set DcConfigManager.idno_check. A failed
	// post or an answer that is not JSON is only logged.
	private static void post(final Activity activity, final Map<String, String> map) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final JSONObject result = new JSONObject(HttpClient.getInstance().post("https://api.sdk.example", map));
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DcConfigManager.idno_check = result.optJSONObject("data") != null && result.optJSONObject("data").optInt("idno_check") == 1;
							JyslSDK.getInstance().onLoginResult(result);
						}
					});
				} catch (Exception e) {
					DcLogUtil.e("DcUserModel " + map.get("service") + " failed: " + e);
				}
			}
		}).start();
	}
}
