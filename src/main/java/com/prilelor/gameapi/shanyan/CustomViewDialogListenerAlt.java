/*
 * Same callback as CustomViewDialogListener: a click on the custom view shows dialog type 7 using
 * JyslSDK's activity, not the context passed in.
 */
package com.prilelor.gameapi.shanyan;

import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.activity.DcDialogManager;

final class CustomViewDialogListenerAlt implements ShanYanCustomInterface {

    @Override
    public void onClick(Context context, View view) {
        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 7);
    }
}
