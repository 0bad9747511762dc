/*
 * Shows a fixed information dialog from the dialog_rename_info layout with no data to load; its OK
 * button and close icon both just dismiss it.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvatix.sdk.inner.util.ResourceUtils;

public class RenameInfoDialog extends AbstractDialog implements View.OnClickListener {

    private Activity activity;
    private Button okButton;
    private ImageView closeIcon;

    public RenameInfoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View createView() {
        View rootView = View.inflate(activity, ResourceUtils.getLayoutId(activity, "dialog_rename_info"), null);
        closeIcon = rootView.findViewById(ResourceUtils.getViewId(activity, "iv_close"));
        okButton = rootView.findViewById(ResourceUtils.getViewId(activity, "btn_ok"));
        okButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public View getCloseView() {
        return closeIcon;
    }

    @Override
    public Object bindData() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss. createView registers this listener only on the OK button, so the
        // close-icon branch acts only when the listener is attached to that icon elsewhere.
        if (v == okButton) {
            dismissDialog();
        } else if (v == closeIcon) {
            dismissDialog();
        }
    }
}
