/*
 * Builds and shows the SDK's dialogs on a given activity, all through one shared instance. The
 * account forms and the real-name form are inflated from named layouts by createForm and post when
 * their submit button is clicked. On a reply code of 1 they update the shared LoginResult, signal
 * other screens through their static handlers, and close. codeOf and msgOf turn a failed post,
 * where state is null, into code 0 and a network message. The last real-name activity and the open
 * notice dialog are kept in fields, so the form can be reopened and the notice closed later.
 */
package com.cyvatix.sdk.inner.platform;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.c.HttpClient;
import com.cyvatix.sdk.inner.d.CommonUtils;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.service.RealNameService;
import com.cyvatix.sdk.inner.ui.Activity.ActivityHelper;
import com.cyvatix.sdk.inner.ui.dialog.NoticeDialog;
import com.cyvatix.sdk.inner.ui.dialog.RedeemDialog;
import com.cyvatix.sdk.inner.ui.dialog.RenameInfoDialog;
import com.cyvatix.sdk.inner.ui.fragment.MyFragment;
import com.cyvatix.sdk.inner.ui.realname.RealNameAgreementDialog;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.util.notice.NoticeData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Opens the SDK's own windows: the account forms, the real-name form, web pages and the notice.
 */
public class ControlUI {

    /**
     * MODIFY opens the change-password form and BINDING_P the phone-binding form. For null,
     * showLogin shows nothing.
     */
    public enum LOGIN_TYPE { MODIFY, BINDING_P }

    /**
     * TRUE_NAME picks the real-name page and its title. Any other value, null included, gets the
     * service page.
     */
    public enum WEB_TYPE { TRUE_NAME, SERVICE }

    private static final ControlUI instance = new ControlUI();

    public static ControlUI getInstance() {
        return instance;
    }

    /**
     * Set by showRealNameAuth so that reopenRealNameAuth can show the form again. It is null until
     * the first showRealNameAuth call.
     */
    private Activity realNameActivity;

