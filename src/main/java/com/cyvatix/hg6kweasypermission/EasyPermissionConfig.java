/*
 * Holds the log tag used by EasyPermissionLog and a fixed debug flag.
 */
package com.cyvatix.hg6kweasypermission;

public class EasyPermissionConfig {

    public static final String LOG_TAG = "EasyPermissionLog";
    public static final boolean DEBUG = false;

}
