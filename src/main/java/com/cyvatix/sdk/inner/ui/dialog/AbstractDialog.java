/*
 * Wraps an AlertDialog so subclasses supply only a content view, a close view and a data step.
 * showDialog shows the dialog, installs the view from createView and sizes the window by
 * UiAssets.orientation. It then wires the dismiss and close listeners and calls bindData last, so
 * subclasses can rely on their child-view fields being set when bindData runs. dismissDialog
 * cancels the same AlertDialog, and cancelling ends in onDismiss.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvatix.sdk.inner.ui.UiAssets;
import com.cyvatix.sdk.inner.util.ResourceUtils;

public abstract class AbstractDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private final Context context;
    private AlertDialog alertDialog;

    public AbstractDialog(Context context) {
        this.context = context;
        this.alertDialog = new AlertDialog.Builder(context).create();
    }

    public abstract View createView();

    /**
     * Get view close button
     * <br>return the close button view.</br>
     *
     * @return view
     */
    public abstract View getCloseView();

    /**
     * Data binding for all child view
     *
     * @return return the result to outer
     */
    public abstract Object bindData();

    public final void showDialog() {
        // A second call while the dialog is showing does nothing, so the views are never rebuilt
        // over a visible dialog.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                // createView runs here and again on the next line. The second view is the one
                // shown, and subclasses reassign their child fields on each call, so those fields
                // point into it.
                if (createView() == null) throw new ClassCastException("type of setLayout() must be int or View!");

                window.setContentView(createView());
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(ResourceUtils.getAnimId(this.context, "anim_panel_up_from_bottom"));
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = window.getAttributes();
                // Orientation 0 gives a half-width window: 1920 px wide gives lp.width 960. Other
                // values fill the width and take two thirds of the height, dividing first, so 1000
                // px gives 333 * 2 = 666.
                if (UiAssets.orientation == 0) {
                    int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
                    window.getDecorView().setPadding(0, 50, 0, 50);
                    lp.width = this.context.getResources().getDisplayMetrics().widthPixels / 2;
                } else {
                    window.getDecorView().setPadding(50, 0, 50, 0);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = this.context.getResources().getDisplayMetrics().heightPixels / 3 * 2;
                }

                lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.5f;
                window.setAttributes(lp);

                // Set on every show, so a subclass's onDismiss override runs when this dialog
                // closes.
                alertDialog.setOnDismissListener(this);
                this.getCloseView().setOnClickListener(this);
                bindData();
            }
        }
    }

    /**
     * dismiss the dialog
     */
    public final void dismissDialog() {
        this.alertDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick replace this check and must match the close view
        // themselves.
        if (v == this.getCloseView()) {
            dismissDialog();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }
}
