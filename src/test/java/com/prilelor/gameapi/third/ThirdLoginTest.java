/*
 * Covers third-party sign-in through ThirdLoginManager for WeChat and QQ, and
 * DcUserModel.SdkThirdlogin, which posts to "sdk.user.thirdLogin" and hands the server's answer to
 * JyslSDK.loginResult. WXAPIFactory.pendingAnswer and Tencent.pendingAnswer preset what the next
 * auth request returns, so each is set before its sign-in call. Completion is detected by polling
 * loginResult or the log, and the form the server last received is checked only after that wait.
 */
package com.prilelor.gameapi.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvatix.mergeSdk.merge.SDKTools;
import com.cyvatix.sdk.StandInServer;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.baseqq.QQManager;
import com.prilelor.gameapi.basewx.WXManager;
import com.prilelor.gameapi.model.DcUserModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    private static final String SERVICE = "sdk.user.thirdLogin";
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Nulls each manager's static singleton, so getInstance builds a new one bound to this
        // test's activity.
        for (Class<?> c : new Class<?>[]{ThirdLoginManager.class, QQManager.class, WXManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JyslSDK.getInstance().setActivity(activity);
        // Cleared so waits on loginResult only see answers from this test.
        JyslSDK.getInstance().loginResult = null;
        server = StandInServer.start().answer(SERVICE, 1, "ok", "{\"uid\":\"u9\"}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 × 25 ms; the extra idle afterwards runs main-looper work posted by the
        // call that just finished.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXAPIFactory.pendingAnswer = resp;
        // toLogin triggers the WeChat auth request, which consumes the pending response, so the
        // response must be set first.
        ThirdLoginManager.getInstance(activity).toLogin("weixin");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatSignInSendsTheCodeOrToastsCancel() throws Exception {
        // errCode -2 produces no toast. errCode 0 with a null code, or with the literal text
        // "null", is treated as a cancel and shows the cancel toast. ShadowToast.reset clears the
        // first cancel toast, so the second check sees a fresh one.
        weChatAnswers(-2, "refused");
        assertNull(ShadowToast.getTextOfLatestToast());
        weChatAnswers(0, null);
        assertEquals("玩家取消授权～", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        weChatAnswers(0, "null");
        assertEquals("玩家取消授权～", ShadowToast.getTextOfLatestToast());

        weChatAnswers(0, "wx-code-1");
        await(() -> JyslSDK.getInstance().loginResult != null);
        // Four sign-in calls were made but the count is 1, so only the one with a real code
        // posted.
        assertEquals(1, server.count(SERVICE));
        Map<String, String> form = server.last(SERVICE);
        assertEquals("wx-code-1", form.get("token"));
        assertNotNull(form.get("appid"));
        // appid comes from the WX_APPID manifest meta-data.
        assertEquals(SDKTools.getMetaData(activity, "WX_APPID"), form.get("appid"));
        assertEquals("wx", form.get("type"));
    }

    @Test
    public void forwardersHandWeChatAnswersToTheManagersCallback() {
        StringBuilder got = new StringBuilder();
        ThirdLoginManager manager = ThirdLoginManager.getInstance(activity);
        // Records each callback as "code code-field;". optString gives "" when the object has no
        // "code".
        manager.setThirdCallBack((code, object) -> got.append(code).append(' ').append(object.optString("code")).append(';'));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        WXAPIFactory.pendingAnswer = resp;
        WXManager.getInstance(activity).login(new WxLoginForwarder(manager));
        shadowOf(Looper.getMainLooper()).idle();
        new WxOfficeAccountForwarder(manager).onFinished(-2, new JSONObject());
        // WxLoginForwarder passes errCode 0 and the WeChat code. WxOfficeAccountForwarder passes
        // its arguments through as given.
        assertEquals("0 wx-code-1;-2 ;", got.toString());
    }

    @Test
    public void qqSignInSendsTheTokenAndDropsIncompleteData() throws Exception {
        // This answer lacks expires_in and posts nothing, as the final count of 1 shows.
        Tencent.pendingAnswer = new JSONObject().put("access_token", "qq-token").put("openid", "OP1");
        ThirdLoginManager.getInstance(activity).toLogin("qq");
        shadowOf(Looper.getMainLooper()).idle();

        Tencent.pendingAnswer = new JSONObject().put("access_token", "qq-token")
                .put("expires_in", "7776000").put("openid", "OP1");
        // toRegister with complete data posts the access token, the QQ_APPID meta-data and type
        // "qq".
        ThirdLoginManager.getInstance(activity).toRegister("qq");
        await(() -> JyslSDK.getInstance().loginResult != null);
        assertEquals(1, server.count(SERVICE));
        Map<String, String> form = server.last(SERVICE);
        assertEquals("qq-token", form.get("token"));
        assertNotNull(form.get("appid"));
        assertEquals(SDKTools.getMetaData(activity, "QQ_APPID"), form.get("appid"));
        assertEquals("qq", form.get("type"));
    }

    @Test
    public void sdkThirdloginHandsTheServerAnswerToTheHost() throws Exception {
        DcUserModel.SdkThirdlogin(activity, "tok", "app-1", "wx");
        await(() -> JyslSDK.getInstance().loginResult != null);
        JSONObject answer = JyslSDK.getInstance().loginResult;
        // The host receives the whole answer, state and data, not only the data object.
        assertEquals(1, answer.getJSONObject("state").getInt("code"));
        assertEquals("u9", answer.getJSONObject("data").getString("uid"));

        // An answer that is not JSON reaches the host as nothing.
        JyslSDK.getInstance().loginResult = null;
        // answerRaw replies with a body that is not JSON.
        server.answerRaw(SERVICE, "<html>");
        ShadowLog.clear();
        DcUserModel.SdkThirdlogin(activity, "tok", "app-1", "wx");
        // Waits for DcLogUtil's failure log rather than for loginResult, which stays null in this
        // case.
        await(() -> ShadowLog.getLogsForTag("DcLogUtil").stream().anyMatch(l -> l.msg.contains(SERVICE + " failed")));
        assertNull(JyslSDK.getInstance().loginResult);
    }
}
