/*
 * Builds and sends signed activity and account requests to one API endpoint, with one method per
 * service. Each method reads identifiers from the shared SdkConfig held by PlatformManager. It
 * packs a JSON data object with an emulator flag plus fields specific to that service. It signs
 * that object with CommonUtils.sign using the service name, config.deviceId and
 * config.channelCode, then puts service, appid, sdkVersion, data and sign into a form map for
 * HttpClient.post. The reply's state and data objects are copied into a fresh ApiResult, which is
 * returned even when the request fails.
 */
package com.cyvatix.sdk.inner.service;

import com.cyvatix.sdk.inner.base.ExtraData;
import com.cyvatix.sdk.inner.base.LoginResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.base.DeviceInfo;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.c.BaseService;
import com.cyvatix.sdk.inner.c.HttpClient;
import com.cyvatix.sdk.inner.d.CommonUtils;
import com.cyvatix.sdk.inner.platform.PlatformManager;

/**
 * Holds no state of its own: every call rereads PlatformManager's config, so a change to SdkConfig
 * between calls takes effect on the next request.
 */
public class ActivityService extends BaseService {

    /**
     * 请求礼包列表
     */
    public ApiResult getGiftList(int page) {
        // Created before the try so the caller always gets an object back; if sending or parsing
        // fails, state and data stay as the constructor left them.
        ApiResult apiResult = new ApiResult();
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            String channel = config.channelCode;
            // The value sent as appid and passed to sign is config.deviceId, while the uuid field
            // carries config.deviceCode.
            String appid = config.deviceId;
            String uuid = config.deviceCode;
            String gameId = config.gameId;
            // Page size is fixed: page 3 always asks for 10 entries, and the caller cannot change
            // the count.
            int num = 10;
            // imeiCode reads the same config.deviceCode as uuid, so both fields carry one value.
            String imeiCode = PlatformManager.getInstance().getSdkConfig().deviceCode;
            // The emulator check is sent as the string "1" or "0", not as a JSON boolean, in every
            // request of this class.
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";
            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uuid", uuid);
            data.put("page", page);
            data.put("num", num);
            // The data field named channel holds config.gameId, whereas config.channelCode is only
            // passed to sign and is never put into data or the map.
            data.put("channel", gameId);
            data.put("imeiCode", imeiCode);
            //需要签名的数据
            String sign = CommonUtils.sign("sdk.activity.getGiftList", appid, channel, data);
            // The service string must match the one passed to sign just above, because the
            // signature is computed over that name together with appid, channelCode and data.
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.activity.getGiftList");
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            // data is sent as the JSON string of the same object that was signed, so any field
            // added to data after sign would not be covered by the signature.
            map.put("data", data.toString());
            map.put("sign", sign);
            Logger.debug("map:" + map);
            // post returns the response body synchronously, so this method finishes only after the
            // server has replied or the call has thrown.
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            // A body that is not valid JSON throws here and ends in the catch, leaving state and
            // data unset.
            JSONObject resultJson = new JSONObject(resultStr);
            // optJSONObject yields null when the key is absent or is not an object, so callers
            // must null-check state and data.
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.debug("getGiftList result: " + apiResult);

        } catch (Exception e) {
            // Every exception, including network errors, is only printed here, so the caller can
            // tell a failure apart only by the missing state.
            e.printStackTrace();
        }
        return apiResult;
    }

    /**
     * 礼包码申请
     */

    public ApiResult getGiftCode(int giftId, LoginResult mLoginResult) {
        ApiResult apiResult = new ApiResult();
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            String channel = config.channelCode;
            String appid = config.deviceId;
            String uuid = config.deviceCode;
            String gameId = config.gameId;
            String imeiCode = PlatformManager.getInstance().getSdkConfig().deviceCode;
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";


            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uuid", uuid);
            data.put("username", mLoginResult.getUsername());
            data.put("giftId", giftId);
            data.put("channel",gameId);
            data.put("imeiCode",imeiCode);
            //需要签名的数据
            String sign = CommonUtils.sign("sdk.activity.getCdk", appid, channel, data);
            Map<String, String> map = new HashMap<>();
            // The service name sent here and in the signature is sdk.activity.getCdk, which
            // differs from the method's name.
            map.put("service", "sdk.activity.getCdk");
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            Logger.debug("map:" + map);
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.debug("getGitfCode result: " + apiResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }


    /**
     * 获取用户各种增量信息
     */
    public ApiResult getUserGain(ExtraData extraData) {
        // Sends sdk.activity.userGain to fetch the user's gains; a null extraData throws inside
        // the try and returns an empty ApiResult.
        ApiResult apiResult = new ApiResult();

        try {

            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            // Two ExtraData sources are mixed: uid, userName and roleId come from the argument,
            // while createTime and serverId come from the ExtraData stored in SdkConfig. If the
            // stored one is null, the request fails in the catch before anything is sent.
            ExtraData storedExtraData = PlatformManager.getInstance().getSdkConfig().extraData;
            String channel = config.channelCode;
            String appid = config.deviceId;
            // Unlike the other requests, no uuid field is sent; the user is identified by uid.
            String uid = extraData.getUid();
            String userName = extraData.getUserName();
            String gameId = config.gameId;
            String imeiCode = PlatformManager.getInstance().getSdkConfig().deviceCode;
            String roleId = extraData.getRoleID();
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";

            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uid", uid);
            data.put("username", userName);
            data.put("channel", gameId);
            data.put("imeiCode", imeiCode);
            data.put("roleId", roleId);
            data.put("createTime", storedExtraData.getRoleCTime());
            data.put("serverId", storedExtraData.getServerID());

            Logger.error("getUserGain data" + data);
            //需要签名的数据
            String sign = CommonUtils.sign("sdk.activity.userGain", appid, channel, data);
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.activity.userGain");
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("getUserGain result: " + apiResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }

    /**
     * 兑换
     */
    public ApiResult exchangeRedBag(ExtraData mExtraData, int amount) {
        // Posts sdk.activity.exchange with the full role description from mExtraData plus the
        // requested amount; every role field comes from the argument, not from the ExtraData
        // stored in config.
        ApiResult apiResult = new ApiResult();
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            String channel = config.channelCode;
            String appid = config.deviceId;
            String uuid = config.deviceCode;
            String userName = mExtraData.getUserName();
            String createTime = mExtraData.getRoleCTime();
            String roleName = mExtraData.getRoleName();
            String roleId = mExtraData.getRoleID();
            String serverId = mExtraData.getServerID();
            String serverName = mExtraData.getServerName();
            String roleLevel = mExtraData.getRoleLV();
            String gameId = config.gameId;
            String imeiCode = PlatformManager.getInstance().getSdkConfig().deviceCode;
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";

            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uuid", uuid);
            data.put("username", userName);
            data.put("createTime", createTime);
            data.put("roleName", roleName);
            data.put("roleId", roleId);
            data.put("serverId", serverId);
            data.put("serverName", serverName);
            data.put("roleLevel", roleLevel);
            data.put("channel", gameId);
            data.put("imeiCode",imeiCode);
            // amount is put as a number, so it is serialized unquoted in data; for example 500
            // becomes "amount":500.
            data.put("amount",amount);

            //签名
            String sign = CommonUtils.sign("sdk.activity.exchange", appid, channel, data);
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.activity.exchange");
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            Logger.debug("map:" + map);

            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("getRedeemRedGag result: " + apiResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }

    /**
     * 领取奖励
     */
    public ApiResult getReward(ExtraData mExtraData, int rewardType, int rewardId) {
        // Sends sdk.activity.getReward with user, role and server fields plus the caller-chosen
        // rewardType and rewardId, all read from mExtraData and config.
        ApiResult apiResult = new ApiResult();
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            String channel = config.channelCode;
            String appid = config.deviceId;
            String uid = mExtraData.getUid();
            String userName = mExtraData.getUserName();
            String roleName = mExtraData.getRoleName();
            String roleId = mExtraData.getRoleID();
            String roleLevel = mExtraData.getRoleLV();
            String serverId = mExtraData.getServerID();
            String serverName = mExtraData.getServerName();
            String gameId = config.gameId;
            String imeiCode = PlatformManager.getInstance().getSdkConfig().deviceCode;
            String extendStr = mExtraData.getExtendstr();
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";
            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uid", uid);
            data.put("username", userName);
            data.put("roleId", roleId);
            data.put("roleLevel", roleLevel);
            data.put("roleName",roleName);
            data.put("createTime", mExtraData.getRoleCTime());
            data.put("channel",gameId);
            data.put("imeiCode",imeiCode);
            // The extend string from ExtraData is sent under the key extends.
            data.put("extends",extendStr);
            data.put("rewardType",rewardType);
            data.put("rewardId",rewardId);
            data.put("serverId", serverId);
            data.put("serverName",serverName);
            Logger.info("getReward: "+data.toString());
            String sign = CommonUtils.sign("sdk.activity.getReward", appid, channel, data);
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.activity.getReward");
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            Logger.info("map: " + map);
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            // The raw response is logged before parsing, so a body that is not JSON still appears
            // in the log before the catch prints the exception.
            Logger.info("resultStr: " + resultStr);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("getUserGain result1: " + resultJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }

    /**
     * Generic request for any service that needs only the basic user fields. serviceName goes into
     * both the signature and the service entry, so one method can target several endpoints.
     */
    public ApiResult requestService(LoginResult loginResult,String serviceName){
        ApiResult apiResult = new ApiResult();
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            String channel = config.channelCode;
            String appid = config.deviceId;
            String uuid = config.deviceCode;
            String userName = loginResult.getUsername();
            String gameId = config.gameId;
            String imeiCode = PlatformManager.getInstance().getSdkConfig().deviceCode;
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";

            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uuid", uuid);
            data.put("username", userName);
            data.put("channel", gameId);
            data.put("imeiCode",imeiCode);

            //需要签名的数据
            String sign = CommonUtils.sign(serviceName, appid, channel, data);
            Map<String, String> map = new HashMap<>();
            map.put("service", serviceName);
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            Logger.debug("map:" + map);
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("getUserGain result: " + apiResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }

    public ApiResult bindMobile(String mobile,String authCode){
        final ApiResult apiResult = new ApiResult();

        // Config reads happen before the try, so a null config.loginInfo throws a
        // NullPointerException out of this method instead of returning an empty ApiResult.
        SdkConfig config = PlatformManager.getInstance().getSdkConfig();

        String gameId = config.gameId;
        String channel = config.channelCode;
        String appid = config.deviceId;
        String udid = config.deviceCode;
        // The sid field is taken from config.signature and goes inside the signed data.
        String sid = config.signature;
        String username = config.loginInfo.getUsername();
        String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";
        JSONObject data = new JSONObject();
        try {
            data.put("isEmulator",isEmulator);
            // "username" here is config.loginInfo's, not a name from a login result.
            data.put("username",username);
            data.put("channel",gameId);
            data.put("code",authCode);
            data.put("udid",udid);
            data.put("mobile",mobile);
            data.put("sid",sid);

            // Device details from the DeviceInfo singleton are added to data before signing, so
            // they are covered by the signature.
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            String decryptChannel = deviceInfo.getDecryptChannel();
            String unDecryptChannel = deviceInfo.getUnDecryptChannel();
            String androidVersion = deviceInfo.getAndroidVersion();
            String manufacturer = deviceInfo.getManufacturer();
            String phoneModel = deviceInfo.getPhoneModel();
            String oldChannel = deviceInfo.getOldChannel();

            // org.json drops a key whose value is null, so decryptChannel is replaced with an
            // empty string to keep its key present. The other five device fields are put as they
            // are and disappear from data when null.
            data.put("decryptChannel",decryptChannel ==null? "":decryptChannel);
            data.put("unDecryptChannel",unDecryptChannel);
            data.put("androidVersion",androidVersion);
            data.put("manufacturer",manufacturer);
            data.put("phoneModel",phoneModel);
            data.put("oldChannel",oldChannel);

            String sign = CommonUtils.sign("sdk.user.bindMobile", appid, channel, data);
            Logger.info(data.toString());
            // 包装请求对象
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.user.bindMobile");
            map.put("sdkVersion", config.version);
            map.put("appid", appid);
            // androidId is filled from config.payOrderId and sits in the outer map, outside the
            // signed data.
            map.put("androidId",config.payOrderId);
            map.put("data", data.toString());
            map.put("sign", sign);
            //开始请求资源
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            // 解析结果
            Logger.info("getBindResult resultStr: " + resultStr);
            JSONObject resultJson = new JSONObject(resultStr);
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
            Logger.info("getBindResult: " + apiResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }

}
