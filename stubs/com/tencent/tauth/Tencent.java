// Stand-in for the QQ open SDK's entry class (a sign-in service, not rebuilt): login answers with
// what the QQ client gives, here the answer a test or example leaves pending.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** The QQ client's answer to the next authorization; nothing answers while it is null. */
    public static Object pendingAnswer;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final Object answer = pendingAnswer;
        pendingAnswer = null;
        if (answer != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(answer);
                }
            });
        }
        return 0;
    }
}
