// Stand-in for the host framework's x (com.dcproxy.framework.utils): app() is the application
// context, here the application of the game activity the host gave JyslSDK.
package com.dcproxy.framework.utils;

import android.app.Application;

import com.dcproxy.openapi.JyslSDK;

public class x {
    public static Application app() {
        return JyslSDK.getInstance().getActivity().getApplication();
    }
}
