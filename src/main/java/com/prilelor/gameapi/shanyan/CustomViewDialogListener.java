/*
 * Callback for a custom view on the one-key login page; a click shows dialog type 7 on JyslSDK's
 * activity rather than on the passed context.
 */
package com.prilelor.gameapi.shanyan;

import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.activity.DcDialogManager;

final class CustomViewDialogListener implements ShanYanCustomInterface {

    @Override
    public void onClick(Context context, View view) {
        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 7);
    }
}
