/*
 * Holds only a username, which is set once in the constructor and has no setter.
 */
package com.cyvatix.sdk.inner.base;

/**
 * A signed-in account.
 */
public class LoginInfo {
    private String username;

    public LoginInfo(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
