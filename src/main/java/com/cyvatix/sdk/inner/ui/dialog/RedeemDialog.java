/*
 * Shows the session user's real name and ID card number for confirmation. Confirming records a
 * per-user flag through SpHelper and closes the dialog. The modify button hands off to
 * ControlUI.showRenameInfo, and the forget link opens a RenameInfoDialog. bindData also publishes
 * a RedeemHandler in the static redeemHandler, through which other code can have both texts
 * redrawn from the stored login result.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.platform.ControlUI;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.util.SpHelper;

public class RedeemDialog extends AbstractDialog implements View.OnClickListener {
    /**
     * Null until the first bindData and replaced on each later one, so senders reach the handler
     * of the most recently bound dialog.
     */
    public static RedeemHandler redeemHandler;
    private Activity activity;
    private ImageView closeButton;
    private LoginResult loginResult;
    private TextView nameView, idView;
    private Button confirmButton, modifyButton;
    private TextView forgetView;
    private RenameInfoDialog forgetDialog;

    public RedeemDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View createView() {
        View parent = View.inflate(activity, ResourceUtils.getLayout(activity, "dialog_redeem_confirm"), null);
        this.closeButton = parent.findViewById(ResourceUtils.getId(activity, "iv_close"));
        this.nameView = parent.findViewById(ResourceUtils.getId(activity, "tv_name"));
        this.idView = parent.findViewById(ResourceUtils.getId(activity, "tv_id"));
        this.confirmButton = parent.findViewById(ResourceUtils.getId(activity, "btn_confirm"));
        this.modifyButton = parent.findViewById(ResourceUtils.getId(activity, "btn_modify"));
        this.forgetView = parent.findViewById(ResourceUtils.getId(activity, "tv_forget"));

        // These clicks go to this class's onClick. showDialog wires the close button, which lands
        // in the same override.
        this.confirmButton.setOnClickListener(this);
        this.modifyButton.setOnClickListener(this);
        this.forgetView.setOnClickListener(this);
        return parent;
    }

    @Override
    public View getCloseView() {
        return closeButton;
    }

    @Override
    public Object bindData() {
        // Built on the thread running showDialog, so its messages are handled there.
        redeemHandler = new RedeemHandler();
        loginResult = PlatformManager.getInstance().getSession().loginResult;
        nameView.setText("真实姓名：" + loginResult.getTrueName());
        idView.setText("身份证：" + loginResult.getIdCard());
        return true;
    }


    @Override
    public void onClick(View v) {
        // This override replaces the base onClick, so the close button is matched here as well.
        if (v == closeButton) {
            dismissDialog();
        } else if (v == confirmButton) {
            SpHelper spHelper = new SpHelper(activity, "isRedeem");
            // The preferences file and the key both start with isRedeem, and the key adds the
            // username: user42 gives isRedeemuser42, so each account keeps its own flag.
            spHelper.put("isRedeem" + PlatformManager.getInstance().getSession().loginResult.getUsername(), "true");
            dismissDialog();
        } else if (v == modifyButton) {
            ControlUI.getInstance().showRenameInfo(activity);
        } else if (v == forgetView) {
            // Created once and reused. A tap while it is already showing does nothing, because
            // showDialog checks isShowing.
            if (forgetDialog == null) {
                forgetDialog = new RenameInfoDialog(activity);
            }

            forgetDialog.showDialog();
        }
    }

    public class RedeemHandler extends Handler {
        RedeemHandler() {}

        @TargetApi(23)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 4 re-reads the same loginResult object captured in bindData. Other codes are
            // ignored.
            if (msg.what == 4) {
                RedeemDialog.this.nameView.setText("真实姓名：" + RedeemDialog.this.loginResult.getTrueName());
                RedeemDialog.this.idView.setText("身份证：" + RedeemDialog.this.loginResult.getIdCard());
            }
        }
    }
}
