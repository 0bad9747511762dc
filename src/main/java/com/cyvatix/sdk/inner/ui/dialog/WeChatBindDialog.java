/*
 * Shows a WeChat bind code and a tips text with a tappable part. createView builds the tips from
 * DeviceConfig and makes the vName part a link, or falls back to a string resource with a fixed
 * styled range. bindData fetches the code on the calling thread. The copy button and the links all
 * go through copyAndOpenWeChat, which puts text on the clipboard and launches WeChat when its
 * package is found. Closing sends message 303 to MyFragment.updateHandler instead of running the
 * base dismiss handling.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.ui.fragment.MyFragment;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatBindDialog extends AbstractDialog implements View.OnClickListener {
    /**
     * Read by WeChatLinkSpan at click time, so a click copies whatever createView last loaded.
     */
    String vName = "";
    private Activity activity;
    private ImageView closeButton;
    private TextView tipsView, bindNumView;
    private Button copyButton;
    private LoginResult loginResult;
    int matchIndex = 0;

    public WeChatBindDialog(Activity activity) {
        super(activity);
        // Taken at construction, so the session must already hold a login result. bindData sends
        // this same object.
        loginResult = PlatformManager.getInstance().getSession().loginResult;
        this.activity = activity;
    }

    private void copyAndOpenWeChat(String msg) {
        // The clipboard is set before the install check, so the text is copied even when WeChat is
        // missing.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("simple text", msg);
        clipboard.setPrimaryClip(clip);

        if (isWeChatInstalled(activity)) {
            // An explicit launcher intent for WeChat's main screen. NEW_TASK starts it in its own
            // task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans every installed package for WeChat's package name. A null list or no match gives
     * false.
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 when matchText does not occur. For example, vName X in the text Add X now gives
     * 4.
     */
    public int indexOfText(String fullText, String matchText) {
        return fullText.indexOf(matchText);
    }

    @Override
    public View createView() {
        View view = View.inflate(activity, ResourceUtils.getLayout(activity, "dialog_wechat_bind"), null);
        this.closeButton = view.findViewById(ResourceUtils.getId(activity, "iv_close"));
        bindNumView = (TextView) findChildById(view, "tv_wechat_bind_num");
        copyButton = (Button) findChildById(view, "btn_copy_bind_num");
        tipsView = (TextView) findChildById(view, "tv_tips");

        // Both texts come from DeviceConfig, and whether wdRule is empty decides which tips branch
        // runs.
        String wdRule = DeviceConfig.getInstance().getAppId();
        vName = DeviceConfig.getInstance().getKey();
        Logger.error("vName:" + vName);
        if (!TextUtils.isEmpty(wdRule)) {
            //兼容文本换行
            wdRule = wdRule.replace("\\n", "\n");
            Logger.error(" wdRule:" + wdRule);

            // Only the first occurrence of vName becomes the link. An empty vName, or one that
            // does not occur in wdRule, leaves the text without a link.
            int start = TextUtils.isEmpty(vName) ? -1 : indexOfText(wdRule, vName);
            SpannableString spannedString = new SpannableString(wdRule);
            if (start >= 0)
                spannedString.setSpan(new WeChatLinkSpan(), start, start + vName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannedString);
            // LinkMovementMethod is what lets ClickableSpans in a TextView receive taps.
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Fallback text from the wechat_bind_text resource. The click span, the color and the
            // bold style all cover indices 30 to 38, so this string must be at least 39 characters
            // long or setSpan throws.
            SpannableString spannedString = new SpannableString(activity.getString(ResourceUtils.getStringId(activity, "wechat_bind_text")));
            spannedString.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(@NonNull View widget) {
                                          // Copies a fixed name, not vName.
                                          copyAndOpenWeChat("示例游戏助手");
                                      }
                                  },


                    30, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourceUtils.getColorId(activity, "float_red"))), 30, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedString.setSpan(new StyleSpan(Typeface.BOLD), 30, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsView.setText(spannedString);
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        copyButton.setOnClickListener(this);
        return view;


    }

    protected View findChildById(View inflate, String id) {
        return inflate.findViewById(ResourceUtils.getId(activity, id));
    }

    @Override
    public View getCloseView() {
        return closeButton;
    }

    @Override
    public Object bindData() {
        // The bind code is shown only when the state's "code" is 1. Otherwise, or on a JSON
        // error, the view keeps its layout text, and the copy button copies that text.
        ApiResult resultData = new ActivityService().requestService(loginResult, "sdk.activity.getBindCode");
        Logger.debug("resultData bind:" + resultData);
        try {
            if (resultData.state != null && resultData.state.getInt("code") == 1) {
                // The bind code is read from the data's JSON under the key code, which is separate
                // from the state's own code field.
                String code = new JSONObject(resultData.data.toString()).getString("code");
                bindNumView.setText(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v == copyButton) {
            copyAndOpenWeChat(bindNumView.getText().toString());
        } else if (v == closeButton) {
            // This override replaces the base onClick, so the close button is matched here.
            dismissDialog();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Does not call the base onDismiss. It only notifies MyFragment through that static
        // handler, which must be non-null when the dialog closes.
        MyFragment.updateHandler.sendEmptyMessage(303);
    }

    private class WeChatLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            copyAndOpenWeChat(vName);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Red underlined text, replacing the link colour the span would otherwise take from
            // the TextView.
            ds.setColor(Color.RED);
            ds.setUnderlineText(true);
        }
    }
}
