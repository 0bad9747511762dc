/*
 * Writes SDK log lines under one tag; only info checks the enabled flag, while debug and error
 * always log.
 */
package com.cyvatix.sdk.inner.log;

import android.util.Log;

import com.cyvatix.sdk.inner.platform.PlatformSettings;

public class Logger {
    /**
     * Read once when the class loads; later PlatformSettings changes do not reach it unless this
     * field is set.
     */
    public static boolean enabled = PlatformSettings.isLogEnabled();

    public static void info( final String data) {
        if (enabled) {
            Log.i("6kwSDK", data);
        }
    }

    public static void debug( final String data) {
        Log.d("6kwSDK", data);
    }

    public static void error( final String data) {
        Log.e("6kwSDK", data);
    }
}
