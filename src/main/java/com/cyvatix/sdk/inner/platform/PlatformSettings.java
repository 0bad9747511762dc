/*
 * Reports, on each call, whether the platform allows debug-level logging for the SDK's log tag.
 */
package com.cyvatix.sdk.inner.platform;

import android.util.Log;

public class PlatformSettings {

    public static boolean isLogEnabled() {
        return Log.isLoggable("6kwSDK", Log.DEBUG);
    }
}
