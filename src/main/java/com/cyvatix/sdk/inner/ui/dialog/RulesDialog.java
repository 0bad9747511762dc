/*
 * Shows activity rules from the session's login result in a scrolling text view, which bindData
 * fills after showDialog installs the layout.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.base.LoginResult;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.util.ResourceUtils;

public class RulesDialog extends AbstractDialog {
    private Context context;
    private ImageView closeButton;
    private TextView rulesContent;
    private ScrollView rulesScroll;
    private LoginResult loginResult;


    public RulesDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, ResourceUtils.getLayout(context, "dialog_activity_rules"), null);
        this.closeButton = view.findViewById(ResourceUtils.getId(context, "iv_close"));
        this.rulesContent = view.findViewById(ResourceUtils.getId(context, "tv_activity_rules_content"));
        this.rulesScroll = view.findViewById(ResourceUtils.getId(context, "slv_rules"));
        return view;
    }


    @Override
    public View getCloseView() {
        return this.closeButton;
    }

    @Override
    public Object bindData() {
        // getRule must not return null here, because replace on null throws NullPointerException.
        loginResult = PlatformManager.getInstance().getSession().loginResult;
        String rule = loginResult.getRule();
        //兼容文本换行
        rule = rule.replace("\\n", "\n");
        this.rulesContent.setText(rule);
        return true;
    }
}
