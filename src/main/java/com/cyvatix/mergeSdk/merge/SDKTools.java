/*
 * Reads one entry of the app's manifest meta-data through the package manager and returns it as
 * text.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SDKTools {

    /**
     * The application's meta-data value under key as text, or null when it is missing.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // Without the GET_META_DATA flag, metaData is not filled. Non-text values come back
            // through toString(), so an integer entry of 5 becomes "5".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
