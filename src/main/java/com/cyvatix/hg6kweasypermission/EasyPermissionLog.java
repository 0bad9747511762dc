/*
 * Static log helpers: d discards every message, while e writes each non-empty message to the
 * Android error log under the shared tag.
 */
package com.cyvatix.hg6kweasypermission;

import android.text.TextUtils;
import android.util.Log;

public class EasyPermissionLog {

    public static void d(String debugString) {
        if (!TextUtils.isEmpty(debugString)) {
            // debug output is disabled
        }
    }

    public static void e(String errorString) {
        if (!TextUtils.isEmpty(errorString)) {
            Log.e(EasyPermissionConfig.LOG_TAG, errorString);
        }
    }

}
