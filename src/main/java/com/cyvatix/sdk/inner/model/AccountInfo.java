/*
 * Holds a numeric code, a token and an account name with plain accessors; each starts as 0 or null
 * until set.
 */
package com.cyvatix.sdk.inner.model;

public class AccountInfo {
    private int code;
    private String token;

    private String account;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