    public void showLogin(final Activity activity, LOGIN_TYPE type) {
        if (type == LOGIN_TYPE.MODIFY) {
            final Dialog dialog = createForm(activity, "dialog_modify_password");
            final EditText oldPassword = dialog.findViewById(ResourceUtils.getId(activity, "et_old_password"));
            final EditText newPassword = dialog.findViewById(ResourceUtils.getId(activity, "et_new_password"));
            dialog.findViewById(ResourceUtils.getId(activity, "btn_submit")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post runs inside the click handler. The toast shows on success and on
                    // failure alike, carrying either the server's msg or the network message.
                    ApiResult result = modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString());
                    if (codeOf(result) == 1) {
                        dialog.dismiss();
                    }
                    ResourceUtils.showToast(activity, msgOf(result));
                }
            });
            dialog.show();
        } else if (type == LOGIN_TYPE.BINDING_P) {
            final Dialog dialog = createForm(activity, "dialog_bind_mobile");
            final EditText mobileInput = dialog.findViewById(ResourceUtils.getId(activity, "et_mobile"));
            final EditText codeInput = dialog.findViewById(ResourceUtils.getId(activity, "et_code"));
            dialog.findViewById(ResourceUtils.getId(activity, "btn_submit")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = mobileInput.getText().toString();
                    // A code of 1 is the only success. Any other code, or the 0 from a failed
                    // post, leaves the session and the dialog as they are.
                    ApiResult result = new ActivityService().bindMobile(mobile, codeInput.getText().toString());
                    if (codeOf(result) == 1) {
                        // getSession returns the same SdkConfig as getSdkConfig, so this changes
                        // the login record that other screens read.
                        LoginResult loginResult = PlatformManager.getInstance().getSession().loginResult;
                        loginResult.setMobile(mobile);
                        loginResult.setIsBindMobile(1);
                        if (MyFragment.updateHandler != null) {
                            // The handler is static and may be null, so message 2 is sent only
                            // when one is set.
                            MyFragment.updateHandler.sendEmptyMessage(2);
                        }
                        dialog.dismiss();
                    }
                    ResourceUtils.showToast(activity, msgOf(result));
                }
            });
            dialog.show();
        }
    }

    /**
     * Posted like the services post: a signed form with the data as JSON text.
     */
    private ApiResult modifyPassword(String oldPassword, String newPassword) {
        // Starts empty, so any exception below leaves state and data null. That covers a JSON
        // error, a failed post, or a reply that is not JSON.
        ApiResult apiResult = new ApiResult();
        try {
            SdkConfig config = PlatformManager.getInstance().getSdkConfig();
            JSONObject data = new JSONObject();
            // The emulator flag is sent as "1" or "0". getContext returns the context last stored
            // through setContext, for example by ActivityHelper.init.
            data.put("isEmulator", CommonUtils.isEmulator(PlatformManager.getInstance().getContext()) ? "1" : "0");
            data.put("username", config.loginResult.getUsername());
            data.put("oldPassword", oldPassword);
            data.put("newPassword", newPassword);
            data.put("channel", config.gameId);
            // The signature covers the service name, config.deviceId as appid, the channel code,
            // and the data object. The data object's toString() is posted unchanged below, so the
            // signed text and the posted text are the same.
            String sign = CommonUtils.sign("sdk.user.modifyPassword", config.deviceId, config.channelCode, data);
            Map<String, String> map = new HashMap<>();
            map.put("service", "sdk.user.modifyPassword");
            map.put("appid", config.deviceId);
            map.put("sid", config.loginResult.getSessionId());
            map.put("sdkVersion", config.version);
            map.put("data", data.toString());
            map.put("sign", sign);
            // A reply that is not a JSON object throws a JSONException here, which is caught
            // below. optJSONObject leaves a field null when the reply lacks it.
            JSONObject resultJson = new JSONObject(HttpClient.getInstance().post("https://api.sdk.example", map));
            apiResult.state = resultJson.optJSONObject("state");
            apiResult.data = resultJson.optJSONObject("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiResult;
    }

    private Dialog createForm(Activity activity, String layout) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must be called before setContentView, so this order is required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background define the dialog's
        // look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(ResourceUtils.getLayout(activity, layout));
        return dialog;
    }

    private static int codeOf(ApiResult result) {
        // optInt gives 0 when code is missing or not a number, so those replies count as failures,
        // just like a failed post.
        return result.state == null ? 0 : result.state.optInt("code");
    }

    private static String msgOf(ApiResult result) {
        // optString gives "" when msg is missing. The fallback text is a network-error message
        // asking the user to try again later.
        return result.state == null ? "网络异常，请稍后再试" : result.state.optString("msg");
    }

    public void showRealNameAuth(final Activity activity) {
        // Stored before the form is shown, so a later reopenRealNameAuth uses this same activity.
        realNameActivity = activity;
        final Dialog dialog = createForm(activity, "dialog_real_name");
        final EditText nameInput = dialog.findViewById(ResourceUtils.getId(activity, "et_real_name"));
        final EditText idInput = dialog.findViewById(ResourceUtils.getId(activity, "et_id_card"));
        dialog.findViewById(ResourceUtils.getId(activity, "tv_agreement")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form closes before the agreement dialog opens. reopenRealNameAuth can show
                // it again afterwards.
                dialog.dismiss();
                new RealNameAgreementDialog(activity).show();
            }
        });
        dialog.findViewById(ResourceUtils.getId(activity, "btn_submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String idCard = idInput.getText().toString();
                // Only emptiness is checked here. The name and ID number go to the server exactly
                // as typed.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    ResourceUtils.showToast(activity, "请输入真实姓名和身份证号");
                    return;
                }
                LoginResult loginResult = PlatformManager.getInstance().getSession().loginResult;
                ApiResult result = new RealNameService().submitRealName(name, idCard, loginResult.getUsername());
                if (codeOf(result) == 1) {
                    // On success, the verified flag, name and ID number are copied into the shared
                    // LoginResult. Message 4 is then sent to whichever of the account page and
                    // redeem handlers are set.
                    loginResult.setIsTrueName(true);
                    loginResult.setTrueName(name);
                    loginResult.setIdCard(idCard);
                    if (MyFragment.updateHandler != null) {
                        MyFragment.updateHandler.sendEmptyMessage(4);
                    }
                    if (RedeemDialog.redeemHandler != null) {
                        RedeemDialog.redeemHandler.sendEmptyMessage(4);
                    }
                    dialog.dismiss();
                }
                ResourceUtils.showToast(activity, msgOf(result));
            }
        });
        dialog.show();
    }

    /**
     * Reopens the real-name form on the activity of the last showRealNameAuth.
     */
    public void reopenRealNameAuth() {
        // Needs an earlier showRealNameAuth call, because the field stays null until then.
        showRealNameAuth(realNameActivity);
    }

    public void openWeb(Activity activity, WEB_TYPE type, String param) {
        // Only two types are told apart: TRUE_NAME gives the real-name title and path, and
        // anything else gives the service ones.
        String title = type == WEB_TYPE.TRUE_NAME ? "实名信息" : "客服中心";
        String path = type == WEB_TYPE.TRUE_NAME ? "/web/realname" : "/web/service";
        // A full-screen light theme with no title bar, so the page covers the activity. The back
        // text is the way to close it.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(activity);
        back.setText("< " + title);
        back.setTextSize(17);
        back.setPadding(30, 30, 30, 30);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView webView = new WebView(activity);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The path is added to the built-in base before resolve, so the sdk.api.url override still
        // applies. param is appended as given; for example, "42" loads .../web/service?param=42.
        webView.loadUrl(HttpClient.resolve("https://api.sdk.example" + path) + "?param=" + param);
        page.addView(back);
        // A MATCH_PARENT height inside a vertical layout gives the WebView all the space left
        // under the back text.
        page.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setContentView(page);
        dialog.show();
    }

    public void showRenameInfo(Activity activity) {
        new RenameInfoDialog(activity).showDialog();
    }

    /**
     * Set by showNotice and cleared by dismissNotice, so dismissNotice can close the dialog that
     * is showing.
     */
    private NoticeDialog noticeDialog;

    /**
     * Shows the notice unless the player chose not to see it again (kept value "0" under key 1).
     */
    public void showNotice(Activity activity) {
        // init runs first, so the SDK context and orientation are set even when the notice is then
        // skipped.
        ActivityHelper.init(activity);
        if ("0".equals(NoticeData.load(activity).getValue(1L))) {
            return;
        }
        noticeDialog = new NoticeDialog(activity);
        noticeDialog.show();
    }

    public void dismissNotice() {
        if (noticeDialog != null) {
            // Clearing the field makes a second dismissNotice call do nothing.
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }
}
