// Stand-in for the WeChat open SDK's API factory (a sign-in service, not rebuilt): an authorization
// request is answered with what the WeChat client gives, here the answer a test or example leaves
// pending.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /** The WeChat client's answer to the next authorization; nothing answers while it is null. */
    public static SendAuth.Resp pendingAnswer;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendAuth.Req req, final IWXAPIEventHandler handler) {
                final SendAuth.Resp answer = pendingAnswer;
                pendingAnswer = null;
                if (answer != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onResp(answer);
                        }
                    });
                }
                return true;
            }
        };
    }
}
