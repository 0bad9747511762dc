package com.cyvatix.sdk.inner.ui.Activity;

import android.app.Activity;
import android.content.res.Configuration;

import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.ui.UiAssets;

public class ActivityHelper {

    /**
     * Records the activity the SDK shows its windows on, and its orientation.
     */
    public static void init(Activity activity) {
        PlatformManager.getInstance().setContext(activity);
        UiAssets.orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
