// Stand-in for the host framework's DcLogUtil (com.dcproxy.framework.util): logging through
// android.util.Log.
package com.dcproxy.framework.util;

import android.util.Log;

public class DcLogUtil {
    private static final String TAG = "DcLogUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
