/*
 * Tests the menu panel's frame and its My tab in both orientations against a StandInServer, acting
 * through taps, typed text and dialog buttons. setUp resets two static handlers, the device scale
 * and the screen qualifiers. Each test queues the sdk.activity.my answer and any other answers
 * before openMyTab builds the panel and taps the My tab. Helpers find views by resource name in
 * the activity or in the latest dialog. click and clickInDialog run the main looper after each
 * tap, so posted work lands before the next check. Tests change the session returned by
 * fillSession directly to control the account state the panel sees, and read it back after
 * submits.
 */
package com.cyvatix.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvatix.sdk.StandInServer;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.d.CommonUtils;
import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.ui.Activity.MenuLandActivity;
import com.cyvatix.sdk.inner.ui.Activity.MenuPortActivity;
import com.cyvatix.sdk.inner.ui.dialog.RedeemDialog;
import com.cyvatix.sdk.inner.ui.fragment.MyFragment;
import com.cyvatix.sdk.inner.ui.realname.RealNameAgreementDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * The user-centre panel and its My tab, driven as a player would against a stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private StandInServer server;
    /**
     * The session filled by fillSession. Tests change its loginResult and debugMode before acting,
     * and check them after a dialog submits.
     */
    private SdkConfig session;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        session = StandInServer.fillSession();
        // These handlers are static, so they are cleared to keep one left by a panel built in an
        // earlier test out of this one.
        MyFragment.updateHandler = null;
        RedeemDialog.redeemHandler = null;
        DeviceConfig.getInstance().setScale(0);
        // Tests default to a landscape 800x480 dp screen. The orientation test sets its own
        // qualifiers for each panel.
        RuntimeEnvironment.setQualifiers("w800dp-h480dp-land");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void answerMy(int bonus, String avatar, String nickName) {
        // Only bonus, avatar and nickName vary. wdRule and vName stay empty, which gives the bind
        // dialog the linked tips checked in bindWechatDialogShowsCodeAndCopiesIt.
        server.answer("sdk.activity.my", 1, "ok", "{\"bonus\":" + bonus + ",\"avatar\":\"" + avatar
                + "\",\"nickName\":\"" + nickName + "\",\"wdRule\":\"\",\"vName\":\"\"}");
    }

    /** Opens the landscape panel and taps the My tab. */
    private Activity openMyTab(Class<? extends Activity> panel) {
        activity = Robolectric.buildActivity(panel).setup().get();
        click("rlt_my");
        return activity;
    }

    private View view(String name) {
        return activity.findViewById(id(name));
    }

    private int id(String name) {
        // getIdentifier returns 0 when no id has that name, and lookups use the activity's own
        // package.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private void click(String name) {
        view(name).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private View inDialog(String name) {
        // latest() follows the newest dialog, so a test that needs an older dialog keeps its own
        // reference to it.
        return latest().findViewById(id(name));
    }

    private void clickInDialog(String name) {
        inDialog(name).performClick();
        idle();
    }

    private void type(String name, String value) {
        ((TextView) inDialog(name)).setText(value);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search. It returns root itself if root matches, otherwise the first match in
        // child order, or null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void panelOpensInBothOrientationsSwitchesTabsAndCloses() {
        answerMy(12, "", "");
        // The gift list gets an empty answer, so the Gift tab has an answer to load.
        server.answer("sdk.activity.getGiftList", 1, "ok", "{\"count\":0,\"list\":[]}");
        for (Class<? extends Activity> panel : new Class[]{MenuLandActivity.class, MenuPortActivity.class}) {
            // The qualifiers are set before each build, so each panel class is created on a screen
            // of its matching shape.
            RuntimeEnvironment.setQualifiers(panel == MenuLandActivity.class ? "w800dp-h480dp-land" : "w400dp-h720dp-port");
            activity = Robolectric.buildActivity(panel).setup().get();
            // The money tab (tab 2) is selected when the panel opens. Tab 1 is My and tab 3 is
            // Gift.
            assertTrue("money tab first", view("iv_tab_2").isSelected() && view("tv_tab_2").isSelected());
            assertFalse(view("iv_tab_1").isSelected());

            click("rlt_my");
            assertTrue(view("iv_tab_1").isSelected() && view("tv_tab_1").isSelected());
            assertFalse(view("tv_tab_2").isSelected());
            assertEquals("player01", text("tv_account"));
            assertTrue(view("tv_account").isShown());

            click("rlt_gift");
            assertTrue(view("tv_tab_3").isSelected());
            // Switching to Gift hides the My tab's account view.
            assertFalse(view("tv_account").isShown());

            click("iv_close");
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void recreatedPanelTakesUpItsRestoredFragments() {
        answerMy(12, "", "");
        for (Class<? extends Activity> panel : new Class[]{MenuLandActivity.class, MenuPortActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(panel).setup();
            activity = controller.get();
            click("rlt_my");
            // recreate rebuilds the activity from its saved state, so later lookups must go
            // through the new instance.
            activity = controller.recreate().get();
            idle();
            ViewGroup container = (ViewGroup) view("rlt_container");
            // Restored fragments are expected to be reused rather than added again. That leaves
            // exactly two children, with one shown and the My tab hidden.
            assertEquals("my and money fragments, once each", 2, container.getChildCount());
            int shown = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).isShown()) shown++;
            }
            assertEquals("only the money tab shows", 1, shown);
            assertFalse(view("tv_account").isShown());
        }
    }

    @Test
    public void panelOpensWhileTheServerIsDown() {
        // The closed server's address is kept in sdk.api.url, so the panel's requests reach no
        // server, yet the account and the gift list must still show.
        String url = server.url("");
        server.close();
        System.setProperty("sdk.api.url", url);
        activity = Robolectric.buildActivity(MenuLandActivity.class).setup().get();
        click("rlt_my");
        assertEquals("player01", text("tv_account"));
        click("rlt_gift");
        assertTrue(view("lt_gift_list").isShown());
    }

    @Test
    public void myTabShowsAccountStateAndWechat() throws Exception {
        // An 8x8 PNG is served at /avatar.png and its URL goes into the my answer, so the tab has
        // a real image to download.
        Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.serve("/avatar.png", png.toByteArray());
        answerMy(12, server.url("/avatar.png"), "小明");
        // A bound mobile number is shown in grey (0xFF999999) and can no longer be tapped to bind.
        session.loginResult.setIsBindMobile(1);
        session.loginResult.setMobile("13800000000");

        openMyTab(MenuLandActivity.class);

        assertEquals("player01", text("tv_account"));
        assertEquals("未实名认证", text("tv_rename"));
        TextView phone = (TextView) view("tv_phone_num");
        assertEquals("13800000000", phone.getText().toString());
        assertEquals(0xFF999999, phone.getCurrentTextColor());
        assertFalse(phone.isClickable());
        // A bonus of 12 is shown as 12.0元.
        assertEquals("12.0元", text("tv_money_num"));
        assertEquals("小明", text("tv_wechat_name"));
        // With a nickname in the answer, the bind button reads as bound and takes no clicks.
        assertEquals("已经绑定", text("btn_bind_wechat"));
        assertFalse(view("btn_bind_wechat").isClickable());

        ImageView avatarView = (ImageView) view("img_wechat_avatar");
        // The avatar loads off the main thread. The loop waits up to 5 seconds, idling every 20
        // ms, for a BitmapDrawable.
        for (long end = System.currentTimeMillis() + 5000;
             !(avatarView.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("avatar downloaded and shown", avatarView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void switchAccountAsksThenClosesAndLogsOut() {
        answerMy(12, "", "");
        openMyTab(MenuLandActivity.class);

        click("btn_switchAcc");
        // The switch step asks first with an AlertDialog. The panel stays open until that dialog's
        // neutral button is pressed.
        AlertDialog confirm = (AlertDialog) latest();
        assertTrue(confirm.isShowing());
        assertFalse(activity.isFinishing());

        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // Confirming finishes the panel and clears the session: loggedIn becomes false and
        // loginResult becomes null.
        assertTrue(activity.isFinishing());
        assertFalse(session.loggedIn);
        assertEquals(null, session.loginResult);
    }

    @Test
    public void changePasswordPostsSignedFormAndShowsServerMessage() throws Exception {
        answerMy(12, "", "");
        // The success message in this answer is the text the toast is expected to show.
        server.answer("sdk.user.modifyPassword", 1, "密码修改成功", null);
        openMyTab(MenuLandActivity.class);

        click("btn_change_password");
        type("et_old_password", "old123");
        type("et_new_password", "new456");
        clickInDialog("btn_submit");

        Map<String, String> form = server.last("sdk.user.modifyPassword");
        JSONObject data = new JSONObject(form.get("data"));
        assertEquals("old123", data.getString("oldPassword"));
        assertEquals("new456", data.getString("newPassword"));
        assertEquals("player01", data.getString("username"));
        // The form carries appid and a sign computed by CommonUtils.sign from the method, the
        // appid, cy01 and the same data JSON. Recomputing the sign here checks that it matches the
        // data that was sent.
        assertEquals("10086", form.get("appid"));
        assertEquals(CommonUtils.sign("sdk.user.modifyPassword", "10086", "cy01", data),
                form.get("sign"));
        assertEquals("密码修改成功", toast());
    }

    @Test
    public void bindPhoneShowsNumberOnSuccessOnly() throws Exception {
        answerMy(12, "", "");
        // The first answer fails (code 0). The dialog must stay open with its typed values, so the
        // second submit reuses them.
        server.answer("sdk.user.bindMobile", 0, "验证码错误", null);
        openMyTab(MenuLandActivity.class);
        assertTrue(view("tv_phone_num").isClickable());

        click("tv_phone_num");
        type("et_mobile", "13900001111");
        type("et_code", "1234");
        clickInDialog("btn_submit");
        assertEquals("验证码错误", toast());
        assertEquals(0, session.loginResult.getIsBindMobile());
        assertTrue(latest().isShowing());

        // After the success answer, the dialog closes, the session records the binding and the
        // number takes the place of the tap-to-bind row.
        server.answer("sdk.user.bindMobile", 1, "绑定成功", null);
        clickInDialog("btn_submit");
        JSONObject data = new JSONObject(server.last("sdk.user.bindMobile").get("data"));
        assertEquals("13900001111", data.getString("mobile"));
        assertEquals("1234", data.getString("code"));
        assertFalse(latest().isShowing());
        assertEquals(1, session.loginResult.getIsBindMobile());
        assertEquals("13900001111", text("tv_phone_num"));
        assertFalse(view("tv_phone_num").isClickable());
    }

    @Test
    public void realNameFormAgreementAndSubmit() throws Exception {
        answerMy(12, "", "");
        server.answer("sdk.user.realName", 1, "认证成功", null);
        openMyTab(MenuLandActivity.class);

        click("ll_rename");
        Dialog form = latest();
        assertNotNull(inDialog("et_real_name"));

        // The agreement opens from the form; its back button brings the form back.
        clickInDialog("tv_agreement");
        assertTrue(latest() instanceof RealNameAgreementDialog);
        assertFalse(form.isShowing());
        clickInDialog("com_hg6kw_iv_realname_agreement_back");
        // Back builds a new form dialog rather than showing the old one again, so fields are typed
        // only after going back.
        assertNotSame(form, latest());
        assertTrue(latest().isShowing());
        assertNotNull(inDialog("et_real_name"));

        // An empty field is refused without a post.
        type("et_real_name", "张三");
        clickInDialog("btn_submit");
        assertEquals("请输入真实姓名和身份证号", toast());
        assertEquals(0, server.count("sdk.user.realName"));

        type("et_id_card", "110101199001011234");
        clickInDialog("btn_submit");
        JSONObject data = new JSONObject(server.last("sdk.user.realName").get("data"));
        assertEquals("张三", data.getString("realName"));
        assertEquals("110101199001011234", data.getString("idCard"));
        assertEquals("player01", data.getString("username"));
        // A successful answer copies the name and the id card into loginResult, and the row text
        // changes to verified.
        assertTrue(session.loginResult.isTrueName());
        assertEquals("张三", session.loginResult.getTrueName());
        assertEquals("110101199001011234", session.loginResult.getIdCard());
        assertEquals("已实名认证", text("tv_rename"));
        assertFalse(latest().isShowing());
    }

    @Test
    public void verifiedRealNameRowAndServiceRowOpenWebPages() {
        answerMy(12, "", "");
        session.loginResult.setIsTrueName(true);
        openMyTab(MenuLandActivity.class);

        click("ll_rename");
        // Once the player is verified, the row opens a dialog that holds a WebView, which find
        // digs out of the dialog's view tree. Both pages load under the server's /web path with
        // param=0.
        WebView page = find(latest().getWindow().getDecorView(), WebView.class);
        assertEquals(server.url("/web/realname?param=0"), shadowOf(page).getLastLoadedUrl());

        click("ll_service");
        page = find(latest().getWindow().getDecorView(), WebView.class);
        assertEquals(server.url("/web/service?param=0"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bindWechatDialogShowsCodeAndCopiesIt() {
        answerMy(12, "", "");
        server.answer("sdk.activity.getBindCode", 1, "ok", "{\"code\":\"AB12CD\"}");
        openMyTab(MenuLandActivity.class);

        click("btn_bind_wechat");
        // The code from getBindCode shows in the dialog. Copying with no com.tencent.mm package
        // installed still fills the clipboard but shows the install hint.
        assertEquals("AB12CD", ((TextView) inDialog("tv_wechat_bind_num")).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        clickInDialog("btn_copy_bind_num");
        assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("请安装微信客户端", toast());

        // The highlighted account name in the tips copies the account's name.
        Spanned tips = (Spanned) ((TextView) inDialog("tv_tips")).getText();
        ClickableSpan[] links = tips.getSpans(0, tips.length(), ClickableSpan.class);
        // With empty wdRule and vName, the tips hold one clickable span starting at character 30.
        // Clicking it copies the account name 示例游戏助手.
        assertEquals(30, tips.getSpanStart(links[0]));
        links[0].onClick(inDialog("tv_tips"));
        assertEquals("示例游戏助手", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A rule text from the server that lacks its account name shows without a link.
        server.answer("sdk.activity.my", 1, "ok", "{\"bonus\":12,\"avatar\":\"\",\"nickName\":\"\","
                + "\"wdRule\":\"关注公众号领取\",\"vName\":\"游戏助手\"}");
        // The new my answer is queued before the dialog is dismissed. The reopened dialog then
        // shows its rule, which does not contain vName, as plain text with no spans.
        latest().dismiss();
        idle();
        click("btn_bind_wechat");
        tips = (Spanned) ((TextView) inDialog("tv_tips")).getText();
        assertEquals("关注公众号领取", tips.toString());
        assertEquals(0, tips.getSpans(0, tips.length(), ClickableSpan.class).length);
    }

    @Test
    public void redeemGuardsThenConfirmsAndExchanges() throws Exception {
        // A bonus of 8 and an exchange answer with redBagOver 3 set the balance before and after
        // the redeem.
        answerMy(8, "", "");
        server.answer("sdk.activity.exchange", 1, "ok", "{\"redBagOver\":3}");
        openMyTab(MenuLandActivity.class);

        // Not verified: the real-name form.
        click("btn_redeem");
        assertNotNull(inDialog("et_real_name"));
        latest().dismiss();

        // Verified but WeChat not bound: a toast, then the bind dialog a second later.
        session.loginResult.setIsTrueName(true);
        session.loginResult.setTrueName("张三");
        session.loginResult.setIdCard("110101199001011234");
        click("btn_redeem");
        Toast bindToast = ShadowToast.getLatestToast();
        // This toast uses a custom view, so its text is read from the toast_text view.
        assertEquals("请先绑定微信", ((TextView) bindToast.getView().findViewById(id("toast_text"))).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(inDialog("tv_wechat_bind_num"));
        latest().dismiss();
        idle();

        session.loginResult.setBindWechat(true);
        click("btn_redeem");
        // There are three amount cells, and redeeming with no cell picked is refused.
        GridView grid = (GridView) inDialog("gv_red_bag_redeem");
        assertEquals(3, grid.getAdapter().getCount());
        clickInDialog("btn_redeem");
        assertEquals("请选择兑换金额", toast());

        // Picking a cell selects that cell only. With a bonus of 8, redeeming the 10元 cell is
        // refused.
        pick(grid, 2);
        TextView cell = (TextView) grid.getAdapter().getView(2, null, grid);
        assertEquals("10元", cell.getText().toString());
        assertTrue(cell.isSelected());
        assertFalse(((TextView) grid.getAdapter().getView(1, null, grid)).isSelected());
        clickInDialog("btn_redeem");
        assertEquals("未达到提现要求", toast());

        pick(grid, 1);
        // With the 5元 cell picked and debugMode off, the role check refuses the redeem.
        session.debugMode = false;
        clickInDialog("btn_redeem");
        assertEquals("请选择角色后进行兑换操作", toast());

        // Not yet confirmed: the confirm dialog; modify and forget explain how to change it.
        session.debugMode = true;
        // The redeem dialog is kept here, because latest() moves on to the confirm dialog and then
        // to the modify and forget dialogs.
        Dialog redeem = latest();
        clickInDialog("btn_redeem");
        assertEquals("真实姓名：张三", ((TextView) inDialog("tv_name")).getText().toString());
        Dialog confirm = latest();
        clickInDialog("btn_modify");
        assertNotNull(inDialog("btn_ok"));
        clickInDialog("btn_ok");
        confirm.findViewById(id("tv_forget")).performClick();
        idle();
        assertNotNull(inDialog("btn_ok"));
        clickInDialog("btn_ok");
        // Pressing btn_confirm posts nothing, so the exchange count stays 0.
        confirm.findViewById(id("btn_confirm")).performClick();
        idle();
        assertEquals(0, server.count("sdk.activity.exchange"));

        // The redeem tap after confirming posts amount 5. The balance then reads 3.0元, taken from
        // redBagOver.
        redeem.findViewById(id("btn_redeem")).performClick();
        idle();
        assertEquals("5", new JSONObject(server.last("sdk.activity.exchange").get("data")).getString("amount"));
        assertEquals("兑换成功", toast());
        assertEquals("3.0元", text("tv_money_num"));
    }

    private static void pick(GridView grid, int position) {
        // Uses a fresh, unattached row view from the adapter, with the position also passed as the
        // row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    @Test
    public void withdrawalRecordsListOrHint() {
        answerMy(12, "", "");
        // One record with isAllow 1, which the row shows as 已发放 next to the server's msg.
        server.answer("sdk.activity.wdDetail", 1, "ok", "{\"wdList\":[{\"withdrawMoney\":\"5\","
                + "\"applyTime\":\"2024-05-01 10:00\",\"msg\":\"已到账\",\"isAllow\":1}]}");
        openMyTab(MenuLandActivity.class);

        click("tv_red_bag_detail");
        ListView list = (ListView) inDialog("lv_red_bag_detail");
        // When there are records, the textView hint is hidden.
        assertEquals(View.GONE, inDialog("textView").getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("5元", ((TextView) row.findViewById(id("tv_amount"))).getText().toString());
        assertEquals("2024-05-01 10:00", ((TextView) row.findViewById(id("tv_time"))).getText().toString());
        assertEquals("已发放", ((TextView) row.findViewById(id("tv_state"))).getText().toString());
        assertEquals("已到账", ((TextView) row.findViewById(id("tv_msg"))).getText().toString());
        clickInDialog("iv_close");

        // An empty wdList shows the hint and hides the list.
        server.answer("sdk.activity.wdDetail", 1, "ok", "{\"wdList\":[]}");
        click("tv_red_bag_detail");
        assertEquals(View.VISIBLE, inDialog("textView").getVisibility());
        assertEquals(View.GONE, inDialog("lv_red_bag_detail").getVisibility());
    }
}
