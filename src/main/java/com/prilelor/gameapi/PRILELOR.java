/*
 * Adds or removes a red banner across the top of the host activity's content frame, saying the
 * account is limited. The banner is found again by its view tag, so repeated show calls add it
 * only once, and hiding when there is no banner does nothing. getInstance builds the single
 * instance under a class lock.
 */
package com.prilelor.gameapi;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dcproxy.openapi.JyslSDK;

public class PRILELOR {

	private static final String TIPS_TAG = "prilelor_account_limits_tips";
	private static PRILELOR instance;

	public static PRILELOR getInstance() {
		if (instance == null) {
			synchronized (PRILELOR.class) {
				if (instance == null) {
					instance = new PRILELOR();
				}
			}
		}
		return instance;
	}

	/**
	 * Shows (hide false) or removes (hide true) the account-limits tip at the top of the host's
	 * activity.
	 */
	public void showAccountLimitsTips(boolean hide) {
		Activity activity = JyslSDK.getInstance().getActivity();
		FrameLayout content = activity.findViewById(android.R.id.content);
		View tips = content.findViewWithTag(TIPS_TAG);
		if (hide) {
			if (tips != null) {
				content.removeView(tips);
			}
		} else if (tips == null) {
			TextView tv = new TextView(activity);
			tv.setTag(TIPS_TAG);
			tv.setText("当前账号已受限，部分功能暂不可用");
			tv.setTextColor(Color.WHITE);
			// 0xCC is the alpha byte, 204 of 255, so the red banner is about 80% opaque.
			tv.setBackgroundColor(0xCCE53935);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(20, 12, 20, 12);
			content.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
	}
}
