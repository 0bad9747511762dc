package com.cyvatix.sdk.inner.util;

import android.os.Build;

import com.cyvatix.sdk.inner.d.CommonUtils;

public class DeviceUtils {

    /**
     * MD5 of the device's build fields, so the same device model and build give the same id.
     */
    public static String getUniqueId() {
        return CommonUtils.md5(Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT);
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }
}
