/*
 * Hands out device and channel fields through one shared instance. The channel values are read
 * from the shared SdkConfig on every call, so they follow any change to it. The other values come
 * from the android.os.Build constants.
 */
package com.cyvatix.sdk.inner.base;

import android.os.Build;

import com.cyvatix.sdk.inner.platform.PlatformManager;

/**
 * Device fields sent with account requests. The channel fields all carry the configured channel
 * code.
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getDecryptChannel() {
        return PlatformManager.getInstance().getSdkConfig().channelCode;
    }

    public String getUnDecryptChannel() {
        return PlatformManager.getInstance().getSdkConfig().channelCode;
    }

    public String getOldChannel() {
        return PlatformManager.getInstance().getSdkConfig().channelCode;
    }

    /**
     * RELEASE is the user-visible version text, such as "9", not the API level number.
     */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }
}
