/*
 * Shows a side menu panel with three tabs in a dimmed window that covers the left three quarters
 * of the screen, each tab backed by a fragment in one shared container. onCreate reads the theme's
 * close animations, inflates the layout by resource name, sizes the window and calls initViews.
 * initViews wires the clicks, sets the margins of the middle block and opens tab 1. Clicks go
 * through onClick to showTab, which hides every fragment held in the fragment fields and then
 * shows or adds the one for the chosen tab. For tab 1 it picks between two fragment types based on
 * the SDK config.
 */
package com.cyvatix.sdk.inner.ui.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.ui.fragment.GiftFragment;
import com.cyvatix.sdk.inner.ui.fragment.MyFragment;
import com.cyvatix.sdk.inner.ui.fragment.RedBagFragment;
import com.cyvatix.sdk.inner.ui.fragment.RedBagNoFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * closeButton and the three tab blocks all report to the single onClick below.
 */
public class MenuLandActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    private ImageView closeButton;

    private RelativeLayout myLayout;
    private RelativeLayout moneyLayout;
    private RelativeLayout giftLayout;
    private RelativeLayout containerLayout;

    private ImageView tab1Icon;
    private ImageView tab2Icon;
    private ImageView tab3Icon;

    private TextView tab1Label;
    private TextView tab2Label;
    private TextView tab3Label;


    /**
     * Taken from getSupportFragmentManager on every showTab call, so it is only set after the
     * first showTab.
     */
    private FragmentManager fragmentManager;

    /**
     * One fragment per tab, created on first show and then kept. The red bag tab uses either
     * redBagFragment or redBagNoFragment. Once redBagNoFragment exists it is reused, so the
     * newInstance argument passed first stays for the activity's life.
     */
    private MyFragment myFragment;
    private RedBagFragment redBagFragment;
    private RedBagNoFragment redBagNoFragment;
    private GiftFragment giftFragment;

    /**
     * Read once in onCreate; showTab reads its debugMode flag to decide what tab 1 shows.
     */
    private SdkConfig sdkState;


    /**
     * 保存的当前选中的 Tab下标
     */
    int selectedTab = 1;

    /**
     * 3个Tab 的标题栏图标IV
     */
    private ArrayList<ImageView> tabIcons = new ArrayList<>();

    /**
     * 3个Tab 的标题栏 标题Labels
     */
    private ArrayList<TextView> tabLabels = new ArrayList<>();

    /**
     * Same object as this, set at the start of onCreate; initViews uses it for the rlt_my id
     * lookup.
     */
    private Activity activity;
    /**
     * Measured height of the money block, written by the runnable posted in initViews once layout
     * has run; it is 0 until then.
     */
    private int moneyHeight;
    /**
     * Top and bottom margin of the money block in pixels, computed in initViews from the screen
     * height.
     */
    private int padding;


    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler this callback did not handle the message, so the
        // Handler's own handleMessage still runs.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resource ids of the theme's close animations, read in onCreate. They are 0 when the theme
     * gives none, which overridePendingTransition treats as no animation.
     */
    protected int closeEnterAnimRes;
    protected int closeExitAnimRes;

    @Override
    public void finish() {
        super.finish();
        // Placed right after super.finish() so the exit transition uses the theme's close
        // animations.
        overridePendingTransition(closeEnterAnimRes, closeExitAnimRes);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        activity = this;
        ActivityHelper.init(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        super.onCreate(savedInstanceState);
        sdkState = PlatformManager.getInstance().getSdkConfig();
        // After a recreation the fragment manager has restored the tabs' fragments: take them up
        // again, so that showTab hides and shows them instead of adding a second set.
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("my");
        redBagFragment = (RedBagFragment) getSupportFragmentManager().findFragmentByTag("redBag");
        redBagNoFragment = (RedBagNoFragment) getSupportFragmentManager().findFragmentByTag("redBagNo");
        giftFragment = (GiftFragment) getSupportFragmentManager().findFragmentByTag("gift");

        // Two-step theme lookup: first the windowAnimationStyle resource, then the close-enter and
        // close-exit animations inside that style.
        int[] attrs = new int[]{android.R.attr.windowAnimationStyle};
        TypedArray typedArray = this.getTheme().obtainStyledAttributes(attrs);
        int windowAnimationStyleResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        int[] animStyleAttrs = new int[]{
                android.R.attr.activityCloseEnterAnimation,
                android.R.attr.activityCloseExitAnimation
        };
        typedArray = this.getTheme().obtainStyledAttributes(windowAnimationStyleResId, animStyleAttrs);
        closeEnterAnimRes = typedArray.getResourceId(0, 0);
        closeExitAnimRes = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        View mView = View.inflate(this, ResourceUtils.getLayout(this, "activity_menu_land"), null);

        setContentView(mView);
        // The opening slides in from the left, matching the left gravity set below.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Integer math divides before multiplying. A 1920-pixel-wide display gives 1920 / 4 = 480,
        // times 3 = 1440 pixels wide, at full height.
        int mWidthPixels = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        window.setLayout(mWidthPixels / 4 * 3, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Darkens the content behind this window to half.
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);


        // Runs after setContentView, so the views it looks up already exist.
        initViews(mView);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // giftLayout is set in initViews, which onCreate calls, so it is non-null by the time the
        // window gets focus.
        Logger.error("hhhhj:" + giftLayout.getMeasuredHeight());

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initViews(View mView) {

        closeButton = (ImageView) findViewByResName(mView, "iv_close");


        myLayout = (RelativeLayout) findViewByResName(mView, "rlt_my");
        moneyLayout = (RelativeLayout) findViewByResName(mView, "rlt_money");
        giftLayout = (RelativeLayout) findViewByResName(mView, "rlt_gift");
        containerLayout = (RelativeLayout) findViewByResName(mView, "rlt_container");

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

        // The runnable runs after this method returns, once the layout has been measured.
        // moneyHeight is therefore not yet set when padding is computed below.
        moneyLayout.post(new Runnable() {
            @Override
            public void run() {
                moneyHeight = moneyLayout.getMeasuredHeight();

                int myHeight = myLayout.getMeasuredHeight();
                Logger.error("====height:" + moneyHeight + "===hhhhh:" + myHeight);
            }
        });

        int mHeightPixels = mDisplayMetrics.heightPixels;
        Logger.error("====mHeightPixels:" + mHeightPixels + moneyHeight);

        Logger.error("pading" + padding);
        // Worked numbers: a 1080-pixel-high screen gives (1080 - 402 - 200) / 2 = 239. A 720-pixel
        // one takes the other branch, giving (720 - 204 - 100) / 2 = 208.
        if (mHeightPixels > 1000) {
            padding = (mHeightPixels - 402 - 200) / 2;
        } else {
            padding = (mHeightPixels - 204 - 100) / 2;
        }

        // Edits the block's existing LayoutParams in place before the first layout, placing it
        // below rlt_my with equal top and bottom margins.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moneyLayout.getLayoutParams();
        layoutParams.setMargins(0, padding, 0, padding);
        layoutParams.addRule(RelativeLayout.BELOW, ResourceUtils.getId(activity, "rlt_my"));


        closeButton.setOnClickListener(this);

        myLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);

        tab1Icon = (ImageView) findViewByResName(mView, "iv_tab_1");
        tab2Icon = (ImageView) findViewByResName(mView, "iv_tab_2");
        tab3Icon = (ImageView) findViewByResName(mView, "iv_tab_3");

        // The order of adds sets the tab index: 0 = iv_tab_1, 1 = iv_tab_2, 2 = iv_tab_3.
        // tabLabels must follow the same order, since showTab indexes both lists with the same
        // number.
        tabIcons.add(tab1Icon);
        tabIcons.add(tab2Icon);
        tabIcons.add(tab3Icon);

        tab1Label = (TextView) findViewByResName(mView, "tv_tab_1");
        tab2Label = (TextView) findViewByResName(mView, "tv_tab_2");
        tab3Label = (TextView) findViewByResName(mView, "tv_tab_3");

        tabLabels.add(tab1Label);
        tabLabels.add(tab2Label);
        tabLabels.add(tab3Label);

        // Opens the money tab first, matching the default value of selectedTab.
        showTab(1);


    }

    /**
     * 当前选中的标签及fragment
     */
    private void showTab(int i) {
        // i must be 0, 1 or 2 because it indexes both tab lists; any other value throws before the
        // transaction is built. popBackStack removes the top back-stack entry, if there is one,
        // before the switch.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();

        // Clears the selected state on every icon and label, then marks only tab i, so exactly one
        // tab looks selected.
        for (int idx = 0; idx < tabIcons.size(); idx++) {
            ImageView iv = tabIcons.get(idx);
            iv.setSelected(false);

            TextView lb = tabLabels.get(idx);
            lb.setSelected(false);


        }

        ImageView tabIcon = tabIcons.get(i);
        tabIcon.setSelected(true);

        TextView label = tabLabels.get(i);
        label.setSelected(true);

        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden first, so after commit only the fragment shown or
        // added for tab i is visible.
        hideFragments(fTransaction);
        switch (i) {

            case 0:
                if (null == myFragment) {
                    myFragment = new MyFragment();
                    fTransaction.add(ResourceUtils.getId(this, "rlt_container"), myFragment, "my");
                } else {
                    fTransaction.show(myFragment);

                }
                break;
            case 1:
                Logger.debug("是否进入游戏：" + sdkState.debugMode);
                // With debugMode on, the tab checks whether the current server ID appears in the
                // activity-server JSON array. With it off, it always shows redBagNoFragment built
                // with 0.
                if (sdkState.debugMode) {
                    String serverID = PlatformManager.getInstance().getSdkConfig().extraData.getServerID();
                    String activityServer = PlatformManager.getInstance().getSdkConfig().loginResult.getActivityServer();

                    boolean inServerId = false;
                    try {
                        // Example: activityServer ["12","15"] with serverID "15" gives inServerId
                        // true and shows redBagFragment. A string that is not a JSON array throws,
                        // gets logged, and leaves inServerId false, which leads to the
                        // redBagNoFragment branch.
                        JSONArray myJsonArray = new JSONArray(activityServer);

                        for (int a = 0; a < myJsonArray.length(); a++) {
                            String jsonVid = myJsonArray.getString(a);
                            // equals is called on the array item, so a null serverID never
                            // matches. The loop continues after a match, which does not change the
                            // result.
                            if (jsonVid.equals(serverID)) {
                                inServerId = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    Logger.debug("inServerId：" + inServerId);
                    if (inServerId) {
                        if (null == redBagFragment) {
                            redBagFragment = new RedBagFragment();
                            fTransaction.add(ResourceUtils.getId(this, "rlt_container"), redBagFragment, "redBag");
                        } else {
                            fTransaction.show(redBagFragment);
                        }
                    } else {
                        if (null == redBagNoFragment) {
                            // Built with 1 here and with 0 when debugMode is off. Only the first
                            // creation's argument takes effect, because the instance is reused
                            // afterwards.
                            redBagNoFragment = RedBagNoFragment.newInstance(1);
                            fTransaction.add(ResourceUtils.getId(this, "rlt_container"), redBagNoFragment, "redBagNo");
                        } else {
                            fTransaction.show(redBagNoFragment);
                        }
                    }
                } else {
                    if (null == redBagNoFragment) {
                        redBagNoFragment = RedBagNoFragment.newInstance(0);
                        fTransaction.add(ResourceUtils.getId(this, "rlt_container"), redBagNoFragment, "redBagNo");
                    } else {
                        fTransaction.show(redBagNoFragment);
                    }

                }

                break;

            case 2:
                if (null == giftFragment) {
                    giftFragment = new GiftFragment();
                    fTransaction.add(ResourceUtils.getId(this, "rlt_container"), giftFragment, "gift");
                } else {
                    fTransaction.show(giftFragment);
                }
                break;
        }
        // Commits even if the activity state was already saved; in that case this change may be
        // lost on restore.
        fTransaction.commitAllowingStateLoss();
    }


    /**
     * 隐藏所有fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; null fields are skipped, so on the first call
        // nothing is hidden.
        if (null != myFragment) {
            transaction.hide(myFragment);
        }
        if (null != redBagFragment) {
            transaction.hide(redBagFragment);
        }
        if (null != redBagNoFragment) {
            transaction.hide(redBagNoFragment);
        }
        if (null != giftFragment) {
            transaction.hide(giftFragment);
        }
    }

    /**
     * Resolves the name to an id through ResourceUtils and searches only inside mView.
     */
    protected View findViewByResName(View mView, String name) {
        return mView.findViewById(ResourceUtils.getId(this, name));
    }

    @Override
    public void onClick(View v) {

        // A view matching none of these leaves selectedTab as it was and re-shows that tab.
        if (v == myLayout) {
            selectedTab = 0;
        } else if (v == moneyLayout) {
            selectedTab = 1;
        } else if (v == giftLayout) {
            selectedTab = 2;
        } else if (v == closeButton) {
            // finish() does not return here, so showTab still runs for the current tab afterwards.
            this.finish();
        }

        showTab(selectedTab);
    }
}
