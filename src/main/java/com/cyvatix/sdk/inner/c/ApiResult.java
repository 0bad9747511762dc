package com.cyvatix.sdk.inner.c;

import org.json.JSONObject;

/**
 * A server answer: state holds code and msg, data the payload. Both stay null when the post or
 * the parsing failed.
 */
public class ApiResult {
    public JSONObject state;
    public JSONObject data;

    @Override
    public String toString() {
        return "{state:" + state + ", data:" + data + "}";
    }
}
