package com.prilelor.gameapi.shanyan;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen width in pixels, or in dp when inDp is true.
     */
    public static int getScreenWidth(Context context, boolean inDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (inDp) {
            return (int) (metrics.widthPixels / metrics.density);
        }
        return metrics.widthPixels;
    }
}
