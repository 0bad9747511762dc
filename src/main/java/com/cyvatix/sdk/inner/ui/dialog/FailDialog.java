/*
 * Shows a failure message in the dialog_fail layout. The close button comes from the same layout,
 * and bindData copies the constructor's message into the layout's text view.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.util.ResourceUtils;

public class FailDialog extends AbstractDialog {
    private Context context;
    private ImageView closeButton;
    private TextView failView;
    private String message;

    public FailDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, ResourceUtils.getLayout(context, "dialog_fail"), null);
        this.closeButton = view.findViewById(ResourceUtils.getId(context, "iv_close"));
        this.failView = view.findViewById(ResourceUtils.getId(context, "tv_fail"));

        return view;
    }

    @Override
    public View getCloseView() {
        return this.closeButton;
    }

    @Override
    public Object bindData() {
        // A null message leaves the layout's own text in place.
        if (this.message != null) {
            this.failView.setText(this.message);
        }
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called once the dialog closes, because the base class registers this object as its
        // dismiss listener in showDialog.
        super.onDismiss(dialog);
        dialog.cancel();
        dialog.dismiss();
    }
}
