/*
 * Builds the configuration for the one-key login authorization page in four variants: portrait and
 * landscape, each with and without a logo. Each factory takes a Context and follows the same
 * order: create a small help button pinned top-right, inflate the four-entry row of alternative
 * logins and wire its click handlers, load the drawables, then pass everything to
 * ShanYanUIConfig.Builder and return the built config. Nothing is cached between calls, so each
 * call creates new views tied to the given Context. The landscape variants add a caption TextView,
 * and the landscape variant with a logo also adds a divider line.
 */
package com.prilelor.gameapi.shanyan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dcproxy.framework.util.ResourcesUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.gameapi.activity.DcDialogManager;
import com.prilelor.gameapi.util.UserInfoConfig;

public class ShanYanConfigUtils {
    /**
     * Portrait dialog with the logo shown. Its width follows the screen while its height is fixed
     * at 330. Its parts are stacked only by fixed top offsets (traced at the builder), so changing
     * one offset can make neighbouring parts overlap.
     */
    public static ShanYanUIConfig getDialogUiConfig(Context act) {
        Button button = new Button(act);
        // The icon is looked up by name through getIdentifier instead of ResourcesUtil. If the
        // name is not in the package, getIdentifier returns 0 and setBackgroundResource(0) leaves
        // the button with no background.
        button.setBackgroundResource(act.getResources().getIdentifier("prilelor_question_icon_v2", "drawable", act.getPackageName()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and right margins of 15 dp, together with ALIGN_PARENT_RIGHT, pin the icon 15 dp in
        // from the top-right corner.
        layoutParams.setMargins(0, AbScreenUtils.dp2px(act, 15), AbScreenUtils.dp2px(act, 15), 0);
        // The WRAP_CONTENT size given to the constructor is replaced here by a fixed 20 dp square,
        // so the icon keeps that size whatever the drawable's own size.
        layoutParams.width = AbScreenUtils.dp2px(act, 20);
        layoutParams.height = AbScreenUtils.dp2px(act, 20);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(layoutParams);
        //自定义button

        RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(act).inflate(ResourcesUtil.getLayoutId(act, "prilelor_login_four_item_view_v4"), null);
        // The row is inflated with a null parent, so the layout_ attributes on its XML root are
        // not applied, and these params are its only size and position: 200 x 30 dp, centered,
        // with a 230 dp top margin. The cast above needs the layout root to be a RelativeLayout;
        // any other root type throws ClassCastException.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(act, 200), AbScreenUtils.dp2px(act, 30));
        rowParams.setMargins(0, AbScreenUtils.dp2px(act, 230), 0, 0);
        rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeLayout.setLayoutParams(rowParams);
        // All four container ids and the four icon ids below must exist in
        // prilelor_login_four_item_view_v4. When a lookup finds no view it returns null, and the
        // next call on that result throws NullPointerException.
        final LinearLayout loginTypeOne = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_1"));
        final LinearLayout loginTypeTwo = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_2"));
        final LinearLayout loginTypeThree = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_3"));
        final LinearLayout loginTypeFour = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_4"));
        final ImageView loginTypeOneIv = loginTypeOne.findViewById(ResourcesUtil.getViewID(act, "login_type_1_iv"));
        final ImageView loginTypeTwoIv = loginTypeTwo.findViewById(ResourcesUtil.getViewID(act, "login_type_2_iv"));
        final ImageView loginTypeThreeIv = loginTypeThree.findViewById(ResourcesUtil.getViewID(act, "login_type_3_iv"));
        final ImageView loginTypeFourIv = loginTypeFour.findViewById(ResourcesUtil.getViewID(act, "login_type_4_iv"));
        // Icons are assigned in code, which fixes the slot order: slot 1 gets the wx icon, slot 2
        // the qq icon, slot 3 the account_reg icon and slot 4 the account_login icon, matching the
        // listeners set below.
        loginTypeOneIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_wx_login_icon_v4"));
        loginTypeTwoIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_qq_login_icon_v4"));
        loginTypeThreeIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_reg_icon_v4"));
        loginTypeFourIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_login_icon_v4"));

        // The two third-party entries only start a login through ThirdLoginManager. Unlike slots 3
        // and 4, they make no finishAuthActivity call.
        loginTypeOne.setOnClickListener(new WeixinLoginClickListener());
        loginTypeTwo.setOnClickListener(new QqLoginClickListener());
        // Inline equivalent of AccountRegClickListener: dialog type 8 is shown on JyslSDK's
        // activity first, then finishAuthActivity is called.
        loginTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 8);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
        // Inline equivalent of AccountLoginClickListener: dialog type 9 first, then
        // finishAuthActivity.
        loginTypeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 9);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });


        // These six drawables go to the builder: page background, return icon, logo, login button
        // background and the two privacy checkbox states. Across the four factories, only the logo
        // resource name differs.
        Drawable drawable = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sysdk_login_bg"));
        Drawable leftCloseIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sy_sdk_left"));
        Drawable logoIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "prilelor_shanyan_logo_v2"));
        Drawable logBtnBgDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "login_btn_bg"));
        Drawable noCheckDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_uncheck_image"));
        Drawable checkDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_check_image"));

        // Dialog width is the screen width minus 66; for example, getScreenWidth returning 360
        // gives 294. Height is a fixed 330. Top offsets stack the content: logo 45 to 117 (45 +
        // 72), phone number at 130, slogan at 154, login button 180 to 220 (180 + 40), then the
        // row's 230 dp margin puts it at 230 to 260. The privacy text is placed 20 from the
        // bottom. This is the only factory that adds the row with false as its second flag.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(act, true) - 66, 330, 0, 0, false)//弹出层适配
                .setNavColor(Color.parseColor("#ffffff"))//导航栏背景色
                .setNavText("免密登录")//导航栏标题
                .setNavTextColor(Color.parseColor("#080808"))
                .setNavReturnImgPath(leftCloseIcon)//返回按钮图片,不设置使用默认图标
                .setNavReturnImgHidden(false)//是否隐藏导航返回按钮
                .setAuthNavHidden(true)//设置导航栏是否隐藏
                .setAuthBGImgPath(drawable)//设置授权页背景图片
                .setLogoImgPath(logoIcon)//设置logo
                .setLogoWidth(107)//设置Logo宽度 dp值
                .setLogoHeight(72)//设置Logo高度 dp值
                .setLogoOffsetY(45)//设置Logo相对于顶部偏移 dp值
                .setLogoHidden(false)//是否隐藏Logo
                .setNumberColor(Color.parseColor("#397BF9"))//设置手机号码字体颜色
                .setNumFieldOffsetY(130)//设置号码栏相对于顶部偏移 dp值
                .setNumberSize(18)//设置手机号码字体大小
                .setLogBtnText("本机号码一键登录")//设置一键登录文本内容
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnImgPath(logBtnBgDraw)//设置登录按钮图片
                .setLogBtnOffsetY(180)//设置登录按钮相对于顶部偏移 dp值
                .setLogBtnTextSize(15)//设置登录按钮上文字大小 dp值
                .setLogBtnWidth(250)//设置登录按钮宽度 dp值
                .setLogBtnHeight(40)//设置登录按钮高度 dp值
                .setAppPrivacyOne("用户协议条款", UserInfoConfig.officialUserInfoUrl)
                .setAppPrivacyTwo("用户隐私服务条款", UserInfoConfig.officialPermissionUrl)
                .setPrivacyOffsetBottomY(20)//授权页协议显示相对于底部偏移 dp值
                .setPrivacyOffsetX(10)//授权页协议显示相对于x轴偏移 dp值
                .setUncheckedImgPath(noCheckDraw)//设置checkbox不选中的时的图片(本地图片)
                .setCheckedImgPath(checkDraw)//设置checkbox选中是的图片(本地图片)
                .setSloganTextColor(Color.parseColor("#999999"))//设置slogan字体颜色
                .setSloganOffsetY(154)//设置slogan 相对于顶部偏移 dp值
                .setSloganTextSize(9)//设置slogan字体大小 dp值
                .addCustomView(button, true, false, new ShanYanCustomInterface() {
                    // Help button callback: shows dialog type 7, as CustomViewDialogListener does,
                    // with no finishAuthActivity call.
                    @Override
                    public void onClick(Context context, View view) {
                        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 7);
                    }
                })
                .addCustomView(mRelativeLayout, false, false, null)
                .build();
    }

    /**
     * Landscape dialog with the logo. Unlike the portrait factories, its size is fixed at 460 x
     * 220 instead of derived from the screen, the logo sits top-left, and two extra views are
     * added: a divider under the logo and a caption above the phone number.
     */
    public static ShanYanUIConfig getLandscapeUiConfig(Context act) {
        Button button = new Button(act);
        button.setBackgroundResource(act.getResources().getIdentifier("prilelor_question_icon_v2", "drawable", act.getPackageName()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is 10 dp here, against 15 dp in the other three factories, so this help
        // icon sits 5 dp closer to the edge.
        layoutParams.setMargins(0, AbScreenUtils.dp2px(act, 15), AbScreenUtils.dp2px(act, 10), 0);
        layoutParams.width = AbScreenUtils.dp2px(act, 20);
        layoutParams.height = AbScreenUtils.dp2px(act, 20);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(layoutParams);
        //自定义button

        RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(act).inflate(ResourcesUtil.getLayoutId(act, "prilelor_login_four_item_view_v4"), null);
        // Same 200 x 30 dp centered row, but only 150 dp from the top to fit the 220-high dialog.
        // It spans 150 to 180, between the slogan at 130 and the privacy text at 186.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(act, 200), AbScreenUtils.dp2px(act, 30));
        rowParams.setMargins(0, AbScreenUtils.dp2px(act, 150), 0, 0);
        rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeLayout.setLayoutParams(rowParams);
        // Same id precondition as in getDialogUiConfig: a missing container or icon id gives null
        // and the next call on it throws.
        final LinearLayout loginTypeOne = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_1"));
        final LinearLayout loginTypeTwo = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_2"));
        final LinearLayout loginTypeThree = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_3"));
        final LinearLayout loginTypeFour = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_4"));
        final ImageView loginTypeOneIv = loginTypeOne.findViewById(ResourcesUtil.getViewID(act, "login_type_1_iv"));
        final ImageView loginTypeTwoIv = loginTypeTwo.findViewById(ResourcesUtil.getViewID(act, "login_type_2_iv"));
        final ImageView loginTypeThreeIv = loginTypeThree.findViewById(ResourcesUtil.getViewID(act, "login_type_3_iv"));
        final ImageView loginTypeFourIv = loginTypeFour.findViewById(ResourcesUtil.getViewID(act, "login_type_4_iv"));
        loginTypeOneIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_wx_login_icon_v4"));
        loginTypeTwoIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_qq_login_icon_v4"));
        loginTypeThreeIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_reg_icon_v4"));
        loginTypeFourIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_login_icon_v4"));

        // Same slot wiring as getDialogUiConfig: weixin and qq go through ThirdLoginManager, and
        // slots 3 and 4 show dialogs 8 and 9 and then call finishAuthActivity.
        loginTypeOne.setOnClickListener(new WeixinLoginClickListener());
        loginTypeTwo.setOnClickListener(new QqLoginClickListener());
        loginTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 8);
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });
        loginTypeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 9);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });


        // A full-width divider 1 dp tall, placed 44 dp from the top, just under the logo, which
        // spans 5 to 41 (5 + 36). Only this factory adds it.
        View view = new View(act);
        view.setBackgroundColor(Color.parseColor("#E8E8E8"));
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbScreenUtils.dp2px(act, 1));
        dividerParams.setMargins(0, AbScreenUtils.dp2px(act, 44), 0, 0);
        view.setLayoutParams(dividerParams);

        // The caption sits 15 dp from the left, lining up with the logo and number field X offset
        // of 15, and 65 dp from the top, above the phone number at 100. Its size is in sp, so it
        // scales with the user's font setting.
        TextView textView = new TextView(act);
        textView.setText("使用该手机号登录");
        textView.setTextColor(Color.parseColor("#1E3179"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams captionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captionParams.setMargins(AbScreenUtils.dp2px(act, 15), AbScreenUtils.dp2px(act, 65), 0, 0);
        captionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textView.setLayoutParams(captionParams);

        Drawable drawable = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sysdk_login_bg"));
        Drawable leftCloseIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sy_sdk_left"));
        // Landscape logo asset (the _lan_ name), drawn at 108 x 36 instead of the portrait 107 x
        // 72.
        Drawable logoIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "prilelor_shanyan_lan_logo_v2"));
        Drawable logBtnBgDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "login_btn_bg"));
        Drawable noCheckDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_uncheck_image"));
        Drawable checkDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_check_image"));

        // Fixed 460 x 220 dialog. By top offset: logo 5 to 41 at X 15, divider at 44, caption at
        // 65, login button 93 to 138 (93 + 45), phone number at 100 with width 110 and X 15,
        // slogan at 130 with X 22, row 150 to 180, privacy text at 186. Here the privacy text is
        // measured from the top, not from the bottom as in portrait. Views are added in this
        // order: help button, row, divider, caption. The row is passed with true as its second
        // flag.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, 460, 220, 0, 0, false)//弹框模式
                .setNavColor(Color.parseColor("#ffffff"))//导航栏背景色
                .setNavText("免密登录")//导航栏标题
                .setNavTextColor(Color.parseColor("#080808"))
                .setNavReturnImgPath(leftCloseIcon)//返回按钮图片,不设置使用默认图标
                .setNavReturnImgHidden(false)//是否隐藏导航返回按钮
                .setAuthBGImgPath(drawable)//设置授权页背景图片
                .setAuthNavHidden(true)//设置导航栏是否隐藏
                .setLogoImgPath(logoIcon)//设置logo
                .setLogoWidth(108)//设置Logo宽度 dp值
                .setLogoHeight(36)//设置Logo高度 dp值
                .setLogoOffsetY(5)//设置Logo相对于顶部偏移 dp值
                .setLogoOffsetX(15)
                .setLogoHidden(false)//是否隐藏Logo
                .setNumberColor(Color.parseColor("#333333"))//设置手机号码字体颜色
                .setNumFieldOffsetY(100)//设置号码栏相对于顶部偏移 dp值
                .setNumberSize(18)//设置手机号码字体大小
                .setNumFieldWidth(110)
                .setNumFieldOffsetX(15)
                .setLogBtnText("本机号码一键登录")//设置一键登录文本内容
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnImgPath(logBtnBgDraw)//设置登录按钮图片
                .setLogBtnOffsetY(93)//设置登录按钮相对于顶部偏移 dp值
                .setLogBtnTextSize(15)//设置登录按钮上文字大小 dp值
                .setLogBtnWidth(150)//设置登录按钮宽度 dp值
                .setLogBtnHeight(45)//设置登录按钮高度 dp值
                .setAppPrivacyOne("用户协议条款", UserInfoConfig.officialUserInfoUrl)
                .setAppPrivacyTwo("用户隐私服务条款", UserInfoConfig.officialPermissionUrl)
                .setPrivacyOffsetY(186)//授权页协议显示相对于顶部偏移 dp值
                .setUncheckedImgPath(noCheckDraw)//设置checkbox不选中的时的图片(本地图片)
                .setCheckedImgPath(checkDraw)//设置checkbox选中是的图片(本地图片)
                .setSloganTextColor(Color.parseColor("#999999"))//设置slogan字体颜色
                .setSloganOffsetY(130)//设置slogan 相对于顶部偏移 dp值
                .setSloganTextSize(9)//设置slogan字体大小 dp值
                .setSloganOffsetX(22)
                .addCustomView(button, true, false, new ShanYanCustomInterface() {
                    // Help button callback: dialog type 7 through JyslSDK's activity, as in every
                    // factory.
                    @Override
                    public void onClick(Context context, View view) {
                        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 7);
                    }
                })
                .addCustomView(mRelativeLayout, true, false, null)

                .addCustomView(view, false, false, null)
                .addCustomView(textView, false, false, null)
                .build();
    }

    /**
     * Portrait dialog without the logo. The logo slot is not hidden; it shows the
     * prilelor_shanyan_nologo_icon drawable at the same 107 x 72 size.
     */
    public static ShanYanUIConfig getNoLogoDialogUiConfig(Context act) {
        // The help button is built as in getDialogUiConfig: a 20 dp square, 15 dp from the top and
        // right edges, opening dialog type 7.
        Button button = new Button(act);
        button.setBackgroundResource(act.getResources().getIdentifier("prilelor_question_icon_v2", "drawable", act.getPackageName()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AbScreenUtils.dp2px(act, 15), AbScreenUtils.dp2px(act, 15), 0);
        layoutParams.width = AbScreenUtils.dp2px(act, 20);
        layoutParams.height = AbScreenUtils.dp2px(act, 20);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(layoutParams);
        //自定义button

        RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(act).inflate(ResourcesUtil.getLayoutId(act, "prilelor_login_four_item_view_v4"), null);
        // The row keeps the 230 dp top margin of getDialogUiConfig, because the dialog height
        // (330) and the login button span (180 to 220) are unchanged.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(act, 200), AbScreenUtils.dp2px(act, 30));
        rowParams.setMargins(0, AbScreenUtils.dp2px(act, 230), 0, 0);
        rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeLayout.setLayoutParams(rowParams);
        final LinearLayout loginTypeOne = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_1"));
        final LinearLayout loginTypeTwo = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_2"));
        final LinearLayout loginTypeThree = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_3"));
        final LinearLayout loginTypeFour = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_4"));
        final ImageView loginTypeOneIv = loginTypeOne.findViewById(ResourcesUtil.getViewID(act, "login_type_1_iv"));
        final ImageView loginTypeTwoIv = loginTypeTwo.findViewById(ResourcesUtil.getViewID(act, "login_type_2_iv"));
        final ImageView loginTypeThreeIv = loginTypeThree.findViewById(ResourcesUtil.getViewID(act, "login_type_3_iv"));
        final ImageView loginTypeFourIv = loginTypeFour.findViewById(ResourcesUtil.getViewID(act, "login_type_4_iv"));
        loginTypeOneIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_wx_login_icon_v4"));
        loginTypeTwoIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_qq_login_icon_v4"));
        loginTypeThreeIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_reg_icon_v4"));
        loginTypeFourIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_login_icon_v4"));
        // Listeners are wired as in getDialogUiConfig; the two inline ones match
        // AccountRegClickListener (type 8) and AccountLoginClickListener (type 9).
        loginTypeOne.setOnClickListener(new WeixinLoginClickListener());
        loginTypeTwo.setOnClickListener(new QqLoginClickListener());
        loginTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 8);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
        loginTypeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 9);
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });

        Drawable drawable = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sysdk_login_bg"));
        Drawable leftCloseIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sy_sdk_left"));
        // Both no-logo factories load prilelor_shanyan_nologo_icon into the logo slot instead of
        // leaving it unset.
        Drawable logoIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "prilelor_shanyan_nologo_icon"));
        Drawable logBtnBgDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "login_btn_bg"));
        Drawable noCheckDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_uncheck_image"));
        Drawable checkDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_check_image"));

        // Besides the logo drawable, this differs from getDialogUiConfig only here: number field
        // at 135 instead of 130, slogan at 160 instead of 154, privacy links from
        // UserInfoConfig.userInfoUrl and permissionUrl instead of the official* fields, and the
        // row passed with true as its second flag. Width follows the same rule, screen width minus
        // 66.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(act, true) - 66, 330, 0, 0, false)//弹出层适配
                .setNavColor(Color.parseColor("#ffffff"))//导航栏背景色
                .setNavText("免密登录")//导航栏标题
                .setNavTextColor(Color.parseColor("#080808"))
                .setNavReturnImgPath(leftCloseIcon)//返回按钮图片,不设置使用默认图标
                .setNavReturnImgHidden(false)//是否隐藏导航返回按钮
                .setAuthNavHidden(true)//设置导航栏是否隐藏
                .setAuthBGImgPath(drawable)//设置授权页背景图片
                .setLogoImgPath(logoIcon)//设置logo
                .setLogoWidth(107)//设置Logo宽度 dp值
                .setLogoHeight(72)//设置Logo高度 dp值
                .setLogoOffsetY(45)//设置Logo相对于顶部偏移 dp值
                .setLogoHidden(false)//是否隐藏Logo
                .setNumberColor(Color.parseColor("#397BF9"))//设置手机号码字体颜色
                .setNumFieldOffsetY(135)//设置号码栏相对于顶部偏移 dp值
                .setNumberSize(18)//设置手机号码字体大小
                .setLogBtnText("本机号码一键登录")//设置一键登录文本内容
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnImgPath(logBtnBgDraw)//设置登录按钮图片
                .setLogBtnOffsetY(180)//设置登录按钮相对于顶部偏移 dp值
                .setLogBtnTextSize(15)//设置登录按钮上文字大小 dp值
                .setLogBtnWidth(250)//设置登录按钮宽度 dp值
                .setLogBtnHeight(40)//设置登录按钮高度 dp值
                .setAppPrivacyOne("用户协议条款", UserInfoConfig.userInfoUrl)
                .setAppPrivacyTwo("用户隐私服务条款", UserInfoConfig.permissionUrl)
                .setPrivacyOffsetBottomY(20)//授权页协议显示相对于底部偏移 dp值
                .setPrivacyOffsetX(10)//授权页协议显示相对于x轴偏移 dp值
                .setUncheckedImgPath(noCheckDraw)//设置checkbox不选中的时的图片(本地图片)
                .setCheckedImgPath(checkDraw)//设置checkbox选中是的图片(本地图片)
                .setSloganTextColor(Color.parseColor("#999999"))//设置slogan字体颜色
                .setSloganOffsetY(160)//设置slogan 相对于顶部偏移 dp值
                .setSloganTextSize(9)//设置slogan字体大小 dp值
                .addCustomView(button, true, false, new ShanYanCustomInterface() {
                    // Same help callback, dialog type 7.
                    @Override
                    public void onClick(Context context, View view) {
                        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 7);
                    }
                })
                .addCustomView(mRelativeLayout, true, false, null)
                .build();
    }


    /**
     * Landscape dialog without a logo: fixed at 460 x 240 (20 taller than getLandscapeUiConfig),
     * with setLogoHidden(true), no divider, and the login button and row moved up.
     */
    public static ShanYanUIConfig getNoLogoLandscapeUiConfig(Context act) {
        Button button = new Button(act);
        button.setBackgroundResource(act.getResources().getIdentifier("prilelor_question_icon_v2", "drawable", act.getPackageName()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is 15 dp here, unlike the 10 dp in getLandscapeUiConfig.
        layoutParams.setMargins(0, AbScreenUtils.dp2px(act, 15), AbScreenUtils.dp2px(act, 15), 0);
        layoutParams.width = AbScreenUtils.dp2px(act, 20);
        layoutParams.height = AbScreenUtils.dp2px(act, 20);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(layoutParams);
        //自定义button

        RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(act).inflate(ResourcesUtil.getLayoutId(act, "prilelor_login_four_item_view_v4"), null);
        // The row spans 140 to 170 dp from the top, 10 higher than in getLandscapeUiConfig, which
        // keeps it between the slogan at 130 and the privacy text at 186.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(act, 200), AbScreenUtils.dp2px(act, 30));
        rowParams.setMargins(0, AbScreenUtils.dp2px(act, 140), 0, 0);
        rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeLayout.setLayoutParams(rowParams);
        final LinearLayout loginTypeOne = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_1"));
        final LinearLayout loginTypeTwo = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_2"));
        final LinearLayout loginTypeThree = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_3"));
        final LinearLayout loginTypeFour = mRelativeLayout.findViewById(ResourcesUtil.getViewID(act, "login_type_4"));
        final ImageView loginTypeOneIv = loginTypeOne.findViewById(ResourcesUtil.getViewID(act, "login_type_1_iv"));
        final ImageView loginTypeTwoIv = loginTypeTwo.findViewById(ResourcesUtil.getViewID(act, "login_type_2_iv"));
        final ImageView loginTypeThreeIv = loginTypeThree.findViewById(ResourcesUtil.getViewID(act, "login_type_3_iv"));
        final ImageView loginTypeFourIv = loginTypeFour.findViewById(ResourcesUtil.getViewID(act, "login_type_4_iv"));
        loginTypeOneIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_wx_login_icon_v4"));
        loginTypeTwoIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_qq_login_icon_v4"));
        loginTypeThreeIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_reg_icon_v4"));
        loginTypeFourIv.setImageResource(ResourcesUtil.getDrawableId(act, "prilelor_account_login_icon_v4"));

        // Same slot wiring as the other factories: third-party logins for slots 1 and 2, dialogs 8
        // and 9 followed by finishAuthActivity for slots 3 and 4.
        loginTypeOne.setOnClickListener(new WeixinLoginClickListener());
        loginTypeTwo.setOnClickListener(new QqLoginClickListener());
        loginTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 8);
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });
        loginTypeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DcDialogManager.show(JyslSDK.getInstance().getActivity(), 9);
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });


        // Same caption as getLandscapeUiConfig at 15, 65. With no divider here, it is the only
        // extra view besides the help button and the row.
        TextView textView = new TextView(act);
        textView.setText("使用该手机号登录");
        textView.setTextColor(Color.parseColor("#1E3179"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams captionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captionParams.setMargins(AbScreenUtils.dp2px(act, 15), AbScreenUtils.dp2px(act, 65), 0, 0);
        captionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textView.setLayoutParams(captionParams);

        Drawable drawable = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sysdk_login_bg"));
        Drawable leftCloseIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "sy_sdk_left"));
        // This drawable is set as the logo image, but setLogoHidden(true) in the builder below
        // decides whether the slot is shown.
        Drawable logoIcon = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "prilelor_shanyan_nologo_icon"));
        Drawable logBtnBgDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "login_btn_bg"));
        Drawable noCheckDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_uncheck_image"));
        Drawable checkDraw = act.getResources().getDrawable(ResourcesUtil.getDrawableId(act, "umcsdk_check_image"));

        // Fixed 460 x 240 dialog. By top offset: caption at 65, login button 83 to 128 (83 + 45),
        // phone number at 100 with width 110 and X 15, slogan at 130 with X 15 (22 in
        // getLandscapeUiConfig), row 140 to 170, privacy text at 186. The privacy links come from
        // UserInfoConfig.userInfoUrl and permissionUrl, as in getNoLogoDialogUiConfig.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, 460, 240, 0, 0, false)//弹框模式
                .setNavColor(Color.parseColor("#ffffff"))//导航栏背景色
                .setNavText("免密登录")//导航栏标题
                .setNavTextColor(Color.parseColor("#080808"))
                .setNavReturnImgPath(leftCloseIcon)//返回按钮图片,不设置使用默认图标
                .setNavReturnImgHidden(false)//是否隐藏导航返回按钮
                .setAuthBGImgPath(drawable)//设置授权页背景图片
                .setAuthNavHidden(true)//设置导航栏是否隐藏
                .setLogoImgPath(logoIcon)//设置logo
                .setLogoWidth(108)//设置Logo宽度 dp值
                .setLogoHeight(36)//设置Logo高度 dp值
                .setLogoOffsetY(5)//设置Logo相对于顶部偏移 dp值
                .setLogoOffsetX(15)
                .setLogoHidden(true)//隐藏Logo
                .setNumberColor(Color.parseColor("#333333"))//设置手机号码字体颜色
                .setNumFieldOffsetY(100)//设置号码栏相对于顶部偏移 dp值
                .setNumberSize(18)//设置手机号码字体大小
                .setNumFieldWidth(110)
                .setNumFieldOffsetX(15)
                .setLogBtnText("本机号码一键登录")//设置一键登录文本内容
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnImgPath(logBtnBgDraw)//设置登录按钮图片
                .setLogBtnOffsetY(83)//设置登录按钮相对于顶部偏移 dp值
                .setLogBtnTextSize(15)//设置登录按钮上文字大小 dp值
                .setLogBtnWidth(150)//设置登录按钮宽度 dp值
                .setLogBtnHeight(45)//设置登录按钮高度 dp值
                .setAppPrivacyOne("用户协议条款", UserInfoConfig.userInfoUrl)
                .setAppPrivacyTwo("用户隐私服务条款", UserInfoConfig.permissionUrl)
                .setPrivacyOffsetY(186)//授权页协议显示相对于顶部偏移 dp值
                .setUncheckedImgPath(noCheckDraw)//设置checkbox不选中的时的图片(本地图片)
                .setCheckedImgPath(checkDraw)//设置checkbox选中是的图片(本地图片)
                .setSloganTextColor(Color.parseColor("#999999"))//设置slogan字体颜色
                .setSloganOffsetY(130)//设置slogan 相对于顶部偏移 dp值
                .setSloganTextSize(9)//设置slogan字体大小 dp值
                .setSloganOffsetX(15)
                .addCustomView(button, true, false, new ShanYanCustomInterface() {
                    // Help button callback, dialog type 7.
                    @Override
                    public void onClick(Context context, View view) {
                        DcDialogManager.show(JyslSDK.getInstance().getActivity(), 7);
                    }
                })
                .addCustomView(mRelativeLayout, true, false, null)
                .addCustomView(textView, false, false,null)
                .build();
    }


}
