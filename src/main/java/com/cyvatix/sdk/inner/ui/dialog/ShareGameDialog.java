/*
 * Shows a share dialog with the game's share link, a copy button and an image built from the login
 * result's code. bindData fills the link text. When a code exists, it builds the bitmap on a
 * background thread and posts it to the handler, which sets it on the image view; with no code the
 * image and scan hint are hidden. The copy button puts the displayed link on the clipboard.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.platform.PlatformManager;

public class ShareGameDialog extends AbstractDialog implements View.OnClickListener {

    private Context context;
    private ImageView qrCodeView;
    private Button copyButton;
    private TextView gameUrlText;
    private ImageView closeIcon;
    private TextView scanHint;

    private LoginResult loginResult;

    /**
     * Created with the looper of the thread that constructs the dialog, so the background bitmap
     * is applied on that thread; only what 200 is handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 200:
                    qrCodeView.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };

    public ShareGameDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createView() {
        View mRootView = View.inflate(context, ResourceUtils.getLayoutId(context, "dialog_share_game"), null);
        closeIcon = mRootView.findViewById(ResourceUtils.getViewId(context, "iv_close"));
        qrCodeView = mRootView.findViewById(ResourceUtils.getViewId(context, "iv_share_code"));
        copyButton = mRootView.findViewById(ResourceUtils.getViewId(context, "btn_wechat_bind_num"));
        gameUrlText = mRootView.findViewById(ResourceUtils.getViewId(context, "tv_game_url"));
        scanHint = mRootView.findViewById(ResourceUtils.getViewId(context, "tv_scan"));
        copyButton.setOnClickListener(this);
        return mRootView;
    }

    @Override
    public View getCloseView() {
        return closeIcon;
    }

    @Override
    public Object bindData() {

        loginResult = PlatformManager.getInstance().getSession().loginResult;
        String shareLink = loginResult.getShareLink();
        // Concatenating with an empty string always passes a String, so a null link shows as the
        // text null.
        gameUrlText.setText("" + shareLink);

        final String code = loginResult.getCode();

        // A null or empty code skips the background work entirely.
        if (code == null || code.equals("")) {
            qrCodeView.setVisibility(View.GONE);
            scanHint.setVisibility(View.GONE);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // ResourceUtils.getBitmap runs off the calling thread; the view is touched
                    // only through the handler.
                    Bitmap bitmap = ResourceUtils.getBitmap(code);
                    Message message = new Message();
                    message.what = 200;
                    message.obj = bitmap;
                    handler.sendMessage(message);
                }
            }).start();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == closeIcon) {
            dismissDialog();
        } else if (v == copyButton) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the link text currently shows, under the label simple text.
            cmb.setPrimaryClip(ClipData.newPlainText("simple text", gameUrlText.getText()));

            ResourceUtils.showToast(context, "复制成功");
        }
    }
}
