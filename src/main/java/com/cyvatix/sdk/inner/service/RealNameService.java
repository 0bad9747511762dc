/*
 * Sends real-name verification requests in the same way as the other services. A JSON data object
 * with an emulator flag and the username is signed by CommonUtils.sign with config.deviceId and
 * config.channelCode. It is then posted with service, appid, androidId, sdkVersion and sign
 * through HttpClient. The reply's state and data objects fill a new ApiResult; failures inside the
 * try are printed, and the partly filled ApiResult is still returned.
 */
package com.cyvatix.sdk.inner.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.c.BaseService;
import com.cyvatix.sdk.inner.c.HttpClient;
import com.cyvatix.sdk.inner.d.CommonUtils;
import com.cyvatix.sdk.inner.platform.PlatformManager;

public class RealNameService extends BaseService {




    /**
     * 实名认证倒计时
     */
    public ApiResult getRealNameTiming(String userName){
        ApiResult apiResult = new ApiResult();
        // Config is read outside the try, so a failure while reading it propagates to the caller
        // rather than being caught.
        SdkConfig config = PlatformManager.getInstance().getSdkConfig();
        String appid = config.deviceId;
        String channel = config.channelCode;
        String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";
        JSONObject data = new JSONObject();
        try {
            data.put("isEmulator", isEmulator);
            data.put("username",userName);
            // Only isEmulator and username are signed, and the timing request carries no session
            // id.
            String sign = CommonUtils.sign("sdk.realName.timing", appid, channel, data);
            Logger.info("sign:" + sign);
            //包装请求对象
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.realName.timing");
            map.put("appid", appid);
            map.put("androidId",config.payOrderId);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            //开始请求
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("com_sdk_realname:" + resultJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }
    /**
     * 账号实名认证接口
     */
    public ApiResult submitRealName(String realName, String idCard,String userName){
        ApiResult apiResult = new ApiResult();
        SdkConfig config = PlatformManager.getInstance().getSdkConfig();
        String appid = config.deviceId;
        String channel = config.channelCode;
        String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";
        JSONObject data = new JSONObject();
        try {
            data.put("isEmulator", isEmulator);
            data.put("username",userName);
            data.put("realName",realName);
            data.put("idCard",idCard);
            String sign = CommonUtils.sign("sdk.user.realName", appid, channel, data);
            Logger.info("sign:" + sign);
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.user.realName");
            // The session id from config.loginResult goes in the outer map, not in the signed
            // data. A null loginResult throws into the catch before any request is sent.
            map.put("sid", config.loginResult.getSessionId());
            map.put("appid", appid);
            map.put("androidId",config.payOrderId);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            //开始请求
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            // The raw reply is logged before parsing, so a body that is not JSON still appears in
            // the log before the catch prints its exception.
            Logger.error("realNameUser:" + resultStr);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("com_sdk_realname:" + resultJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }



}
