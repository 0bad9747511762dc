package com.cyvatix.sdk.inner.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A window without title or frame over the whole screen; subclasses size their views from
 * screenWidth and screenHeight.
 */
public class BaseDialog extends Dialog {

    public enum TYPE { NOTICE }

    protected Context dialogContext;
    protected int screenWidth;
    protected int screenHeight;

    public BaseDialog(TYPE type, Context context) {
        super(context);
        this.dialogContext = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After setContentView, which sizes a floating window to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
