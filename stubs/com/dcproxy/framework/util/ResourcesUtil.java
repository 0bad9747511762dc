// Stand-in for the host framework's ResourcesUtil (com.dcproxy.framework.util): resource ids found
// by name in the context's package.
package com.dcproxy.framework.util;

import android.content.Context;

public class ResourcesUtil {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
