/*
 * getIds starts the device-id lookup with this object as the listener, and the answer comes back
 * through OnSupport. OnSupport first records on the application class whether OAID is supported.
 * It then passes the OAID to the callback only when support is reported and both the supplier and
 * the callback are non-null.
 */
package com.cyvatix.sdk.inner.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.cyvatix.sdk.CyvaTixChannelApplication;

/**
 * Asks the device-id service for the OAID and hands a supported one to the callback.
 */
public class OaidHelper implements IIdentifierListener {
    private final OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void getIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        CyvaTixChannelApplication.setIsSupportOaid(isSupport);
        if (isSupport && supplier != null && callback != null) {
            callback.onIdsAvalid(supplier.getOAID());
        }
    }

    public interface OaidCallback {
        void onIdsAvalid(String ids);
    }
}
