package com.prilelor.gameapi.third;

import com.prilelor.gameapi.basewx.WXManager;

import org.json.JSONObject;

class WxOfficeAccountForwarder implements WXManager.WxOfficeAccountCallBack {

    final ThirdLoginManager owner;

    WxOfficeAccountForwarder(ThirdLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(int ret, JSONObject data) {
        // Same pass-through as the login forwarder, to the callback set with setThirdCallBack.
        ThirdLoginManager.getCallback(owner).onFinished(ret, data);
    }
}
