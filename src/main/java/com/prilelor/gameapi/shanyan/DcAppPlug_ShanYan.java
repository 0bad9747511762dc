/*
 * Wraps the one-key phone login SDK behind static calls that are active only when both a plug app
 * id and app key are configured. initAppPlug starts the SDK, getPhoneInfo prefetches the number,
 * and openLoginAuth shows a loading dialog, picks an auth-page theme and opens the page. Open-page
 * results go to onPhoneInfoStatus, and login results go to getPhone. The static loading dialog is
 * shared between openLoginAuth and both of its callbacks.
 */
package com.prilelor.gameapi.shanyan;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.ToastUtil;
import com.dcproxy.framework.utils.x;
import com.dcproxy.openapi.JyslSDK;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class DcAppPlug_ShanYan {


    /**
     * Static, so one dialog is reused by later calls while the host's activity stays the same; a
     * new activity gets a new dialog.
     */
    private static ShanYanLoadingDialog sysdkLoadingDialog;
    private ShanYanCallback mCallback;


    /**
     * onPhoneInfoStatus receives both prefetch results and auth-page open results, so one handler
     * must tell them apart by code. getPhone receives the login result: a map holding only "token"
     * on code 1000, otherwise null.
     */
    public interface ShanYanCallback {
        void onPhoneInfoStatus(int ret, String result);

        void getPhone(int ret, SortedMap<String, String>  phone);
    }


    /**
     * 预取号
     *
     * @param listener
     */
    public static void getPhoneInfo(final ShanYanCallback listener) {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                DcLogUtil.d("shanyan 预取号code= " + code + " result=" + result);
                // Code and result pass through unchanged, and every code is forwarded, whether it
                // is a success or a failure.
                listener.onPhoneInfoStatus(code, result);
            }
        });
    }


    public static void initAppPlug(Context context) {
        if (isOpenShanYan()) {
            DcLogUtil.d("闪验sdk init begin");
            // Only the app id is passed to the SDK; the app key is checked by isOpenShanYan but
            // not used here.
            OneKeyLoginManager.getInstance().init(context, PrileLorConfig.JYSL_PLUG_APPID_SHANYAN, new InitListener() {

                @Override
                public void getInitStatus(int code, String result) {
                    // Only code 1022 is logged as success; either way nothing reaches the caller,
                    // so init failures appear only in the log.
                    if (code == 1022) {
                        DcLogUtil.d("闪验sdk init success");
                    } else {
                        DcLogUtil.d("闪验sdk init failed code=" + code + " result=" + result);
                    }
                }
            });
        }

    }


    public static boolean isOpenShanYan() {
        // Both values must be non-empty. If either is empty, every entry point in this class
        // returns without doing anything.
        if (!TextUtils.isEmpty(PrileLorConfig.JYSL_PLUG_APPID_SHANYAN) && !TextUtils.isEmpty(PrileLorConfig.JYSL_PLUG_APPKEY_SHANYAN)) {
            DcLogUtil.d("闪验sdk is open");
            return true;
        }
        return false;
    }


    /**
     * 拉起授权页
     *
     * @param listener
     */
    public static void openLoginAuth(final ShanYanCallback listener) {

        // Returning here means neither listener method is ever called, so a caller waiting on a
        // result gets none.
        if (!isOpenShanYan()) {
            return;
        }


        if (JyslSDK.getInstance().getActivity() != null) {

            // Created lazily, again for another activity, and shown only when an activity exists;
            // the callbacks cancel it under the same check.
            if (sysdkLoadingDialog == null || sysdkLoadingDialog.getOwnerActivity() != JyslSDK.getInstance().getActivity()) {
                sysdkLoadingDialog = ShanYanLoadingDialog.showDialog(JyslSDK.getInstance().getActivity());
            }
            // Called on every openLoginAuth, including when the existing dialog is reused.
            sysdkLoadingDialog.show();
        }


        //根据横/竖屏改变授权界面
        switch (PrileLorConfig.is_Logo) {
            case 1:
                if (JyslSDK.getInstance().getActivity() != null) {
                    if (JyslSDK.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getLandscapeUiConfig(x.app()));
                    } else {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getDialogUiConfig(x.app()));
                    }
                }
                break;
            case 2:
                if (JyslSDK.getInstance().getActivity() != null) {
                    if (JyslSDK.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getNoLogoLandscapeUiConfig(x.app()));
                    } else {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getNoLogoDialogUiConfig(x.app()));
                    }
                }
                break;
            default:

                break;

        }


        // The first listener reports whether the auth page opened. The second reports the login
        // outcome after the user acts on the page.
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                DcLogUtil.d("shanyan getAuthCode= " + code + " result=" + result);
                // The dialog is cancelled before the code is examined, so it closes whatever the
                // outcome.
                if (JyslSDK.getInstance().getActivity() != null) {
                    if (sysdkLoadingDialog != null) {
                        sysdkLoadingDialog.cancel();
                    }
                }

                if (code == 1031) {
                    if (JyslSDK.getInstance().getActivity() != null) {
                        ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "免密登录请求频繁，请稍后再试");
                    }
                }

                // Every open-status code reaches the listener, including 1031 after its toast.
                listener.onPhoneInfoStatus(code, result);
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                DcLogUtil.d("shanyan getOneKeyLoginStatus  code = " + code + " result=" + result);


                if (JyslSDK.getInstance().getActivity() != null) {
                    if (sysdkLoadingDialog != null) {
                        sysdkLoadingDialog.cancel();
                    }
                }
                // On 1000 the result is parsed as JSON, and optString yields an empty token when
                // the key is absent. If parsing throws, the stack trace is printed and neither
                // getPhone nor finishAuthActivity runs.
                if (code == 1000) {
                    String token;
                    // 成功，回传token
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        token = jsonObject.optString("token");
                        SortedMap<String, String> sortedMap=new TreeMap<String,String>();
                        sortedMap.put("token",token);

                        listener.getPhone(code, sortedMap);

                        // The auth page is closed only after the listener has returned, and only
                        // on success.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Any code other than 1000 gives a null map, so getPhone implementations must
                    // check for null.
                    listener.getPhone(code, null);
                }
            }
        });
    }


    public void setShanYanListener(ShanYanCallback listener) {
        this.mCallback = listener;
    }
}
