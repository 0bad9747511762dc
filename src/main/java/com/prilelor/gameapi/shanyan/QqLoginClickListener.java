/*
 * Click handler that starts a third-party login with the key "qq" through the ThirdLoginManager
 * obtained for JyslSDK's activity.
 */
package com.prilelor.gameapi.shanyan;

import android.view.View;

import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.third.ThirdLoginManager;

final class QqLoginClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ThirdLoginManager.getInstance(JyslSDK.getInstance().getActivity()).toLogin("qq");
    }
}
