/*
 * Exercises four pieces: DCUtilsPlugin's real-name query and account-limit tip, NetImageView's
 * download-then-disk-cache path, and EasyPermissionLog's error logging. Asynchronous work is
 * awaited by polling: each pass sleeps briefly and runs pending main-looper tasks. Polling stops
 * once the expected result appears or after 200 passes of 25 ms. Each test builds its own activity
 * and, when it needs the network, its own StandInServer.
 */
package com.prilelor.gameapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.hg6kweasypermission.EasyPermissionLog;
import com.cyvatix.sdk.StandInServer;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.model.DcUserModel;
import com.prilelor.gameapi.plugin.DCUtilsPlugin;
import com.prilelor.gameapi.view.NetImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginCallsTest {

    /**
     * Signs in against a chosen login answer and returns the isTruename flag that realName then
     * reports. loginResult is cleared first so the loop waits for this sign-in rather than an
     * earlier one. After at most 200 × 25 ms, realName is read whether or not an answer arrived.
     */
    private static int signInThenRealName(Activity activity, StandInServer server, String data) throws Exception {
        server.answer("sdk.user.login", 1, "ok", data);
        JyslSDK.getInstance().loginResult = null;
        DcUserModel.SdkLogin(activity, "u1", "pw1");
        for (int i = 0; i < 200 && JyslSDK.getInstance().loginResult == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new JSONObject(new DCUtilsPlugin().realName("game")).getJSONObject("data").getInt("isTruename");
    }

    @Test
    public void realNameFollowsTheSignedInAnswersIdnoCheck() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (StandInServer server = StandInServer.start()) {
            // An answer with idno_check 1 yields isTruename 1. A later answer without that field
            // yields 0.
            assertEquals(1, signInThenRealName(activity, server, "{\"username\":\"u1\",\"idno_check\":1}"));
            assertEquals(0, signInThenRealName(activity, server, "{\"username\":\"u1\"}"));
        }
    }

    @Test
    public void accountLimitsTipShowsOnTheHostActivityAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tip is attached to the content view of the activity set on JyslSDK.
        JyslSDK.getInstance().setActivity(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        DCUtilsPlugin plugin = new DCUtilsPlugin();
        plugin.showAccountLimitsTips(false);
        // Showing twice while the tip is already up adds only one view.
        plugin.showAccountLimitsTips(false);
        assertEquals(before + 1, content.getChildCount());
        TextView tip = (TextView) content.getChildAt(before);
        assertTrue(tip.isShown());
        assertTrue(tip.getText().toString().contains("受限"));
        // Passing true removes the tip, restoring the starting child count.
        plugin.showAccountLimitsTips(true);
        assertEquals(before, content.getChildCount());
    }

    /**
     * Encodes a blank w×h ARGB_8888 bitmap as PNG bytes, so served images can only be told apart
     * by their size.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Stops once a drawable is set or after 200 polls, so a failed load shows up at the caller as
     * a null drawable.
     */
    private static NetImageView load(Activity activity, String url) throws InterruptedException {
        NetImageView view = new NetImageView(activity, null);
        view.setImageUrl(url);
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void netImageViewShowsServedImageAndThenTheCachedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (StandInServer server = StandInServer.start().serve("/a.png", png(3, 2))) {
            NetImageView first = load(activity, server.url("/a.png"));
            assertEquals(3, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
            File[] cached = new File(activity.getCacheDir(), "imageCache").listFiles();
            // The first download leaves exactly one file in imageCache under the cache directory.
            assertEquals(1, cached.length);

            // The same path now serves a 5×5 image, yet the second view still gets width 3, so it
            // read the cached file instead of downloading again.
            server.serve("/a.png", png(5, 5));
            NetImageView second = load(activity, server.url("/a.png"));
            assertEquals(3, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void easyPermissionLogLogsErrorsUnderItsTagAndDropsEmptyOnes() {
        ShadowLog.clear();
        EasyPermissionLog.e("denied: camera");
        // Empty and null messages are dropped, so only one ERROR entry appears under the tag.
        EasyPermissionLog.e("");
        EasyPermissionLog.e(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EasyPermissionLog");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("denied: camera", logs.get(0).msg);
    }
}
