// Stand-in for the ad-attribution service (an ad service, not rebuilt): init keeps what it was
// given, so the host can see the SDK passed its action set and key on.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static String actionSetId;
    public static String secretKey;

    public static void init(Context context, String actionSetId, String secretKey, String channel) {
        GDTAction.actionSetId = actionSetId;
        GDTAction.secretKey = secretKey;
    }
}
