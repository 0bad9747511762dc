// Stand-in for the host game framework's JyslSDK (com.dcproxy.openapi), which the plug-in runs
// inside: it holds the game's activity, set by the host.
package com.dcproxy.openapi;

import android.app.Activity;

import org.json.JSONObject;

public class JyslSDK {
    private static JyslSDK instance;
    private Activity activity;

    public static synchronized JyslSDK getInstance() {
        if (instance == null) {
            instance = new JyslSDK();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The host's part: the game's current activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** What the plug-in's sign-in hands the host: the server's answer. */
    public JSONObject loginResult;

    public void onLoginResult(JSONObject result) {
        this.loginResult = result;
    }
}
