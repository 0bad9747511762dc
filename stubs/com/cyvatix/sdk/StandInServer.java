package com.cyvatix.sdk;

import com.cyvatix.sdk.inner.base.ExtraData;
import com.cyvatix.sdk.inner.base.LoginInfo;
import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK's server (a game's server, not rebuilt): listens on this machine, answers
 * each posted "service" with the state and data the run gave it, and points the HttpClient setting
 * (system property sdk.api.url) at itself. Also fills the session as sign-in and role report would.
 */
public final class StandInServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            String type = "application/json";
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (files.containsKey(path)) {
                    body = files.get(path);
                    type = "image/png";
                } else {
                    Map<String, String> form = parse(readAll(exchange.getRequestBody()));
                    String service = form.get("service");
                    received.computeIfAbsent(service, k -> new ArrayList<>()).add(form);
                    String answer = answers.get(service);
                    if (answer == null) answer = "{\"state\":{\"code\":0,\"msg\":\"unknown service\"}}";
                    body = answer.getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("sdk.api.url", url(""));
    }

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    /** Answers service with {"state":{"code":code,"msg":msg},"data":data}; data is JSON object text or null. */
    public synchronized StandInServer answer(String service, int code, String msg, String data) {
        answers.put(service, "{\"state\":{\"code\":" + code + ",\"msg\":\"" + msg + "\"}"
                + (data == null ? "" : ",\"data\":" + data) + "}");
        return this;
    }

    /** Answers service with this exact body (for garbage answers). */
    public synchronized StandInServer answerRaw(String service, String body) {
        answers.put(service, body);
        return this;
    }

    /** Serves a file at path (GET or POST). */
    public synchronized StandInServer serve(String path, byte[] body) {
        files.put(path, body);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The form fields of the last post of service, or null. */
    public synchronized Map<String, String> last(String service) {
        List<Map<String, String>> list = received.get(service);
        return list == null ? null : list.get(list.size() - 1);
    }

    public synchronized int count(String service) {
        List<Map<String, String>> list = received.get(service);
        return list == null ? 0 : list.size();
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("sdk.api.url");
    }

    /** Fills the shared SdkConfig as sign-in and a role report (enter game on server 1001) would. */
    public static SdkConfig fillSession() {
        SdkConfig config = PlatformManager.getInstance().getSdkConfig();
        config.deviceId = "10086";
        config.gameId = "77";
        config.channelCode = "cy01";
        config.loggedIn = true;
        config.loginInfo = new LoginInfo("player01");
        LoginResult result = new LoginResult();
        result.setUsername("player01");
        result.setSessionId("sid-1");
        result.setUuid("u-1");
        result.setActivityServer("[\"1001\",1002]");
        result.setQuota("[1,5,10]");
        result.setWithdraw(3);
        result.setNewBonus("2");
        result.setNewBounsContent("新人红包2元");
        config.loginResult = result;
        config.extraData = new ExtraData("9001", ExtraData.TYPE_ENTER_GAME, "player01", "1001", "S1",
                "r-1", "Hero", "12", "0", "1600000000", "ext");
        config.debugMode = true;
        return config;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parse(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
