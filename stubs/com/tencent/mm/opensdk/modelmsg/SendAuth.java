// Stand-in for the WeChat open SDK's authorization request and answer (a sign-in service, not
// rebuilt).
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {

    public static class Req {
        public String scope;
    }

    public static class Resp {
        public int errCode;
        public String code;
    }
}
