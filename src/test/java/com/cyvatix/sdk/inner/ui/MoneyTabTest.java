/*
 * Tests the red-bag tab of the landscape menu panel, which is the tab shown when the panel opens,
 * against a StandInServer. Each test builds its userGain answer with gain and level. open then
 * queues that answer and builds a new panel, so one test can open the panel several times with
 * different data. The panel sends the role with sdk.activity.userGain, fills one list per pager
 * page from the answer, and sends sdk.activity.getReward when a claim button is pressed. Views are
 * found by resource name, and rows are read from the lists' child views.
 */
package com.cyvatix.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatix.sdk.StandInServer;
import com.cyvatix.sdk.inner.ui.Activity.MenuLandActivity;
import com.cyvatix.sdk.inner.ui.widget.NoScrollViewPager;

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
public class MoneyTabTest {
    private StandInServer server;
    private Activity panel;

    @Before
    public void setUp() throws Exception {
        // setUp only prepares the server and the session. The panel is built by open once a test
        // has chosen its data.
        server = StandInServer.start();
        StandInServer.fillSession();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** userGain data: level rows 11 (claimable), 12 (claimed), 13 (not reached), pay row 21 (claimable). */
    private static String gain(int payStatus, int newer, String code) {
        // The rule reaches the panel as JSON holding a literal backslash-n and escaped quotes; the
        // rules dialog is expected to show a real line break and no quotes. payStatus 0 hides the
        // pay tab, newer 1 moves the newcomer row to the end, and an empty code hides the share
        // QR.
        return "{\"config\":{\"rule\":\"一、每人一次\\\\n二、\\\"限时\\\"\",\"shareLink\":\"https://game.example/s\","
                + "\"code\":\"" + code + "\",\"payBonusStatus\":" + payStatus + "},\"new\":" + newer + ",\"level\":["
                + level(11, 1, "") + "," + level(12, 2, "限一次") + "," + level(13, 0, "") + "],\"pay\":[{\"rewardId\":21,"
                + "\"gainState\":1,\"payAward\":\"10\",\"payBackUp\":\"\",\"payRoleDay\":3,\"pay\":100}]}";
    }

    private static String level(int id, int state, String tips) {
        // The level is id * 2, so ids 11, 12 and 13 give levels 22, 24 and 26. All rows share a
        // 7-day window and a 5 award, and a non-empty tips value is shown in brackets after the
        // row text.
        return "{\"rewardId\":" + id + ",\"gainState\":" + state + ",\"levelRoleDay\":7,\"level\":" + (id * 2)
                + ",\"levelAward\":\"5\",\"levelBackUp\":\"" + tips + "\"}";
    }

    private void open(String gainData) {
        // The answer is queued before the panel is built, because the tab asks for userGain as
        // soon as the panel opens.
        server.answer("sdk.activity.userGain", 1, "ok", gainData);
        panel = Robolectric.buildActivity(MenuLandActivity.class).setup().get();
        // A plain idle with no clock advance is enough here: the rows are expected to be in place
        // once the queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View root, String name) {
        return root.findViewById(panel.getResources().getIdentifier(name, "id", panel.getPackageName()));
    }

    private View find(String name) {
        return find(panel.getWindow().getDecorView(), name);
    }

    /** The i-th list on the pager (0 level, 1 pay). */
    private ListView list(int page) {
        // Pager page 0 holds the level list and page 1 holds the pay list. Each page's view has
        // its own lv_red_bag_list, so the lookup starts from that page's child.
        NoScrollViewPager pager = (NoScrollViewPager) find("viewPager");
        return (ListView) find(pager.getChildAt(page), "lv_red_bag_list");
    }

    private String rowText(ListView list, int row) {
        return ((TextView) find(list.getChildAt(row), "tv_reward_path")).getText().toString();
    }

    private Button rowButton(ListView list, int row) {
        return (Button) find(list.getChildAt(row), "btn_reward_claim");
    }

    @Test
    public void withoutActivityServerOrGameShowsWhy() {
        // With server id 3003 in the session, the panel shows the closed-server message and sends
        // no userGain request.
        StandInServer.fillSession().extraData.setServerID("3003");
        open(gain(1, 0, "A"));
        assertEquals("当前区服暂未开放红包活动，敬请期待", ((TextView) find("tv_red_bag_no")).getText().toString());
        assertEquals(0, server.count("sdk.activity.userGain"));

        // The session is filled again before debugMode is turned off, and the message then asks
        // the player to enter the game first.
        StandInServer.fillSession().debugMode = false;
        open(gain(1, 0, "A"));
        assertEquals("请先进入游戏，再来领取红包", ((TextView) find("tv_red_bag_no")).getText().toString());
    }

    @Test
    public void showsRoleRewardsAndSwitchesPages() throws Exception {
        open(gain(1, 0, "A"));
        // The role id from the session goes out as roleId inside the data JSON.
        assertEquals("r-1", new JSONObject(server.last("sdk.activity.userGain").get("data")).getString("roleId"));
        assertEquals("Hero", ((TextView) find("tv_game_name")).getText().toString());
        assertEquals("12级  S1", ((TextView) find("tv_game_level")).getText().toString());
        ListView levels = list(0);
        // The list has four rows: the newcomer row first (new is 0), then the three level rows.
        assertEquals(4, levels.getAdapter().getCount());
        assertEquals("新人红包2元", rowText(levels, 0));
        // The row text is built from levelRoleDay 7, level 22 and levelAward 5. The next row also
        // shows its levelBackUp tips in brackets.
        assertEquals("创角7天内等级达到22级，奖励5元", rowText(levels, 1));
        assertEquals("创角7天内等级达到24级，奖励5元(限一次)", rowText(levels, 2));
        // The pay row combines payRoleDay 3, pay 100 and payAward 10.
        assertEquals("创角3日内累充100元，返还10元", rowText(list(1), 0));

        NoScrollViewPager pager = (NoScrollViewPager) find("viewPager");
        // Tapping a tab label moves the pager and changes which label is selected.
        find("tv_pay_bag").performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(find("tv_pay_bag").isSelected());
        assertFalse(find("tv_level_bag").isSelected());
        find("tv_level_bag").performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(find("tv_level_bag").isSelected());

        // No pay bonus: the pay tab and list stay empty; a newcomer row with new 1 goes last.
        open(gain(0, 1, "A"));
        // With payBonusStatus 0 the pay label is gone and the pay list gets no adapter at all.
        assertEquals(View.GONE, find("tv_pay_bag").getVisibility());
        assertNull(list(1).getAdapter());
        assertEquals("新人红包2元", rowText(list(0), 3));
    }

    @Test
    public void claimsOnlyClaimableRowsAndShowsAnswer() throws Exception {
        open(gain(1, 0, "A"));
        ListView levels = list(0);
        // Row 0 is the newcomer row, so level rows 11, 12 and 13 sit at rows 1 to 3. The buttons
        // follow gainState: 1 can be claimed, 2 reads as claimed and 0 as not reached, and both of
        // those are disabled.
        assertEquals("领取", rowButton(levels, 1).getText().toString());
        assertFalse(rowButton(levels, 2).isEnabled());
        assertEquals("已领取", rowButton(levels, 2).getText().toString());
        assertFalse(rowButton(levels, 3).isEnabled());
        assertEquals("未达成", rowButton(levels, 3).getText().toString());

        // A failed claim (code 0) shows the server's message and leaves the button enabled for
        // another try.
        server.answer("sdk.activity.getReward", 0, "活动已结束", null);
        rowButton(levels, 1).performClick();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(rowButton(levels, 1).isEnabled());

        server.answer("sdk.activity.getReward", 1, "领取成功", "{}");
        rowButton(levels, 1).performClick();
        // The idle lets the success reach the row before the button and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject sent = new JSONObject(server.last("sdk.activity.getReward").get("data"));
        // Level rows send rewardType 3 and pay rows send rewardType 2, each with its own rewardId.
        assertEquals(3, sent.getInt("rewardType"));
        assertEquals(11, sent.getInt("rewardId"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rowButton(levels, 1).isEnabled());

        find("tv_pay_bag").performClick();
        rowButton(list(1), 0).performClick();
        sent = new JSONObject(server.last("sdk.activity.getReward").get("data"));
        assertEquals(2, sent.getInt("rewardType"));
        assertEquals(21, sent.getInt("rewardId"));
    }

    @Test
    public void rulesDialogShowsRuleWithLineBreaks() {
        open(gain(1, 0, "A"));
        find("btn_act_rules").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = (TextView) find(dialog.getWindow().getDecorView(), "tv_activity_rules_content");
        assertEquals("一、每人一次\n二、限时", content.getText().toString());
    }

    @Test
    public void shareDialogShowsLinkQrAndCopiesLink() throws Exception {
        open(gain(1, 0, "INV42"));
        find("btn_share_game").performClick();
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("https://game.example/s", ((TextView) find(window, "tv_game_url")).getText().toString());
        ImageView qr = (ImageView) find(window, "iv_share_code");
        // The QR image appears after a delay. The loop waits up to 100 rounds of 20 ms, idling
        // each time, before the drawable is checked.
        for (int i = 0; i < 100 && qr.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, find(window, "tv_scan").getVisibility());

        // The copy button in the share dialog puts the share link on the clipboard, not the code.
        find(window, "btn_wechat_bind_num").performClick();
        ClipboardManager clipboard = (ClipboardManager) panel.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://game.example/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Reopening with an empty code hides both the QR image and the scan hint.
        open(gain(1, 0, ""));
        find("btn_share_game").performClick();
        window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, find(window, "iv_share_code").getVisibility());
        assertEquals(View.GONE, find(window, "tv_scan").getVisibility());
    }
}
