// Stand-in for the one-key login SDK's OneKeyLoginManager (com.chuanglan.shanyan_sdk), a sign-in
// service not rebuilt here. It has no device: once initialised it treats the number as available,
// its auth page is a plain Dialog on the host's activity showing the theme's logo, login button,
// terms and custom views, and the login button answers with a token it makes. setNextCode makes
// the next answer a refusal with the given code (such as 1031).
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dcproxy.openapi.JyslSDK;

import org.json.JSONObject;

import java.util.UUID;

public class OneKeyLoginManager {
    private static OneKeyLoginManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private ShanYanUIConfig config = new ShanYanUIConfig.Builder().build();
    private Dialog authPage;
    private int nextCode;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /** The next answer carries this code instead of success (0 clears it). */
    public void setNextCode(int code) {
        nextCode = code;
    }

    private int takeNextCode() {
        int code = nextCode;
        nextCode = 0;
        return code;
    }

    public void init(Context context, String appId, final InitListener listener) {
        final int refused = takeNextCode();
        if (refused == 0) {
            this.appId = appId;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refused != 0) {
                    listener.getInitStatus(refused, "init refused");
                } else {
                    listener.getInitStatus(1022, "init success");
                }
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final int refused = takeNextCode();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refused != 0) {
                    listener.getPhoneInfoStatus(refused, "getPhoneInfo refused");
                } else if (appId == null) {
                    listener.getPhoneInfoStatus(1023, "not initialised");
                } else {
                    listener.getPhoneInfoStatus(1022, "getPhoneInfo success");
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    /** The first argument is the real SDK's option; the page stays open until finishAuthActivity or back. */
    public void openLoginAuth(boolean flag, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        final int refused = takeNextCode();
        if (refused == 0 && appId != null) {
            showAuthPage(loginListener);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refused != 0) {
                    openListener.getOpenLoginAuthStatus(refused, "openLoginAuth refused");
                } else if (appId == null) {
                    openListener.getOpenLoginAuthStatus(1023, "not initialised");
                } else {
                    openListener.getOpenLoginAuthStatus(1000, "open");
                }
            }
        });
    }

    public void finishAuthActivity() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    private void showAuthPage(final OneKeyLoginListener loginListener) {
        finishAuthActivity();
        Activity activity = JyslSDK.getInstance().getActivity();
        final Dialog page = new Dialog(activity);
        page.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout root = new RelativeLayout(activity);
        root.setBackground(config.background);

        if (config.logo != null && !config.logoHidden) {
            ImageView logo = new ImageView(activity);
            logo.setImageDrawable(config.logo);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(activity, config.logoWidth), dp(activity, config.logoHeight));
            lp.topMargin = dp(activity, config.logoOffsetY);
            if (config.logoOffsetX < 0) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.leftMargin = dp(activity, config.logoOffsetX);
            }
            root.addView(logo, lp);
        }

        // The page shows no masked phone number; the real SDK's page does, styled by the number
        // settings that ShanYanUIConfig here accepts and drops.
        Button loginButton = new Button(activity);
        loginButton.setText(config.logBtnText);
        loginButton.setTextColor(config.logBtnTextColor);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.logBtnTextSize);
        loginButton.setBackground(config.logBtnBackground);
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(dp(activity, config.logBtnWidth), dp(activity, config.logBtnHeight));
        buttonLp.topMargin = dp(activity, config.logBtnOffsetY);
        buttonLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(loginButton, buttonLp);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int refused = takeNextCode();
                final String token = UUID.randomUUID().toString();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refused != 0) {
                            loginListener.getOneKeyLoginStatus(refused, "login refused");
                        } else {
                            JSONObject result = new JSONObject();
                            try {
                                result.put("token", token);
                            } catch (Exception ignored) {
                            }
                            loginListener.getOneKeyLoginStatus(1000, result.toString());
                        }
                    }
                });
            }
        });

        // The terms are plain text: neither clause links to its page and there is no check box,
        // whereas the real page links each clause and can show an agreement check box drawn from
        // the checked and unchecked images.
        TextView terms = new TextView(activity);
        terms.setText("登录即同意《" + config.privacyOne + "》《" + config.privacyTwo + "》");
        terms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        RelativeLayout.LayoutParams termsLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        termsLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (config.privacyOffsetY >= 0) {
            termsLp.topMargin = dp(activity, config.privacyOffsetY);
        } else {
            termsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            termsLp.bottomMargin = dp(activity, config.privacyOffsetBottomY);
        }
        root.addView(terms, termsLp);

        for (final ShanYanUIConfig.CustomView custom : config.customViews) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            if (custom.listener != null) {
                custom.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        custom.listener.onClick(page.getContext(), v);
                    }
                });
            }
            root.addView(custom.view);
        }

        page.setContentView(root);
        page.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        page.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                authPage = null;
                loginListener.getOneKeyLoginStatus(1011, "user cancelled");
            }
        });
        page.show();
        if (config.dialog) {
            page.getWindow().setLayout(dp(activity, config.dialogWidth), dp(activity, config.dialogHeight));
        }
        authPage = page;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
