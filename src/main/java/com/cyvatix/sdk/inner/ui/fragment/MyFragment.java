/*
 * Shows the signed-in account's page and sends its buttons to dialogs, login flows and web pages.
 * onViewCreated binds views by resource name, sets the real-name label, puts a new UpdateHandler
 * in the static updateHandler field and then calls refreshUserInfo. refreshUserInfo fills the page
 * from the shared session plus an "sdk.activity.my" request. Values fetched there are also written
 * into the session's login result and into DeviceConfig, which UpdateHandler reads later. The page
 * refreshes again each time the fragment is unhidden, or when message 303 reaches updateHandler,
 * and the avatar is loaded on a worker thread and delivered through avatarHandler.
 */
package com.cyvatix.sdk.inner.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.platform.ControlUI;
import com.cyvatix.sdk.inner.platform.ControlUI.LOGIN_TYPE;
import com.cyvatix.sdk.inner.platform.ControlUI.WEB_TYPE;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.ui.dialog.RedBagDetailDialog;
import com.cyvatix.sdk.inner.ui.dialog.RedeemDialog2;
import com.cyvatix.sdk.inner.ui.dialog.WeChatBindDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Each onViewCreated replaces this static instance, so messages sent through it reach the most
     * recently created view. It handles them on the thread that ran onViewCreated.
     */
    public static UpdateHandler updateHandler;

    private View rootView;

    private Button switchAccountButton;//切换账号
    /**
     * Kept in a field so the cancel button's listener can dismiss it.
     */
    private AlertDialog dialog = null;
    private Button changePasswordButton;//修改密码
    private Button redeemButton;//提取零花钱
    private Button bindWechatButton;//绑定微信

    private TextView renameText;//实名认证状态显示
    private LinearLayout serviceLayout;//客服中心
    private LinearLayout renameLayout;//点击进入实名认证页面

    private ImageView wechatAvatar;//微信的头像
    private TextView accountText;//账号
    private TextView phoneText;//手机号码
    private TextView redBagDetailText;//红包详情
    private TextView moneyText;//零花钱
    private TextView wechatNameText;//微信昵称


    private RedeemDialog2 redeemDialog;
    private WeChatBindDialog bindWechatDialog;//绑定微信的弹窗
    private RedBagDetailDialog redBagDetailDialog;//红包详情的弹窗

    /**
     * Read once when the fragment is constructed; the page reads and updates loginResult through
     * this object.
     */
    private SdkConfig session = PlatformManager.getInstance().getSdkConfig();


    /**
     * 显示下载好的微信头像
     */
    private Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 200 is handled, and its object must be a Bitmap, as sent by the worker
            // thread in refreshUserInfo. The handler is created with the fragment, so it runs on
            // that thread's looper.
            switch (msg.what) {
                case 200:

                    Bitmap bitmap = (Bitmap) msg.obj;
                    wechatAvatar.setImageBitmap(bitmap);
                    break;
                default:
                    break;
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "fragment_my"), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchAccountButton = (Button) findViewByName(view, "btn_switchAcc");
        changePasswordButton = (Button) findViewByName(view, "btn_change_password");
        redeemButton = (Button) findViewByName(view, "btn_redeem");
        bindWechatButton = (Button) findViewByName(view, "btn_bind_wechat");

        renameText = (TextView) findViewByName(view, "tv_rename");
        serviceLayout = (LinearLayout) findViewByName(view, "ll_service");
        renameLayout = (LinearLayout) findViewByName(view, "ll_rename");


        // Message 4 on updateHandler can later switch this label to verified without a full
        // refresh.
        if (session.loginResult.isTrueName())
            renameText.setText("已实名认证");
        else
            renameText.setText("未实名认证");

        switchAccountButton.setOnClickListener(this);
        changePasswordButton.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        bindWechatButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        renameLayout.setOnClickListener(this);


        wechatAvatar = (ImageView) findViewByName(view, "img_wechat_avatar");
        accountText = (TextView) findViewByName(view, "tv_account");
        phoneText = (TextView) findViewByName(view, "tv_phone_num");
        redBagDetailText = (TextView) findViewByName(view, "tv_red_bag_detail");
        moneyText = (TextView) findViewByName(view, "tv_money_num");
        wechatNameText = (TextView) findViewByName(view, "tv_wechat_name");


        phoneText.setOnClickListener(this);
        redBagDetailText.setOnClickListener(this);


        // Created on the thread running onViewCreated, so its handleMessage touches the views
        // bound above on that same thread.
        updateHandler = new UpdateHandler();

        refreshUserInfo();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the session and repeats the request each time a hide/show brings the fragment
        // back into view.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        // A bound phone (flag 1) is shown greyed and unclickable, so the phone-binding flow in
        // onClick can no longer be opened. An unbound phone keeps its default text and click
        // handler.
        if (session.loginResult.getIsBindMobile() == 1) {
            phoneText.setTextColor(getActivity().getResources().getColor(ResourceUtils.getColorId(getActivity(), "float_grey_9")));
            phoneText.setText(session.loginResult.getMobile());
            phoneText.setClickable(false);
        }
        accountText.setText(session.loginResult.getUsername());

        ActivityService activityService = new ActivityService();
        // Sent synchronously with the current login result. A missing state counts as code 0, and
        // only code 1 fills the page.
        ApiResult resultData = activityService.requestService(session.loginResult, "sdk.activity.my");
        Logger.debug("my resultData:" + resultData);
        try {
            int code = resultData.state == null ? 0 : resultData.state.getInt("code");
            if (code == 1) {
                // Any missing key makes getDouble or getString throw, and the catch then skips
                // every later step, including the DeviceConfig writes and the balance text.
                JSONObject jsonObject = new JSONObject(resultData.data.toString());
                float bonus = (float) jsonObject.getDouble("bonus");
                final String avatar = jsonObject.getString("avatar");
                String nickName = jsonObject.getString("nickName");
                String wdRule = jsonObject.getString("wdRule");
                String vName = jsonObject.getString("vName");

                Logger.debug("avatar:" + avatar);
                Logger.debug("nickName:" + nickName);
                // An empty avatar or nickname leaves the binding flag and button unchanged; either
                // value being non-empty marks the account bound and greys out the bind button.
                if (!avatar.equals("")) {
                    session.loginResult.setBindWechat(true);
                    // The bitmap is downloaded off the main thread and handed to avatarHandler as
                    // message 200, which sets it on the view.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = ResourceUtils.loadBitmap(avatar);

                            Message message = new Message();
                            message.what = 200;
                            message.obj = bitmap;
                            avatarHandler.sendMessage(message);
                        }
                    }).start();
                    showBoundState();
                }
                if (!nickName.equals("")) {
                    session.loginResult.setBindWechat(true);
                    wechatNameText.setText(nickName);
                    showBoundState();
                }
                // bonus, wdRule and vName are stored through setScale, setAppId and setKey;
                // message 3 later redisplays the stored scale.
                DeviceConfig.getInstance().setScale(bonus);
                DeviceConfig.getInstance().setAppId(wdRule);
                DeviceConfig.getInstance().setKey(vName);
                // A bonus of 12.5 shows as "12.5元".
                moneyText.setText(bonus + "元");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void onRedeemClicked() {
        // Checks run in order: real-name verification first, then WeChat binding. Only an account
        // passing both gets the redeem dialog.
        if (!session.loginResult.isTrueName()) {
            ControlUI.getInstance().showRealNameAuth(this.getActivity());
        } else if (!session.loginResult.isBindWechat()) {
            showBindToast();
            // The toast shows first and the bind dialog follows 1000 ms later. That dialog is
            // created once and shared with the bind button's click path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(bindWechatDialog==null)
                        bindWechatDialog=new WeChatBindDialog(getActivity());
                    bindWechatDialog.showDialog();
                }
            },1000);

        } else {
            if (redeemDialog == null)
                redeemDialog = new RedeemDialog2(getActivity());
            redeemDialog.showDialog();
        }

    }

    private void showBindToast() {
        // Uses a custom layout so the bind-first notice appears centered on screen.
        View layout = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(), "toast_layout"), null);
        TextView toastText = layout.findViewById(ResourceUtils.getViewId(getActivity(), "toast_text"));
        toastText.setText("请先绑定微信");
        Toast toast = new Toast(getActivity());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    private void showBoundState() {
        // Turning clicks off keeps the bind dialog from being reopened from this button once
        // binding is known.
        bindWechatButton.setClickable(false);
        bindWechatButton.setTextColor(getActivity().getResources().getColor(ResourceUtils.getColorId(getActivity(), "float_grey_d")));
        bindWechatButton.setText("已经绑定");
        bindWechatButton.setBackgroundResource(ResourceUtils.getDrawableId(getActivity(), "com_hg6kw_float_button_bg6"));
    }

    protected View findViewByName(View root, String name) {
        return root.findViewById(ResourceUtils.getViewId(getActivity(), name));
    }

    public void showLogoutDialog() {
        // prepareLogout runs as soon as the dialog is built, before the user picks either button.
        PlatformManager.getInstance().prepareLogout();
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle("提示");
        dialog.setMessage("你确定要注销本账号吗？");
        // Confirm sits in the neutral slot and finishes the host activity before calling logout;
        // cancel sits in the positive slot.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "确定", new DialogInterface.OnClickListener() {//添加"确定"按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
                PlatformManager.getInstance().logout();
            }

        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The outer field is named in full because the listener's dialog parameter shadows
                // it.
                MyFragment.this.dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        /**
         * 注销账号
         */
        if (v == switchAccountButton) {
            showLogoutDialog();
        } else if (v == changePasswordButton) {
            ControlUI.getInstance().showLogin(getActivity(), LOGIN_TYPE.MODIFY);
        } else if (v == redeemButton) {
            onRedeemClicked();
        } else if (v == phoneText) {
            // phoneText only takes clicks while no phone is bound, since refreshUserInfo and
            // message 2 both turn clicking off.
            ControlUI.getInstance().showLogin(getActivity(), LOGIN_TYPE.BINDING_P);
        } else if (v == redBagDetailText) {
            if (redBagDetailDialog == null)
                redBagDetailDialog = new RedBagDetailDialog(getActivity());
            redBagDetailDialog.showDialog();
        } else if (v == bindWechatButton) {
            if(bindWechatDialog==null)
                bindWechatDialog = new WeChatBindDialog(getActivity());
            bindWechatDialog.showDialog();
        } else if (v == renameLayout) {
            // A verified account opens the real-name web page with argument "0"; otherwise the
            // verification flow starts.
            if (session.loginResult.isTrueName()) {
                ControlUI.getInstance().openWeb(getActivity(), WEB_TYPE.TRUE_NAME,"0");
            } else
                ControlUI.getInstance().showRealNameAuth(this.getActivity());
        } else if (v == serviceLayout) {
            ControlUI.getInstance().openWeb(getActivity(), WEB_TYPE.SERVICE,"0");
        }
    }

    public class UpdateHandler extends Handler {
        UpdateHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes: 2 shows the bound phone the same way refreshUserInfo does, 3 redisplays the
            // balance from DeviceConfig, 303 runs a full refresh and 4 marks the account verified;
            // other codes are ignored.
            if (msg.what == 2) {
                phoneText.setTextColor(getActivity().getResources().getColor(ResourceUtils.getColorId(getActivity(), "float_grey_9")));
                phoneText.setText(session.loginResult.getMobile());
                phoneText.setClickable(false);
            } else if (msg.what == 3) {
                moneyText.setText(DeviceConfig.getInstance().getScale() + "元");
            }
            else if (msg.what == 303)
            {
                refreshUserInfo();
            }
            else if (msg.what == 4)
            {
                renameText.setText("已实名认证");
            }
        }
    }


}
