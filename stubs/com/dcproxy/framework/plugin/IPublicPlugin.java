// Stand-in for the host framework's IPublicPlugin (com.dcproxy.framework.plugin), the base of the
// plug-ins the host calls.
package com.dcproxy.framework.plugin;

public abstract class IPublicPlugin {
    public abstract void showAccountLimitsTips(boolean isHide);
}
