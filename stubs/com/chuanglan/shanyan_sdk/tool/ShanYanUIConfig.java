// Stand-in for the one-key login SDK's ShanYanUIConfig (com.chuanglan.shanyan_sdk.tool): the auth
// page theme. It keeps what the stand-in page shows (dialog size, background, logo, login button,
// terms, custom views); the other settings are accepted and not shown.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    public static class CustomView {
        public final View view;
        public final ShanYanCustomInterface listener;

        CustomView(View view, ShanYanCustomInterface listener) {
            this.view = view;
            this.listener = listener;
        }
    }

    public boolean dialog;
    public int dialogWidth;
    public int dialogHeight;
    public Drawable background;
    public Drawable logo;
    public int logoWidth;
    public int logoHeight;
    public int logoOffsetX = -1;
    public int logoOffsetY;
    public boolean logoHidden;
    public String logBtnText;
    public int logBtnTextColor;
    public int logBtnTextSize;
    public Drawable logBtnBackground;
    public int logBtnOffsetY;
    public int logBtnWidth;
    public int logBtnHeight;
    public String privacyOne;
    public String privacyTwo;
    public int privacyOffsetY = -1;
    public int privacyOffsetBottomY;
    public final List<CustomView> customViews = new ArrayList<>();

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        /**
         * Only the flag and the size are kept; offsetX, offsetY and isBottom are ignored, so the
         * dialog keeps the window's default placement, whereas the real SDK offsets it or pins it
         * to the bottom.
         */
        public Builder setDialogTheme(boolean isDialog, int width, int height, int offsetX, int offsetY, boolean isBottom) {
            config.dialog = isDialog;
            config.dialogWidth = width;
            config.dialogHeight = height;
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable drawable) {
            return this;
        }

        public Builder setNavReturnImgHidden(boolean hidden) {
            return this;
        }

        public Builder setAuthNavHidden(boolean hidden) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable drawable) {
            config.background = drawable;
            return this;
        }

        public Builder setLogoImgPath(Drawable drawable) {
            config.logo = drawable;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setLogoOffsetX(int x) {
            config.logoOffsetX = x;
            return this;
        }

        public Builder setLogoOffsetY(int y) {
            config.logoOffsetY = y;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetX(int x) {
            return this;
        }

        public Builder setNumFieldOffsetY(int y) {
            return this;
        }

        public Builder setNumFieldWidth(int width) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            config.logBtnBackground = drawable;
            return this;
        }

        public Builder setLogBtnOffsetY(int y) {
            config.logBtnOffsetY = y;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        /**
         * The url is dropped, here and in setAppPrivacyTwo, so the terms line shows only the name;
         * in the real SDK the name is a link that opens that url.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOne = name;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwo = name;
            return this;
        }

        public Builder setPrivacyOffsetY(int y) {
            config.privacyOffsetY = y;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int y) {
            config.privacyOffsetBottomY = y;
            return this;
        }

        public Builder setPrivacyOffsetX(int x) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable drawable) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable drawable) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setSloganOffsetX(int x) {
            return this;
        }

        public Builder setSloganOffsetY(int y) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        /** The two flags are the real SDK's placement options; this page does not use them. */
        public Builder addCustomView(View view, boolean flag, boolean navFlag, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
