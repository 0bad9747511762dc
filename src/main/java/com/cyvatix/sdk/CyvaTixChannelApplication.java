/*
 * Starts the app process by loading the OAID library, running the SDK initializer and asking
 * OaidHelper for the device OAID. The helper's callback stores the id in mOAID and posts message 1
 * to a Handler, which copies it into the static oaid field that getOaid returns. Until that
 * message is handled, getOaid returns null. isSupportOaid is a static flag that other code sets
 * and reads through its accessors.
 */
package com.cyvatix.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.cyvatix.sdk.inner.util.Initializer;
import com.cyvatix.sdk.inner.util.OaidHelper;

public class CyvaTixChannelApplication extends Application {
    /**
     * Both OaidHelper instances created here get this callback. It may run on whichever thread the
     * helper calls back on, so it only records the id and leaves publishing to the handler.
     */
    private OaidHelper.OaidCallback appIdsUpdater = new OaidHelper.OaidCallback() {

        @Override
        public void onIdsAvalid(String ids) {
            Log.e("6kwan", "OnIdsAvalid====>" + ids);
            mOAID = ids;

            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    private String mOAID;
    /**
     * Built during field initialization, so the no-argument constructor binds it to the looper of
     * the thread creating the Application. handleMessage then runs on that thread even when the
     * callback fired on the background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("6kwan", "mOAID====>" + mOAID);

                    oaid = mOAID;
                    break;
            }
        }
    };
    private static boolean isSupportOaid;
    public static  String oaid ;

    @Override
    protected void attachBaseContext(Context cont) {
        // Runs before onCreate. A failed library init is only printed, and startup continues.
        super.attachBaseContext(cont);
        try {
            JLibrary.InitEntry(cont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Initializer.init();
        Log.e("6kwan", "CyvaTixChannelApplication onCreate"+getManufacturer());
        // ASUS and HUAWEI devices fetch the OAID on a background thread
        if ("ASUS".equals(getManufacturer()) || "HUAWEI".equals(getManufacturer())) {
            getIDFromNewThread(this);
        } else {
            OaidHelper idHelper = new OaidHelper(appIdsUpdater);
            idHelper.getIds(this);
        }
    }

    private void getIDFromNewThread(final Context cont) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OaidHelper idHelper = new OaidHelper(appIdsUpdater);
                idHelper.getIds(cont);
            }
        }).start();
    }

    private String getManufacturer() {
        // Upper-cases the name so the manufacturer check in onCreate ignores case; for example
        // "abc" becomes "ABC".
        return Build.MANUFACTURER.toUpperCase();
    }
    public static String getOaid() {
        return oaid;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        CyvaTixChannelApplication.isSupportOaid = isSupportOaid;
    }
}
