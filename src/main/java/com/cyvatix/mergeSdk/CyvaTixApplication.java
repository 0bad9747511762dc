/*
 * Game Application that, at startup, caches the WebView user agent, requests the device OAID on
 * API 29 and above, and initializes GDT action tracking and Bugly crash reporting from manifest
 * meta-data. The OAID comes back through appIdsUpdater, which sets the support flag and posts to
 * handler, so the static oaid is written on the handler's thread. Other code reads results through
 * the static getters, which return the initial field values until the callback has fired or
 * onCreate has run.
 */
package com.cyvatix.mergeSdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.bun.miitmdid.core.JLibrary;
import com.cyvatix.mergeSdk.merge.SDKTools;
import com.cyvatix.sdk.inner.util.OaidHelper;
import com.cyvatix.sdk.CyvaTixChannelApplication;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 游戏Application
 */

public class CyvaTixApplication extends CyvaTixChannelApplication {

    public static String oaid = "";
    public static String userAgent = "";
    private String gdtActionSetId = "";
    private String gdtSecretKey = "";
    private String buglyAppId = "";
    private String buglyChannelId = "";
    private String buglyAppVersion = "";
    /**
     * Carries the OAID from the callback to handler, which copies it into the static oaid.
     */
    private String mOAID;

    private Context context;
    /**
     * Makes the OAID request on a new background thread; the result still arrives through
     * appIdsUpdater.
     */
    private void getIDFromNewThread(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("MergeSDK:","context:"+context);
                OaidHelper oaidFetcher = new OaidHelper(appIdsUpdater);
                oaidFetcher.getIds(context);
            }
        }).start();
    }

    private OaidHelper.OaidCallback appIdsUpdater = new OaidHelper.OaidCallback() {

        @Override
        public void onIdsAvalid(String oaid) {
            Log.e("MergeSDK", "OnIdsAvalid====>" + oaid);
            setIsSupportOaid(true);
            // Must be set before the message is sent, because handleMessage reads it when message
            // 1 is delivered.
            mOAID = oaid;
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Built with no Looper argument, so it is bound to the thread that constructs this Application
     * and handles messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    oaid = mOAID;
                    break;
            }

        }
    };
        /**
     * 获取手机厂商
     */
    private String getManufacturer() {
        return Build.MANUFACTURER.toUpperCase();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // attachBaseContext runs before onCreate, so this has run before any OAID request; a
            // failure is only printed and startup continues.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // getUserAgent(Context) creates a WebView, so this call belongs on the main thread in
        // onCreate; getUserAgent() later returns this cached value.
        userAgent = getUserAgent(getApplicationContext());
        Log.e("MergeSDK", "getUserAgent:" + userAgent);
        // OAID is requested only above API 28, i.e. Android 10 and later; on older devices oaid
        // and isSupportOaid keep their initial values.
        if (Build.VERSION.SDK_INT > 28) {
            // These three makers get the request on a new thread; every other maker has it made
            // directly on the main thread.
            if ("ASUS".equals(getManufacturer())||"HUAWEI".equals(getManufacturer()) ||"OPPO".equals(getManufacturer())) {
                // 在新线程中调用oaid获取接口
                getIDFromNewThread(this);
            } else {
                OaidHelper oaidFetcher = new OaidHelper(appIdsUpdater);
                oaidFetcher.getIds(this);
            }
        }
        gdtActionSetId = SDKTools.getMetaData(this, "GDTActionSetId");
        gdtSecretKey = SDKTools.getMetaData(this, "GDTSecretKey");
        GDTAction.init(this, gdtActionSetId, gdtSecretKey, "");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        buglyChannelId = SDKTools.getMetaData(this, "BUGLY_APP_CHANNEL");
        buglyAppVersion = SDKTools.getMetaData(this, "BUGLY_APP_VERSION");
        // Upload is enabled only when the process name equals the package name or cannot be read
        // (null); a process named "pkg:push" gets false.
        String processName = getProcessName(android.os.Process.myPid());
        if (processName == null || processName.equals(getApplicationContext().getPackageName())) {
            strategy.setUploadProcess(true);
        } else {
            strategy.setUploadProcess(false);
        }
        strategy.setAppChannel(buglyChannelId);
        strategy.setAppVersion(buglyAppVersion);
        strategy.setAppPackageName(getApplicationContext().getPackageName());
        buglyAppId = SDKTools.getMetaData(this, "BUGLY_APPID");
        Log.e("MergeSDK", "buglyAppId:" + buglyAppId + "  buglyChannelId:" + buglyChannelId + "  buglyAppVersion:" + buglyAppVersion);
        // Runs last, after every strategy field is set; the false argument is Bugly's debug-mode
        // flag.
        CrashReport.initCrashReport(getApplicationContext(), buglyAppId, false, strategy);
    }

    /**
     * Returns null if /proc/<pid>/cmdline cannot be opened or read; the reader is closed in
     * finally either way.
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline is NUL-padded with no newline, so readLine returns it whole; trim strips
            // trailing NULs since it removes chars at or below U+0020, e.g. "pkg:push\0" becomes
            // "pkg:push".
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    /**
     * Only ever set to true in this class, by appIdsUpdater on whichever thread delivers the
     * callback.
     */
    private static boolean isSupportOaid = false;

    public static String getOaid() {
        return oaid;
    }

    public static String getUserAgent(){
        return userAgent;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        CyvaTixApplication.isSupportOaid = isSupportOaid;
    }


    /**
     * Creates a new WebView on every call just to read its default user-agent string.
     */
    public static String getUserAgent(Context context) {
        return new WebView(context).getSettings().getUserAgentString();
    }
}
