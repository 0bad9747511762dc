package com.cyvatix.sdk.inner.base;

/**
 * A signed-in account; u is the account name.
 */
public class LoginInfo {
    private String u;

    public LoginInfo(String u) {
        this.u = u;
    }

    public String getU() {
        return u;
    }
}
