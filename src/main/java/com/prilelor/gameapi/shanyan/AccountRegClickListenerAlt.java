/*
 * Click handler with the same effect as AccountRegClickListener: it shows dialog type 8 on the
 * JyslSDK activity, then calls finishAuthActivity on OneKeyLoginManager.
 */
package com.prilelor.gameapi.shanyan;

import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.activity.DcDialogManager;

final class AccountRegClickListenerAlt implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 8);
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
