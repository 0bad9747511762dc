package com.cyvatix.sdk.inner.util.notice;

import android.content.Context;

import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.HttpClient;
import com.cyvatix.sdk.inner.d.CommonUtils;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.util.SpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notices from the server, and the values the notice keeps by key (key 1: "0" means do not
 * show the notice again). setValue only records a value; commit writes them to
 * SharedPreferences.
 */
public class NoticeData {
    private final SpHelper spHelper;
    private final List<NoticeItem> items = new ArrayList<>();
    private final Map<Long, String> values = new HashMap<>();

    private NoticeData(Context context) {
        spHelper = new SpHelper(context, "notice");
    }

    public static NoticeData load(Context context) {
        return new NoticeData(context);
    }

    /**
     * Posts sdk.notice.list like the services do. Only an answer with code 1 adds the items of
     * data.list; any failure leaves the items as they were.
     */
    public void fetch() {
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            String channel = config.channelCode;
            String appid = config.deviceId;
            String isEmulator = CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0";
            JSONObject data = new JSONObject();
            data.put("isEmulator", isEmulator);
            data.put("uuid", config.deviceCode);
            data.put("channel", config.gameId);
            data.put("imeiCode", config.deviceCode);
            String sign = CommonUtils.sign("sdk.notice.list", appid, channel, data);
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.notice.list");
            map.put("appid", appid);
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            String resultStr = HttpClient.getInstance().post("https://api.sdk.example", map);
            Logger.info("notice result: " + resultStr);
            JSONObject resultJson = new JSONObject(resultStr);
            if (resultJson.getJSONObject("state").getInt("code") == 1) {
                JSONArray list = resultJson.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    items.add(new NoticeItem(list.getJSONObject(i).getString("content")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NoticeItem> getItems() {
        return items;
    }

    /**
     * The kept value of key, or null when none was committed.
     */
    public String getValue(long key) {
        return spHelper.getString(String.valueOf(key), null);
    }

    public void setValue(long key, String value) {
        values.put(key, value);
    }

    public void commit() {
        for (Map.Entry<Long, String> entry : values.entrySet()) {
            spHelper.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        values.clear();
    }
}
