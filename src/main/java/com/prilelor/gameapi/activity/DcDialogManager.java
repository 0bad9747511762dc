/*
 * show picks a dialog by number: a help alert, or one account dialog used for both sign-up and
 * sign-in. The two account modes differ only in their texts and in the DcUserModel call made on
 * submit. The account dialog inflates its layout and finds its views by resource name at run time.
 * On submit it checks both fields, closes, and hands the input on; the server's answer arrives
 * later from a background post.
 */
package com.prilelor.gameapi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dcproxy.framework.util.ResourcesUtil;
import com.dcproxy.framework.util.ToastUtil;
import com.prilelor.gameapi.model.DcUserModel;

/**
 * Dialogs the one-key login page opens: 7 help, 8 account sign-up, 9 account sign-in.
 */
public class DcDialogManager {

    public static void show(Activity activity, int type) {
        switch (type) {
            case 7:
                new AlertDialog.Builder(activity)
                        .setTitle("帮助")
                        .setMessage("本机号码一键登录：由运营商认证本机号码，无需输入验证码或密码。\n也可使用微信、QQ、账号注册或账号登录。")
                        .setPositiveButton("知道了", null)
                        .show();
                break;
            case 8:
                showAccountDialog(activity, true);
                break;
            case 9:
                showAccountDialog(activity, false);
                break;
            // Any other number opens nothing.
            default:
                break;
        }
    }

    private static void showAccountDialog(final Activity activity, final boolean register) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView, which comes after the views are
        // set up below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(ResourcesUtil.getLayoutId(activity, "prilelor_account_dialog_v4"), null);
        TextView title = view.findViewById(ResourcesUtil.getViewID(activity, "prilelor_account_title"));
        final EditText userEdit = view.findViewById(ResourcesUtil.getViewID(activity, "prilelor_account_user"));
        final EditText pwdEdit = view.findViewById(ResourcesUtil.getViewID(activity, "prilelor_account_pwd"));
        Button submit = view.findViewById(ResourcesUtil.getViewID(activity, "prilelor_account_submit"));
        title.setText(register ? "账号注册" : "账号登录");
        submit.setText(register ? "注册" : "登录");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = userEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                // An empty field shows a toast and keeps the dialog open; a field of only spaces
                // is not empty and passes.
                if (TextUtils.isEmpty(user)) {
                    ToastUtil.showToast(activity, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(activity, "请输入密码");
                    return;
                }
                // The dialog is dismissed before the request goes out, so a second tap cannot
                // submit twice, and a failed request does not reopen it.
                dialog.dismiss();
                if (register) {
                    DcUserModel.SdkRegister(activity, user, pwd);
                } else {
                    DcUserModel.SdkLogin(activity, user, pwd);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
