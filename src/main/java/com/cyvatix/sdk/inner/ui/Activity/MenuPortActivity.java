/*
 * Shows the same three-tab menu as a bottom panel. Its window spans the full width and four fifths
 * of the screen height, slides up with a named window animation, and dims what is behind it.
 * onCreate recovers restored fragments by tag, inflates the layout by name, sizes the window and
 * calls initViews, which wires the clicks and opens tab 1. onClick maps the clicked block to a tab
 * index and calls showTab. showTab hides every held fragment, then shows or adds the one for that
 * tab, choosing for tab 1 between two fragment types based on the SDK config.
 */
package com.cyvatix.sdk.inner.ui.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class MenuPortActivity extends FragmentActivity implements View.OnClickListener {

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
     * Reassigned from getSupportFragmentManager each time showTab runs.
     */
    private FragmentManager fragmentManager;

    /**
     * Kept per tab once created and then shown or hidden, not rebuilt. For tab 1, redBagNoFragment
     * keeps the newInstance argument of its first creation.
     */
    private MyFragment myFragment;
    private RedBagFragment redBagFragment;
    private RedBagNoFragment redBagNoFragment;

    private GiftFragment giftFragment;
    /**
     * Read once in onCreate; its debugMode flag decides what tab 1 shows.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        sdkState = PlatformManager.getInstance().getSdkConfig();
        // After a recreation the fragment manager has restored the tabs' fragments: take them up
        // again, so that showTab hides and shows them instead of adding a second set.
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("my");
        redBagFragment = (RedBagFragment) getSupportFragmentManager().findFragmentByTag("redBag");
        redBagNoFragment = (RedBagNoFragment) getSupportFragmentManager().findFragmentByTag("redBagNo");
        giftFragment = (GiftFragment) getSupportFragmentManager().findFragmentByTag("gift");
        View mView = View.inflate(this, ResourceUtils.getLayout(this, "activity_menu_port"), null);

        setContentView(mView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation style is looked up by name through ResourceUtils.
        window.setWindowAnimations(ResourceUtils.getStyle(this, "anim_panel_up_from_bottom"));
        // Integer math: a 1920-pixel-high display gives 1920 / 5 = 384, times 4 = 1536 pixels of
        // panel height.
        int height = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        Logger.error("width:" + height);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height / 5 * 4);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Darkens what is behind the panel to half.
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);


        // Runs after setContentView, so the views it looks up already exist.
        initViews(mView);
    }

    private void initViews(View mView) {

        closeButton = (ImageView) findViewByResName(mView, "iv_close");


        myLayout = (RelativeLayout) findViewByResName(mView, "rlt_my");
        moneyLayout = (RelativeLayout) findViewByResName(mView, "rlt_money");
        giftLayout = (RelativeLayout) findViewByResName(mView, "rlt_gift");
        containerLayout = (RelativeLayout) findViewByResName(mView, "rlt_container");


        closeButton.setOnClickListener(this);

        myLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);

        tab1Icon = (ImageView) findViewByResName(mView, "iv_tab_1");
        tab2Icon = (ImageView) findViewByResName(mView, "iv_tab_2");
        tab3Icon = (ImageView) findViewByResName(mView, "iv_tab_3");

        // The index in these lists is the tab number used by showTab and onClick: 0 my, 1 money, 2
        // gift. Labels are added in the same order.
        tabIcons.add(tab1Icon);
        tabIcons.add(tab2Icon);
        tabIcons.add(tab3Icon);

        tab1Label = (TextView) findViewByResName(mView, "tv_tab_1");
        tab2Label = (TextView) findViewByResName(mView, "tv_tab_2");
        tab3Label = (TextView) findViewByResName(mView, "tv_tab_3");

        tabLabels.add(tab1Label);
        tabLabels.add(tab2Label);
        tabLabels.add(tab3Label);

        // Money tab first, matching selectedTab's default.
        showTab(1);

    }

    /**
     * 当前选中的标签及fragment
     */
    private void showTab(int i) {
        // i must be 0, 1 or 2 because both tab lists are indexed with it. popBackStack drops the
        // top back-stack entry, if there is one.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();

        // Unselects every tab, then selects only tab i.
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
        // All existing fragments are hidden first, so only the fragment for tab i is visible after
        // commit.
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
                // With debugMode on, the current server ID is compared against the JSON array from
                // the login result. With it off, tab 1 always shows redBagNoFragment built with 0.
                if (sdkState.debugMode) {
                    String serverID = PlatformManager.getInstance().getSdkConfig().extraData.getServerID();
                    String activityServer = PlatformManager.getInstance().getSdkConfig().loginResult.getActivityServer();

                    boolean inServerId = false;
                    try {
                        // Unparseable JSON is logged and leaves inServerId false, so the
                        // redBagNoFragment branch runs, building it with 1 if it does not exist
                        // yet.
                        JSONArray myJsonArray = new JSONArray(activityServer);

                        for (int a = 0; a < myJsonArray.length(); a++) {
                            String jsonVid = myJsonArray.getString(a);
                            // Example: ["3","7"] with serverID "7" sets inServerId and shows
                            // redBagFragment. A null serverID never matches.
                            if (jsonVid.equals(serverID)) {
                                inServerId = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (inServerId) {
                        if (null == redBagFragment) {
                            redBagFragment = new RedBagFragment();
                            fTransaction.add(ResourceUtils.getId(this, "rlt_container"), redBagFragment, "redBag");
                        } else {
                            fTransaction.show(redBagFragment);
                        }
                    } else {
                        if (null == redBagNoFragment) {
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
        // Commits even after state saving; the cost is that the change may be lost on restore.
        fTransaction.commitAllowingStateLoss();
    }


    /**
     * 隐藏所有fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null fields are skipped, so only fragments created so far are hidden.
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

    protected View findViewByResName(View mView, String name) {
        // The id comes from ResourceUtils by name, and the search is limited to mView.
        return mView.findViewById(ResourceUtils.getId(this, name));
    }

    @Override
    public void onClick(View v) {

        // Clicks on other views keep selectedTab and re-show the current tab.
        if (v == myLayout) {
            selectedTab = 0;
        } else if (v == moneyLayout) {
            selectedTab = 1;
        } else if (v == giftLayout) {
            selectedTab = 2;
        } else if (v == closeButton) {
            // There is no return after finish(), so showTab still runs once more.
            this.finish();
        }

        showTab(selectedTab);
    }
}
