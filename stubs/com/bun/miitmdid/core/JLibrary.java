// Stand-in for the device-id (OAID) service's loader: the real one loads the service's native
// library; this one has nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
