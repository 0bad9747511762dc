/*
 * Runs the activity and real-name service calls against a StandInServer started before each test
 * and closed after it, with the session filled by fillSession. The check helper programs a success
 * answer that echoes the service name, makes the call and asserts the parsed state and data. It
 * then reads the last form the server got for that service, checks its common fields and
 * signature, and returns its data JSON for call-specific checks. Further tests pin down how the
 * signature reacts to its inputs, and that an unreadable or unreachable server gives a result with
 * both fields null.
 */
package com.cyvatix.sdk.inner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.cyvatix.sdk.StandInServer;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.d.CommonUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private StandInServer server;
    /**
     * Session config from fillSession; the tests take loginResult, extraData and appKey from it.
     */
    private SdkConfig config;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        config = StandInServer.fillSession();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Posts through call, then checks the form the server got and the parsed answer. */
    private JSONObject check(String service, Callable<ApiResult> call) throws Exception {
        // call.call returns the parsed result directly, so the answer must be set before it runs.
        server.answer(service, 1, "ok-" + service, "{\"echo\":\"" + service + "\"}");
        ApiResult result = call.call();
        assertEquals(1, result.state.getInt("code"));
        assertEquals("ok-" + service, result.state.getString("msg"));
        assertEquals(service, result.data.getString("echo"));
        Map<String, String> form = server.last(service);
        assertEquals(service, form.get("service"));
        assertEquals("10086", form.get("appid"));
        assertEquals("4.2.0", form.get("sdkVersion"));
        // The sign is the MD5 of service, appid, channel, data JSON and appKey joined in that
        // order, for example md5 of "sdk.activity.my" + "10086" + "cy01" + data + appKey.
        assertEquals(CommonUtils.md5(service + "10086" + "cy01" + form.get("data") + config.appKey), form.get("sign"));
        JSONObject data = new JSONObject(form.get("data"));
        return data;
    }

    @Test
    public void everyActivityCallPostsSignedFormAndParsesAnswer() throws Exception {
        final ActivityService service = new ActivityService();
        // Only the page comes from the argument; num 10 and channel "77" are filled in without
        // being passed.
        JSONObject data = check("sdk.activity.getGiftList", () -> service.getGiftList(2));
        assertEquals(2, data.getInt("page"));
        assertEquals(10, data.getInt("num"));
        assertEquals("77", data.getString("channel"));
        data = check("sdk.activity.getCdk", () -> service.getGiftCode(42, config.loginResult));
        assertEquals(42, data.getInt("giftId"));
        assertEquals("player01", data.getString("username"));
        data = check("sdk.activity.userGain", () -> service.getUserGain(config.extraData));
        assertEquals("r-1", data.getString("roleId"));
        assertEquals("1001", data.getString("serverId"));
        data = check("sdk.activity.exchange", () -> service.exchangeRedBag(config.extraData, 5));
        assertEquals(5, data.getInt("amount"));
        assertEquals("Hero", data.getString("roleName"));
        data = check("sdk.activity.getReward", () -> service.getReward(config.extraData, 3, 17));
        assertEquals(3, data.getInt("rewardType"));
        assertEquals(17, data.getInt("rewardId"));
        assertEquals("ext", data.getString("extends"));
        // The three services share requestService, so one loop checks each; name is final so the
        // lambda can capture it.
        for (final String name : new String[]{"sdk.activity.my", "sdk.activity.wdDetail", "sdk.activity.getBindCode"}) {
            data = check(name, () -> service.requestService(config.loginResult, name));
            assertEquals("player01", data.getString("username"));
        }
        data = check("sdk.user.bindMobile", () -> service.bindMobile("13800000000", "6789"));
        assertEquals("13800000000", data.getString("mobile"));
        assertEquals("6789", data.getString("code"));
        assertEquals("player01", data.getString("username"));
        assertEquals("cy01", data.getString("decryptChannel"));
    }

    @Test
    public void realNameCallsPostSignedFormAndParseAnswer() throws Exception {
        final RealNameService service = new RealNameService();
        JSONObject data = check("sdk.realName.timing", () -> service.getRealNameTiming("player01"));
        assertEquals("player01", data.getString("username"));
        data = check("sdk.user.realName", () -> service.submitRealName("张三", "110101199001011234", "player01"));
        assertEquals("张三", data.getString("realName"));
        assertEquals("110101199001011234", data.getString("idCard"));
        // sid is read from the raw form, since it travels beside data rather than inside it.
        assertEquals("sid-1", server.last("sdk.user.realName").get("sid"));
    }

    @Test
    public void signFollowsDataAndKey() throws Exception {
        JSONObject data = new JSONObject().put("page", 1);
        String first = CommonUtils.sign("s", "a", "c", data);
        // 32 characters is the hex length of an MD5 digest.
        assertEquals(32, first.length());
        // put changes data itself and returns it, so this sign sees page 2, while first was taken
        // from page 1.
        assertNotEquals(first, CommonUtils.sign("s", "a", "c", data.put("page", 2)));
        assertNotEquals(first, CommonUtils.sign("s", "a", "c2", new JSONObject().put("page", 1)));
    }

    @Test
    public void downOrGarbageServerLeavesResultEmpty() throws Exception {
        // An HTML body fails JSON parsing, and the service answers with state and data both null
        // instead of throwing.
        server.answerRaw("sdk.activity.my", "<html>busy</html>");
        ApiResult garbage = new ActivityService().requestService(config.loginResult, "sdk.activity.my");
        assertNull(garbage.state);
        assertNull(garbage.data);
        // Closing the server and pointing sdk.api.url at its address makes the next call fail to
        // connect.
        server.close();
        System.setProperty("sdk.api.url", server.url(""));
        ApiResult down = new RealNameService().getRealNameTiming("player01");
        assertNull(down.state);
        assertNull(down.data);
        // Cleared so the address does not carry over into later tests in the same JVM.
        System.clearProperty("sdk.api.url");
    }
}
