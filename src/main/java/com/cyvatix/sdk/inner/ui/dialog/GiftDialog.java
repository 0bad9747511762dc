/*
 * Shows one gift entry and fetches its redeem code in the background. bindData fills the title and
 * content from the AccountInfo given to the constructor. It then starts a thread that asks
 * ActivityService for the code with the session's login result, and posts the answer back through
 * a Handler to set the code view. The copy button copies whatever the code view shows at that
 * moment, so before the answer arrives it copies the layout's text.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.model.AccountInfo;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDialog extends AbstractDialog {
    private Context context;
    private ImageView closeButton;
    private TextView titleView, codeView, contentView;
    private Button copyButton;
    private LoginResult loginResult;
    private AccountInfo giftInfo;

    public GiftDialog(Context context, AccountInfo giftInfo) {
        super(context);
        this.context = context;
        this.giftInfo = giftInfo;
    }

    @Override
    public View createView() {
        View parent = View.inflate(context, ResourceUtils.getLayout(context, "dialog_gift"), null);

        this.closeButton = parent.findViewById(ResourceUtils.getId(context, "iv_close"));
        this.titleView = parent.findViewById(ResourceUtils.getId(context, "tv_gift_title"));
        this.contentView = parent.findViewById(ResourceUtils.getId(context, "tv_gift_content"));
        this.codeView = parent.findViewById(ResourceUtils.getId(context, "tv_gift_code"));
        this.copyButton = parent.findViewById(ResourceUtils.getId(context, "btn_gift_copy"));

        return parent;
    }

    @Override
    public View getCloseView() {
        return this.closeButton;
    }

    @Override
    public Object bindData() {
        // Read at bind time, so the session must hold a login result by the time showDialog runs.
        this.loginResult = PlatformManager.getInstance().getSession().loginResult;
        this.titleView.setText(giftInfo.getToken());
        // Final locals, so the anonymous Runnables below can use them.
        final int giftId = giftInfo.getCode();
        final ActivityService service = new ActivityService();
        // Created on the thread running showDialog, so the posted Runnable touches the views on
        // that same thread.
        final Handler handler = new Handler();

        // Network call, made on a worker thread; the answer is handled back on this thread. The
        // code view is filled only when the state's "code" is 1 and the data holds "cdk".
        // Otherwise (no answer included) it keeps its layout text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResult result = service.getGiftCode(giftId, loginResult);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (result.state != null && result.state.getInt("code") == 1) {
                                // data is read back through its toString and parsed afresh, so any
                                // object whose text is JSON works here.
                                String code = new JSONObject(result.data.toString()).getString("cdk");
                                codeView.setText(code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
        // Set right after the thread starts. The posted code update can run only later, once this
        // thread returns to its looper.
        this.contentView.setText(giftInfo.getAccount());

        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed and only its text changes. Dismissing right after the
                // copy means one tap both copies and closes.
                ClipData clip = ClipData.newPlainText("simple text", GiftDialog.this.codeView.getText());
                clipboard.setPrimaryClip(clip);
                ResourceUtils.showToast(context, "复制成功");
                dismissDialog();
            }
        });

        return true;
    }
}
