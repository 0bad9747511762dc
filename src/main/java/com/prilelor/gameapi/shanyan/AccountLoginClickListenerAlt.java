/*
 * Click handler with the same effect as AccountLoginClickListener: it shows dialog type 9 on the
 * JyslSDK activity, then calls finishAuthActivity on OneKeyLoginManager.
 */
package com.prilelor.gameapi.shanyan;

import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.activity.DcDialogManager;

final class AccountLoginClickListenerAlt implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 9);
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
