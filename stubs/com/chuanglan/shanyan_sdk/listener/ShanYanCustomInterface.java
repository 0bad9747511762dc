// Stand-in for the one-key login SDK's ShanYanCustomInterface (com.chuanglan.shanyan_sdk.listener):
// the click of a custom view added to the auth page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
