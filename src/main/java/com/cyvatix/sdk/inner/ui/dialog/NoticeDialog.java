/*
 * Builds a notice dialog entirely in code: a white rounded panel holding a scrolling icon row and
 * HTML body, with a confirm button and a checkbox image beneath. onCreate first turns the ratio
 * fields into pixel sizes from the inherited screenWidth and screenHeight, choosing by
 * UiAssets.orientation. Only then does it call buildLayout, which reads those sizes; an earlier
 * call would size everything to zero. Tapping the checkbox flips checked and its image. Tapping
 * the button stores a value in NoticeData based on checked, commits it and asks ControlUI to
 * dismiss the notice.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyvatix.sdk.inner.platform.ControlUI;
import com.cyvatix.sdk.inner.ui.BaseDialog;
import com.cyvatix.sdk.inner.ui.UiAssets;
import com.cyvatix.sdk.inner.ui.uiUtils;
import com.cyvatix.sdk.inner.util.notice.NoticeData;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Fractions of screenWidth or screenHeight, read in onCreate: Land for orientation 0
     * (landscape), Port for the other.
     */
    private final float imageHeightRatio = 0.265f;
    private final float spareRatio = 0.4f;
    private final float scrollHeightRatioPort = 0.759f;
    private final float scrollHeightRatioLand = 0.741f;
    /**
     * Multiplies iconWidth, not a screen size, so the icon keeps its shape: a 1080 px wide
     * portrait screen gives iconWidth 214 and iconHeight 162.
     */
    private final float iconAspectRatio = 0.761f;
    private final float iconWidthRatioPort = 0.199f;
    private final float iconWidthRatioLand = 0.179f;
    private final float sidePaddingRatioPort = 0.03f;
    private final float sidePaddingRatioLand = 0.05f;
    private final float topMarginRatioPort = 0.055f;
    private final float topMarginRatioLand = 0.049f;
    private final float bottomMarginRatioPort = 0.027f;
    private final float bottomMarginRatioLand = 0.03f;
    private final float buttonWidthRatioPort = 0.487f;
    private final float buttonHeightRatioPort = 0.1f;
    private final float buttonWidthRatioLand = 0.337f;
    private final float buttonHeightRatioLand = 0.137f;
    private final float checkboxBottomRatioPort = 0.038f;
    private final float checkboxBottomRatioLand = 0.033f;
    private final float checkboxSizeRatioPort = 0.028f;
    private final float checkboxSizeRatioLand = 0.039f;
    /**
     * Multiplies checkboxSize to get the checkbox view's width. 2400 px of portrait height gives
     * checkboxSize 67 and checkboxWidth 580, a wide strip with the bitmap fitted to its center.
     */
    private final float checkboxWidthFactor = 8.66f;

    /**
     * Starts true and is flipped by the checkbox in onClick. When the button is pressed, true
     * stores "0" and false stores "1" under key 1L.
     */
    public boolean checked = true;
    /**
     * Fixed ids for the confirm button and the checkbox. onClick tells the two apart by them, and
     * the button's ABOVE rule finds the checkbox through checkboxId, so the two values must
     * differ.
     */
    @IdRes
    int buttonId = 1, checkboxId = 2;
    /**
     * Pixel sizes, all zero until onCreate fills them.
     */
    private int iconWidth, iconHeight, sidePadding, topMargin, buttonWidth, buttonHeight, bottomMargin;
    private int checkboxBottomMargin, checkboxSize, checkboxWidth;
    private int scrollHeight;
    private ImageView checkBox;
    private NoticeData noticeData;
    private Bitmap checkedBitmap, uncheckedBitmap;

    public NoticeDialog(Context context) {
        this(TYPE.NOTICE, context);
    }

    public NoticeDialog(TYPE type, Context context) {
        super(TYPE.NOTICE, context);
    }

    private View buildLayout(Context context) {
        uiUtils.init(uiUtils.LAYOUT.NOTICE, context);
        // dialogContext, screenWidth and screenHeight come from BaseDialog. The context parameter
        // is passed only to uiUtils.init.
        RelativeLayout firstAnnouncementView = new RelativeLayout(dialogContext);
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstAnnouncementView.setLayoutParams(lp);
        // A clickable view consumes its touches, so taps on empty parts of the panel stop here.
        firstAnnouncementView.setClickable(true);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(12);
        firstAnnouncementView.setBackground(gd);

        ScrollView scrollAnnouncementView = new ScrollView(dialogContext);
        // Fixed height from scrollHeight. With no position rules it sits at the panel's top-left,
        // and the icon row and web content scroll inside it.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight);
        scrollAnnouncementView.setLayoutParams(scrollParams);
        scrollAnnouncementView.setVerticalScrollBarEnabled(false);
        scrollAnnouncementView.setFocusableInTouchMode(true);

        LinearLayout layout = new LinearLayout(dialogContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        RelativeLayout imageLayout = new RelativeLayout(dialogContext);
        // The icon row height is a fraction of screen height in both orientations: 2400 px gives
        // 636.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * imageHeightRatio));
        ImageView imageView = new ImageView(dialogContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setImageBitmap(UiAssets.getImages().get("qiqu_notice"));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        WebView webView = new WebView(dialogContext);
        // This padding plus the equal margins below inset the HTML twice. A 1080 px portrait width
        // gives sidePadding 32, so the text starts about 64 px in on each side.
        webView.setPadding(sidePadding, 0, sidePadding, 0);
        // Loaded and fetched before the body is read. The body is the first item's content, so the
        // fetched list must hold at least one item or get(0) throws.
        noticeData = NoticeData.load(dialogContext);
        noticeData.fetch();

        webView.loadDataWithBaseURL(null, noticeData.getItems().get(0).getContent(), "text/html", "utf-8", null);
        webView.getSettings().setJavaScriptEnabled(true);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webViewParams.setMargins(sidePadding, 0, sidePadding, 0);

        Button confirmButton = createConfirmButton();

        checkBox = new ImageView(dialogContext);
        checkBox.setId(checkboxId);
        RelativeLayout.LayoutParams checkboxParams = new RelativeLayout.LayoutParams(checkboxWidth, checkboxSize);
        checkboxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        checkboxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        checkboxParams.setMargins(0, 0, 0, checkboxBottomMargin);
        checkBox.setLayoutParams(checkboxParams);
        checkBox.setScaleType(ImageView.ScaleType.FIT_CENTER);

        checkedBitmap = UiAssets.getImages().get("qiqu_cb_checked");
        uncheckedBitmap = UiAssets.getImages().get("qiqu_cb_unchecked");
        // Starts checked to match checked = true.
        checkBox.setImageBitmap(checkedBitmap);
        checkBox.setClickable(true);

        imageLayout.addView(imageView, iconParams);
        layout.addView(imageLayout, imageLayoutParams);
        layout.addView(webView, webViewParams);

        // Children are drawn in the order they are added, so the scroll view, added last, is drawn
        // over the checkbox and button wherever they overlap.
        firstAnnouncementView.addView(checkBox, checkboxParams);
        firstAnnouncementView.addView(confirmButton);
        scrollAnnouncementView.addView(layout);
        firstAnnouncementView.addView(scrollAnnouncementView);

        checkBox.setOnClickListener(this);
        return firstAnnouncementView;
    }

    /**
     * Sizes the button from buttonWidth and buttonHeight, centers it and places it directly above
     * the checkbox. Its bottomMargin sets the gap to the checkbox, and its clicks go to onClick.
     */
    private Button createConfirmButton() {
        Button confirmButton = new Button(dialogContext);
        confirmButton.setText("我知道了");
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        confirmButton.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        confirmButton.setId(buttonId);
        buttonParams.addRule(RelativeLayout.ABOVE, checkboxId);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(0xfffea501);
        // The border width goes through uiUtils.dp, while the corner radius 10 is passed straight
        // as pixels.
        gd.setStroke(uiUtils.dp(1), 0xffc9c9c9);
        gd.setCornerRadius(10);
        confirmButton.setBackground(gd);
        buttonParams.setMargins(sidePadding, topMargin, sidePadding, bottomMargin);
        confirmButton.setLayoutParams(buttonParams);
        confirmButton.setOnClickListener(this);
        return confirmButton;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // These are two separate ifs, but a view's id matches at most one of them, so each click
        // takes at most one branch.
        if (v.getId() == checkboxId) {
            if (isChecked()) {
                checked = false;
                checkBox.setImageBitmap(uncheckedBitmap);
            } else {
                checked = true;
                checkBox.setImageBitmap(checkedBitmap);
            }
        }
        // Only this branch writes to noticeData, so toggling the checkbox stores nothing until the
        // button is pressed.
        if (v.getId() == buttonId) {
            if (isChecked()) {
                noticeData.setValue(1L, "0");
            } else {
                noticeData.setValue(1L, "1");
            }
            noticeData.commit();
            ControlUI.getInstance().dismissNotice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation 0 uses the Land ratios. On a 2400 x 1080 landscape screen, buttonWidth is
        // 808 and buttonHeight 147. Widths follow screenWidth and heights follow screenHeight,
        // except iconHeight and checkboxWidth, which scale other sizes.
        if (UiAssets.orientation == 0) {
            iconWidth = (int) (screenWidth * iconWidthRatioLand);
            iconHeight = (int) (iconWidth * iconAspectRatio);
            sidePadding = (int) (screenWidth * sidePaddingRatioLand);
            topMargin = (int) (screenHeight * topMarginRatioLand);
            buttonWidth = (int) (screenWidth * buttonWidthRatioLand);
            buttonHeight = (int) (screenHeight * buttonHeightRatioLand);
            bottomMargin = (int) (screenHeight * bottomMarginRatioLand);
            checkboxBottomMargin = (int) (screenHeight * checkboxBottomRatioLand);
            checkboxSize = (int) (screenHeight * checkboxSizeRatioLand);
            checkboxWidth = (int) (checkboxSize * checkboxWidthFactor);
            scrollHeight = (int) (screenHeight * scrollHeightRatioLand);
        } else {
            iconWidth = (int) (screenWidth * iconWidthRatioPort);
            iconHeight = (int) (iconWidth * iconAspectRatio);
            sidePadding = (int) (screenWidth * sidePaddingRatioPort);
            topMargin = (int) (screenHeight * topMarginRatioPort);
            buttonWidth = (int) (screenWidth * buttonWidthRatioPort);
            buttonHeight = (int) (screenHeight * buttonHeightRatioPort);
            bottomMargin = (int) (screenHeight * bottomMarginRatioPort);
            checkboxBottomMargin = (int) (screenHeight * checkboxBottomRatioPort);
            checkboxSize = (int) (screenHeight * checkboxSizeRatioPort);
            checkboxWidth = (int) (checkboxSize * checkboxWidthFactor);
            scrollHeight = (int) (screenHeight * scrollHeightRatioPort);
        }

        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(buildLayout(dialogContext), lp);
        // Back-key and outside-touch cancelling are off, which leaves the confirm button as this
        // class's own way to close the notice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
