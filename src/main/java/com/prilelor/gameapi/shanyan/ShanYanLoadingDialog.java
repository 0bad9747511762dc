/*
 * Shows a bare spinner in a titleless dialog with a transparent window, tied to the given activity
 * and not closed by a touch outside. showDialog returns the dialog already shown, so the caller
 * keeps it to dismiss later.
 */
package com.prilelor.gameapi.shanyan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading spinner shown while the auth page is being opened.
 */
public class ShanYanLoadingDialog extends Dialog {

    private ShanYanLoadingDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public static ShanYanLoadingDialog showDialog(Activity activity) {
        ShanYanLoadingDialog dialog = new ShanYanLoadingDialog(activity);
        dialog.show();
        return dialog;
    }
}
