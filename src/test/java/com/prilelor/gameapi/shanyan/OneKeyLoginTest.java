/*
 * Drives the one-key sign-in plug-in DcAppPlug_ShanYan as a host game would. It initialises the
 * plug-in with the app id and key from PrileLorConfig, asks for phone info, and opens the auth
 * page. It then follows the page's buttons into help, the account dialogs and WeChat or QQ
 * sign-in. Callback results are flattened into text in answers, so whole sequences compare at
 * once, and OneKeyLoginManager's setNextCode picks the code the next request answers with. Work
 * the plug-in posts only completes once idle() runs the main looper.
 */
package com.prilelor.gameapi.shanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cyvatix.sdk.StandInServer;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.util.ResourcesUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.activity.DcDialogManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

/** The one-key sign-in plug-in driven as the host drives it. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    /**
     * The activity the plug-in and JyslSDK are bound to; startGame replaces it.
     */
    private Activity game;
    /**
     * Each callback appends one entry: "ret result" for phone-info status, "phone ret" for
     * getPhone.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Map from the latest getPhone call; a refused login passes null.
     */
    private SortedMap<String, String> phone;
    private final DcAppPlug_ShanYan.ShanYanCallback callback = new DcAppPlug_ShanYan.ShanYanCallback() {
        @Override
        public void onPhoneInfoStatus(int ret, String result) {
            answers.add(ret + " " + result);
        }

        @Override
        public void getPhone(int ret, SortedMap<String, String> map) {
            answers.add("phone " + ret);
            phone = map;
        }
    };

    @Before
    public void hostStarts() throws Exception {
        // Nulls the static manager instance and the plug-in's loading dialog, so neither carries
        // over from an earlier test.
        clear(OneKeyLoginManager.class, "instance");
        clear(DcAppPlug_ShanYan.class, "sysdkLoadingDialog");
        PrileLorConfig.JYSL_PLUG_APPID_SHANYAN = "sy-app";
        PrileLorConfig.JYSL_PLUG_APPKEY_SHANYAN = "sy-key";
        // With setting 1, the portrait page shows the logo colour e53935, as
        // pageFollowsLogoSettingAndOrientation checks.
        PrileLorConfig.is_Logo = 1;
        JyslSDK.getInstance().loginResult = null;
        startGame();
        DcAppPlug_ShanYan.initAppPlug(game);
        idle();
    }

    @Test
    public void initNeedsIdAndKeyAndPhoneInfoReachesListener() throws Exception {
        // setUp already initialised with a key, so the manager is cleared again to test init
        // without one.
        clear(OneKeyLoginManager.class, "instance");
        PrileLorConfig.JYSL_PLUG_APPKEY_SHANYAN = "";
        DcAppPlug_ShanYan.initAppPlug(game);
        DcAppPlug_ShanYan.getPhoneInfo(callback);
        idle();
        PrileLorConfig.JYSL_PLUG_APPKEY_SHANYAN = "sy-key";
        DcAppPlug_ShanYan.initAppPlug(game);
        DcAppPlug_ShanYan.getPhoneInfo(callback);
        idle();
        // Init with an empty key leaves the plug-in uninitialised (1023). After re-init with the
        // key, phone info succeeds (1022).
        assertEquals("[1023 not initialised, 1022 getPhoneInfo success]", answers.toString());
    }

    @Test
    public void openLoginAuthShowsLoadingThenPageAndLoginPassesToken() {
        DcAppPlug_ShanYan.openLoginAuth(callback);
        // The loading dialog is already shown before the main looper runs.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ShanYanLoadingDialog);
        assertTrue(loading.isShowing());
        // Running posted work dismisses the loading dialog, reports 1000 and shows the auth page
        // holding the login_type_4 row.
        idle();
        assertFalse(loading.isShowing());
        assertEquals("[1000 open]", answers.toString());
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertNotNull(page.findViewById(ResourcesUtil.getViewID(game, "login_type_4")));

        // A refused login keeps the page and passes no map.
        OneKeyLoginManager.getInstance().setNextCode(1003);
        loginButton(page).performClick();
        idle();
        // Index 0 holds the open report, and each later click adds one entry.
        assertEquals("phone 1003", answers.get(1));
        assertNull(phone);
        assertTrue(page.isShowing());

        loginButton(page).performClick();
        idle();
        assertEquals("phone 1000", answers.get(2));
        // Success passes a map with a non-empty token and closes the page.
        assertFalse(phone.get("token").isEmpty());
        assertFalse(page.isShowing());

        // Once the game's activity is replaced, the loading dialog is built on the new one.
        game.finish();
        startGame();
        DcAppPlug_ShanYan.openLoginAuth(callback);
        Dialog again = null;
        // Keeps the last ShanYanLoadingDialog in shown order, which is the one this call built.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ShanYanLoadingDialog) again = shown;
        }
        // Its owner is the new activity, so the loading dialog does not stay bound to the finished
        // one.
        assertSame(game, again.getOwnerActivity());
    }

    @Test
    public void frequentRequestsAreToldAndUnconfiguredDoesNothing() {
        OneKeyLoginManager.getInstance().setNextCode(1031);
        DcAppPlug_ShanYan.openLoginAuth(callback);
        idle();
        assertEquals("免密登录请求频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("[1031 openLoginAuth refused]", answers.toString());
        // Every dialog shown so far is a loading dialog and none is still up, so no auth page
        // opened after the 1031 refusal.
        int shown = ShadowDialog.getShownDialogs().size();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog instanceof ShanYanLoadingDialog);
            assertFalse(dialog.isShowing());
        }

        answers.clear();
        // With no app id, openLoginAuth gives no callback and shows no dialog.
        PrileLorConfig.JYSL_PLUG_APPID_SHANYAN = null;
        DcAppPlug_ShanYan.openLoginAuth(callback);
        idle();
        assertTrue(answers.isEmpty());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pageFollowsLogoSettingAndOrientation() {
        // is_Logo = i % 2 + 1 gives 1, 2, 1, 2, and from i = 2 on the activity is landscape. So
        // portrait shows e53935 for setting 1 and b0bec5 for 2. Landscape shows c2185b plus the
        // caption for 1, and only the caption for 2.
        String[] expected = {"e53935", "b0bec5", "c2185b caption", " caption"};
        for (int i = 0; i < 4; i++) {
            if (i == 2) {
                // Qualifiers stay landscape for i = 3 as well; the game is restarted so the new
                // activity is built with them.
                RuntimeEnvironment.setQualifiers("+land");
                startGame();
            }
            PrileLorConfig.is_Logo = i % 2 + 1;
            DcAppPlug_ShanYan.openLoginAuth(callback);
            idle();
            StringBuilder seen = new StringBuilder();
            describe(ShadowDialog.getLatestDialog().getWindow().getDecorView(), seen);
            assertEquals("is_Logo " + PrileLorConfig.is_Logo, expected[i], seen.toString());
            if (i == 2) {
                View row = (View) ShadowDialog.getLatestDialog().findViewById(ResourcesUtil.getViewID(game, "login_type_4")).getParent();
                // In landscape, the row holding login_type_4 must lie fully within its parent's
                // height.
                assertTrue(row.getTop() >= 0 && row.getBottom() <= ((View) row.getParent()).getHeight());
            }
            // Closes the auth page before the next iteration opens another.
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    @Test
    public void pageButtonsOpenHelpSignUpAndSignIn() {
        Dialog page = openPage();
        // The help button has empty text. It opens an AlertDialog over the page, which stays up.
        button(page, "").performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("帮助", shadowOf(help).getTitle().toString());
        assertTrue(page.isShowing());

        // login_type_3 and login_type_4 each close the page and open an account dialog, told apart
        // by its title. The page is reopened in between.
        page.findViewById(ResourcesUtil.getViewID(game, "login_type_3")).performClick();
        assertFalse(page.isShowing());
        assertEquals("账号注册", title(ShadowDialog.getLatestDialog()));

        page = openPage();
        page.findViewById(ResourcesUtil.getViewID(game, "login_type_4")).performClick();
        assertFalse(page.isShowing());
        assertEquals("账号登录", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void weixinAndQqRowsSignInThroughThirdParty() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.answer("sdk.user.thirdLogin", 1, "ok", "{\"uid\":\"7\"}");
            Dialog page = openPage();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wx-code-1";
            // The next WeChat auth request returns this response, whose code is posted as the
            // token.
            WXAPIFactory.pendingAnswer = resp;
            page.findViewById(ResourcesUtil.getViewID(game, "login_type_1")).performClick();
            awaitHost();
            assertEquals("wx-code-1", server.last("sdk.user.thirdLogin").get("token"));

            // Cleared so awaitHost waits for the QQ answer instead of returning on the WeChat one.
            JyslSDK.getInstance().loginResult = null;
            // Supplies the QQ auth result; its access_token is posted as token with type "qq".
            Tencent.pendingAnswer = new JSONObject("{\"access_token\":\"qq-t\",\"expires_in\":\"90\",\"openid\":\"o1\"}");
            page.findViewById(ResourcesUtil.getViewID(game, "login_type_2")).performClick();
            awaitHost();
            assertEquals("qq", server.last("sdk.user.thirdLogin").get("type"));
            assertEquals("qq-t", server.last("sdk.user.thirdLogin").get("token"));
        }
    }

    @Test
    public void accountDialogsRefuseEmptyFieldsAndPostToServer() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String[] services = {"sdk.user.register", "sdk.user.login"};
            // Type 8 opens the dialog that posts to the register service, and type 9 the one that
            // posts to login; services[type - 8] pairs them.
            for (int type = 8; type <= 9; type++) {
                String service = services[type - 8];
                server.answer(service, 1, "ok", "{\"username\":\"u" + type + "\"}");
                JyslSDK.getInstance().loginResult = null;
                DcDialogManager.show(game, type);
                Dialog dialog = ShadowDialog.getLatestDialog();
                Button submit = dialog.findViewById(ResourcesUtil.getViewID(game, "prilelor_account_submit"));
                // With both fields empty, submit shows one toast; with only a user name, another.
                // Neither dismisses the dialog or sends a request.
                submit.performClick();
                assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
                field(dialog, "prilelor_account_user").setText("u" + type);
                submit.performClick();
                assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
                assertTrue(dialog.isShowing());
                assertEquals(0, server.count(service));

                field(dialog, "prilelor_account_pwd").setText("pw" + type);
                submit.performClick();
                // A complete form closes the dialog at once; the post then finishes off the main
                // thread.
                assertFalse(dialog.isShowing());
                awaitHost();
                assertEquals("pw" + type, server.last(service).get("password"));
                // loginResult carries the server's data object, here the user name echoed back.
                assertEquals("u" + type, JyslSDK.getInstance().loginResult.getJSONObject("data").getString("username"));
            }
        }
    }

    private void startGame() {
        // Registers the new activity with JyslSDK so later dialogs attach to it.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        JyslSDK.getInstance().setActivity(game);
    }

    private Dialog openPage() {
        DcAppPlug_ShanYan.openLoginAuth(callback);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Button loginButton(Dialog page) {
        return button(page, "本机号码一键登录");
    }

    /**
     * Returns the first Button in depth-first order whose text matches exactly, and fails the test
     * when none does.
     */
    private static Button button(Dialog page, String text) {
        List<Button> found = new ArrayList<>();
        collect(page.getWindow().getDecorView(), Button.class, found);
        for (Button b : found) {
            if (b.getText().toString().equals(text)) return b;
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Pre-order walk that includes v itself, so a matching root is collected too.
     */
    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The logo colour (when the logo shows) and whether the landscape caption shows. */
    private static void describe(View root, StringBuilder seen) {
        List<ImageView> images = new ArrayList<>();
        collect(root, ImageView.class, images);
        for (ImageView image : images) {
            // The logo is the id-less ImageView with a GradientDrawable. Its colour is written as
            // hex with alpha masked off, e.g. 0xffe53935 & 0xffffff gives "e53935"; toHexString
            // drops leading zeros.
            if (image.getDrawable() instanceof GradientDrawable && image.getId() == View.NO_ID) {
                int color = ((GradientDrawable) image.getDrawable()).getColor().getDefaultColor();
                seen.append(Integer.toHexString(color & 0xffffff));
            }
        }
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView text : texts) {
            // Buttons are TextViews too, so a button with this text would also add a caption.
            if (text.getText().toString().equals("使用该手机号登录")) seen.append(" caption");
        }
    }

    private String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(ResourcesUtil.getViewID(game, "prilelor_account_title"))).getText().toString();
    }

    private EditText field(Dialog dialog, String name) {
        return dialog.findViewById(ResourcesUtil.getViewID(game, name));
    }

    /** Waits for the post off the main thread and its answer on the host's thread. */
    private static void awaitHost() throws InterruptedException {
        // Polls at most 250 × 20 ms, running main-looper work before each sleep, then fails if no
        // answer arrived.
        for (int i = 0; i < 250 && JyslSDK.getInstance().loginResult == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(JyslSDK.getInstance().loginResult);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only works for static fields, since the target passed to set is null; setAccessible lets
     * private fields be written.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
