package com.cyvatix.sdk.inner.ui;

import android.content.Context;

import com.cyvatix.sdk.inner.platform.PlatformManager;

/**
 * Sizes and resource ids for the SDK's hand-built windows. Until init gives a context, the
 * activity PlatformManager holds is used.
 */
public class uiUtils {

    public enum LAYOUT { NOTICE }

    private static Context context;

    public static void init(LAYOUT layout, Context ctx) {
        context = ctx;
    }

    private static Context context() {
        return context != null ? context : PlatformManager.getInstance().getContext();
    }

    public static int dp(int value) {
        return (int) (value * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The id of the resource of this name and type ("layout", "id", ...), 0 when there is none.
     */
    public static int getIdentifier(String name, String type) {
        Context ctx = context();
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
}
