// Stand-in for the host framework's PrileLorConfig (com.dcproxy.framework): the plug-in settings
// the host fills from its configuration.
package com.dcproxy.framework;

public class PrileLorConfig {
    public static String JYSL_PLUG_APPID_SHANYAN;
    public static String JYSL_PLUG_APPKEY_SHANYAN;
    /** Auth page style: 1 with logo, 2 without. */
    public static int is_Logo;
}
