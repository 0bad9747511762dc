// Stand-in for the QQ open SDK's answer listener (a sign-in service, not rebuilt).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
}
