package com.cyvatix.sdk.inner.platform;

import android.content.Context;

import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.log.Logger;

/**
 * Holds the one shared SdkConfig (also called the session) and the activity the SDK last showed
 * its windows on.
 */
public class PlatformManager {
    private static PlatformManager instance;
    private final SdkConfig sdkConfig = new SdkConfig();
    private Context context;

    public static synchronized PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public SdkConfig getSession() {
        return sdkConfig;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Runs before the player confirms, so it changes nothing.
     */
    public void prepareLogout() {
        Logger.info("prepare logout: " + (sdkConfig.loginResult == null ? "" : sdkConfig.loginResult.getUsername()));
    }

    public void logout() {
        sdkConfig.loggedIn = false;
        sdkConfig.loginInfo = null;
        sdkConfig.loginResult = null;
        sdkConfig.extraData = null;
        sdkConfig.debugMode = false;
        sdkConfig.sessionToken = null;
        sdkConfig.realNameVerified = false;
    }
}
