/*
 * Gives the shared SdkConfig a deviceCode when it has none by copying uniqueId into it; a
 * non-empty deviceCode is kept unchanged.
 */
package com.cyvatix.sdk.inner.util;

import android.text.TextUtils;

import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.platform.PlatformManager;

public class Initializer {

    public static void init() {
        SdkConfig config = PlatformManager.getInstance().getSdkConfig();
        if (TextUtils.isEmpty(config.deviceCode)) {
            config.deviceCode = config.uniqueId;
        }
    }
}
