/*
 * Checks under Robolectric that starting the application leaves a non-empty user agent, a
 * deviceCode equal to uniqueId, and the expected GDT and Bugly settings. It then puts an
 * ANDROID_ID into the secure settings and runs onCreate again. Both application classes must then
 * report that id as their OAID, with support on.
 */
package com.cyvatix.mergeSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.cyvatix.sdk.CyvaTixChannelApplication;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startLeavesUserAgentOaidAndPassesMetaData() {
        CyvaTixApplication app = (CyvaTixApplication) RuntimeEnvironment.getApplication();
        assertFalse(CyvaTixApplication.getUserAgent().isEmpty());
        // This holds when deviceCode was filled from uniqueId, as Initializer does when deviceCode
        // is empty.
        assertEquals(PlatformManager.getInstance().getSdkConfig().uniqueId, PlatformManager.getInstance().getSdkConfig().deviceCode);
        assertEquals("gdt-set-1110", GDTAction.actionSetId);
        assertEquals("gdt-secret-demo", GDTAction.secretKey);
        assertEquals("bugly-demo-app", CrashReport.appId);
        assertEquals("cy01", CrashReport.strategy.appChannel);
        assertEquals("v4.2.0", CrashReport.strategy.appVersion);
        assertEquals(app.getPackageName(), CrashReport.strategy.appPackageName);

        // The device gives its id; both OAID lookups of the start hand it on through their handlers.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        app.onCreate();
        // The OAID answers are handled on the main looper, and idle runs that queued work before
        // the checks read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a1b2c3d4", CyvaTixApplication.getOaid());
        assertEquals("a1b2c3d4", CyvaTixChannelApplication.getOaid());
        assertTrue(CyvaTixChannelApplication.isSupportOaid());
        assertTrue(CyvaTixApplication.isSupportOaid());
    }
}
