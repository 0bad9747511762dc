/*
 * Tests the gift tab of the landscape menu panel against a StandInServer that answers
 * sdk.activity.getGiftList and sdk.activity.getCdk. setUp queues the first page of gifts and then
 * opens the tab, so each test starts with ten rows in the list. Tests queue the next answer before
 * the scroll or tap that sends the request, then run the main looper so the panel can apply the
 * answer. Gift-code requests are awaited by polling the server's request count, because the panel
 * sends them off the main thread.
 */
package com.cyvatix.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatix.sdk.StandInServer;
import com.cyvatix.sdk.inner.ui.Activity.MenuLandActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftTabTest {
    private StandInServer server;
    private Activity panel;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StandInServer.fillSession();
        // The page-1 answer has to be queued before the gift tab is opened, because opening it
        // sends the first list request.
        answerPage(1, 10);
        panel = Robolectric.buildActivity(MenuLandActivity.class).setup().get();
        find(panel.getWindow().getDecorView(), "rlt_gift").performClick();
        idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A page of size gifts out of 15, numbered from (page - 1) * 10 + 1. */
    private void answerPage(int page, int size) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= size; i++) {
            // Ids carry on from earlier pages. For example, page 2 with size 5 gives ids 11 to 15,
            // named 礼包11 to 礼包15, with details 金币x1100 to 金币x1500.
            int id = (page - 1) * 10 + i;
            list.append(i > 1 ? "," : "").append("{\"gId\":").append(id).append(",\"giftName\":\"礼包")
                    .append(id).append("\",\"giftDetail\":\"金币x").append(id * 100).append("\"}");
        }
        // count is always 15, so once 10 + 5 rows are loaded the list is complete and reaching the
        // end again sends no request.
        server.answer("sdk.activity.getGiftList", 1, "ok", "{\"count\":15,\"list\":[" + list + "]}");
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of simulated time, which
        // covers short posted delays as well as queued work.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Waits for the requests'th code request, then lets the main thread handle its answer. */
    private void awaitCode(int requests) throws InterruptedException {
        // Waits at most 5 seconds of real time. Counts add up over the test, so a second fetch
        // must wait for a count of 2.
        for (long end = System.currentTimeMillis() + 5000;
             server.count("sdk.activity.getCdk") < requests && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // The extra 200 ms gives the answer time to come back and be posted to the main looper
        // before idle runs it.
        Thread.sleep(200);
        idle();
    }

    private View find(View root, String name) {
        return root.findViewById(panel.getResources().getIdentifier(name, "id", panel.getPackageName()));
    }

    private ListView list() {
        return (ListView) find(panel.getWindow().getDecorView(), "lt_gift_list");
    }

    private void scrollToEnd() {
        // Selecting the last adapter position reaches the end of the list, and that is what makes
        // the panel ask for the next page.
        list().setSelection(list().getAdapter().getCount() - 1);
        idle();
    }

    @Test
    public void listsGiftsAndLoadsNextPageAtTheEnd() throws Exception {
        View first = list().getChildAt(0);
        assertEquals("礼包1", ((TextView) find(first, "tv_gift_name")).getText().toString());
        assertEquals("金币x100", ((TextView) find(first, "tv_gift_detail")).getText().toString());
        assertEquals(1, server.count("sdk.activity.getGiftList"));

        // Page 2 is queued before the scroll, so the request the scroll sends gets five more
        // gifts.
        answerPage(2, 5);
        scrollToEnd();
        assertEquals(2, new JSONObject(server.last("sdk.activity.getGiftList").get("data")).getInt("page"));
        assertEquals(15, list().getAdapter().getCount());
        // A second scroll to the end, with 15 of 15 rows loaded, must not ask again, so the
        // request count stays at 2.
        scrollToEnd();
        View last = list().getChildAt(list().getChildCount() - 1);
        assertEquals("礼包15", ((TextView) find(last, "tv_gift_name")).getText().toString());
        assertEquals(2, server.count("sdk.activity.getGiftList"));
    }

    @Test
    public void copyPutsAccountOnClipboardAndOpensWeChatIfInstalled() {
        View copy = find(panel.getWindow().getDecorView(), "tv_copy");
        // The clipboard is filled even when no com.tencent.mm package is installed. In that case
        // the panel only shows the install hint and starts no activity.
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) panel.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example-account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(panel).getNextStartedActivity());

        // A bare package record for com.tencent.mm in the shadow package manager is enough for the
        // next tap to launch its LauncherUI.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(panel.getPackageManager()).installPackage(wechat);
        copy.performClick();
        Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", started.getComponent().getClassName());
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
    }

    @Test
    public void rowOpensGiftDialogThatFetchesAndCopiesCode() throws Exception {
        server.answer("sdk.activity.getCdk", 1, "ok", "{\"cdk\":\"CDK-0003\"}");
        // Row index 2 holds gift id 3, so the dialog shows 礼包3 and 金币x300, and the request carries
        // giftId 3.
        find(list().getChildAt(2), "btn_gift_get").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        assertEquals("礼包3", ((TextView) find(window, "tv_gift_title")).getText().toString());
        assertEquals("金币x300", ((TextView) find(window, "tv_gift_content")).getText().toString());
        // The code is asked for off the main thread: the dialog shows before the answer.
        assertEquals("暂无礼包码", ((TextView) find(window, "tv_gift_code")).getText().toString());
        awaitCode(1);
        assertEquals("CDK-0003", ((TextView) find(window, "tv_gift_code")).getText().toString());
        JSONObject sent = new JSONObject(server.last("sdk.activity.getCdk").get("data"));
        assertEquals(3, sent.getInt("giftId"));
        assertEquals("player01", sent.getString("username"));

        find(window, "btn_gift_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) panel.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CDK-0003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // A failure answer (code 0) leaves the placeholder text in place. awaitCode(2) is needed
        // because the request count carries over from the first fetch.
        server.answer("sdk.activity.getCdk", 0, "礼包已领完", null);
        find(list().getChildAt(0), "btn_gift_get").performClick();
        window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitCode(2);
        assertEquals("暂无礼包码", ((TextView) find(window, "tv_gift_code")).getText().toString());
    }
}
