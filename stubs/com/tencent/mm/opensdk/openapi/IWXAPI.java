// Stand-in for the WeChat open SDK's API object (a sign-in service, not rebuilt).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean sendReq(SendAuth.Req req, IWXAPIEventHandler handler);
}
