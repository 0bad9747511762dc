/*
 * Answers real-name queries with a fixed JSON-like string whose isTruename value is 1 or 0 from
 * DcConfigManager.idno_check, and passes account-limit tip requests to the PRILELOR singleton.
 */
package com.prilelor.gameapi.plugin;

import com.dcproxy.framework.plugin.IPublicPlugin;
import com.dcproxy.framework.util.DcLogUtil;
import com.prilelor.gameapi.PRILELOR;
import com.prilelor.gameapi.DcConfigManager;

public class DCUtilsPlugin extends IPublicPlugin {
	public String realName(String appName) {
		DcLogUtil.d("DCUtilsPlugin realName");
		int idno_check = DcConfigManager.idno_check ? 1 : 0;
		return "{state:1,data:{isTruename:" + idno_check + ",truename:'',idno:''}}";
	}

	@Override
	public void showAccountLimitsTips(boolean isHide) {
		PRILELOR.getInstance().showAccountLimitsTips(isHide);
	}
}
