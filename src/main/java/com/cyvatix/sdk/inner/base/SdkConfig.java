/*
 * Holds the SDK's mutable session state as public fields that other code reads and writes
 * directly: login, role, payment and device values. Most strings start empty. appId, sessionToken
 * and signature start null, as do loginInfo, loginResult, extraData and payParam.
 */
package com.cyvatix.sdk.inner.base;

import java.util.ArrayList;

import org.json.JSONObject;

import com.cyvatix.sdk.inner.util.DeviceUtils;

public class SdkConfig {

    /**
     * Declared final, so the version cannot be reassigned on an instance.
     */
    public final String version = "4.2.0"; // sdk版本
    public String appKey = "97153401";
    /**
     * Starts true, not false, on every new instance.
     */
    public boolean initialized = true;
    public boolean debugMode = false;
    public boolean loggedIn = false;
    public String deviceId = "";
    public String deviceCode = ""; // 设备码
    public String channelCode = ""; // 渠道号
    public boolean paying = false;
    public LoginInfo loginInfo = null;
    public ArrayList<LoginInfo> loginInfoList = new ArrayList<LoginInfo>();
    public LoginResult loginResult;
    public ExtraData extraData;
    public PayParam payParam;
    public JSONObject params = new JSONObject();
    public String callbackUrl = "";
    public String ext = "";
    public String productId = ""; // 商品id
    public String productName = ""; // 商品名称
    public String productDesc = ""; // 商品描述
    public String payOrderId = ""; // 订单号
    public String cpId = "";
    public boolean realNameVerified = false; // 是否已经实名认证
    public String roleId = "";
    public String roleName = "";
    public String appId;
    public String sessionToken = null;
    public String signature = null;
    /**
     * Both device values are computed by DeviceUtils each time an SdkConfig is created, not read
     * lazily.
     */
    public String uniqueId = DeviceUtils.getUniqueId();
    public String serialNumber = DeviceUtils.getSerialNumber();
    public String gameId = "";
    public String serverId = "";
    public String remark = "";
    public boolean offline = false;
}
