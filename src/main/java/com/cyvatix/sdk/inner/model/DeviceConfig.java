/*
 * Keeps one shared set of device and connection settings behind the public instance field, which
 * getInstance also returns. Fields are plain values with no checks: strings start null, scale,
 * timeout and retries start at 0, and debug starts false until a setter runs.
 */
package com.cyvatix.sdk.inner.model;

public class DeviceConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static final DeviceConfig instance=new DeviceConfig();

    private String key;
    private String secret;
    private String channel;
    private String host;
    private String appId;
    /**
     * No unit or range is enforced for scale, timeout or retries; the setters store what they get,
     * including negatives.
     */
    private float scale;
    private boolean debug=false;
    private int timeout;
    private int retries;

    public static DeviceConfig getInstance() {
        return instance;
    }

    public String getKey() {
        return key;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getAppId() {
        return appId;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public float getScale() {
        return scale;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getChannel() {
        return channel;
    }

    public String getSecret() {
        return secret;
    }

    public int getRetries() {
        return retries;
    }

    public boolean isDebug() {
        return debug;
    }
}
