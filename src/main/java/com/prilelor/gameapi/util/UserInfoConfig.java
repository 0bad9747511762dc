package com.prilelor.gameapi.util;

/**
 * Agreement pages shown on the one-key login page: the official ones with the logo, the others
 * without.
 */
public class UserInfoConfig {
    public static String officialUserInfoUrl = "https://api.sdk.example/agreement/official/user.html";
    public static String officialPermissionUrl = "https://api.sdk.example/agreement/official/privacy.html";
    public static String userInfoUrl = "https://api.sdk.example/agreement/user.html";
    public static String permissionUrl = "https://api.sdk.example/agreement/privacy.html";
}
