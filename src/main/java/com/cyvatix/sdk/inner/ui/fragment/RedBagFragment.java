/*
 * Shows the current role's reward page: two pager pages, one for level rewards and one for top-up
 * rebates, plus rules and share dialogs. onCreateView reads the session and calls loadRewards
 * before any view is bound. loadRewards builds both reward lists and also stores payBonusStatus,
 * which onViewCreated uses to hide the rebate tab and setupPages uses to decide whether the rebate
 * list gets an adapter. onViewCreated then binds the tabs and buttons, builds the pager through
 * setupPages and shows the role name, level and server from the session's extra data. The two tab
 * labels switch both the pager page and its scroll mode.
 */
package com.cyvatix.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.ServerInfo;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.base.SdkConfig;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.ui.adapter.LevelRewardAdapter;
import com.cyvatix.sdk.inner.ui.adapter.PayRewardAdapter;
import com.cyvatix.sdk.inner.ui.adapter.RedBagPagerAdapter;
import com.cyvatix.sdk.inner.ui.dialog.RulesDialog;
import com.cyvatix.sdk.inner.ui.dialog.ShareGameDialog;
import com.cyvatix.sdk.inner.ui.widget.CustomListView;
import com.cyvatix.sdk.inner.ui.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedBagFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView gameNameText;//角色名
    private TextView levelText;//等级

    private TextView levelBagText;//等级红包
    private TextView payBagText;//充值返利

    private RulesDialog actRulesDialog;
    private Button actRulesButton;//活动规则
    private Button shareButton;//分享游戏

    private NoScrollViewPager viewPager;

    private CustomListView levelListView;//等级红包列表
    private CustomListView payListView;//充值返利列表

    private List<ServerInfo> levelRewards;
    private List<ServerInfo> payRewards;

    private LevelRewardAdapter levelAdapter;
    private PayRewardAdapter payAdapter;

    private ShareGameDialog shareDialog;
    private SdkConfig session;


    /**
     * 显示角色信息
     */
    private void showRoleInfo() {
        String roleName = session.extraData.getRoleName();
        String roleLV = session.extraData.getRoleLV();
        String serverName = session.extraData.getServerName();

        gameNameText.setText(roleName);
        // With level "30" and server "S1" the line reads "30级  S1".
        levelText.setText(roleLV + "级  " + serverName);
    }


    /**
     * 等级红包和充值返利的页面设置
     */
    private void setupPages() {
        List<View> pages = new ArrayList<>();
        List<TextView> titles = new ArrayList<>();

        // The same layout is inflated twice so each page has its own list view under the same id.
        View levelLayout = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(), "listview"), null);
        View payLayout = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(), "listview"), null);


        levelListView = levelLayout.findViewById(ResourceUtils.getViewId(getActivity(), "lv_red_bag_list"));
        payListView = payLayout.findViewById(ResourceUtils.getViewId(getActivity(), "lv_red_bag_list"));


        pages.add(levelLayout);
        titles.add(levelBagText);
        pages.add(payLayout);
        titles.add(payBagText);

        // Page 0 is the level list and page 1 the rebate list, matching the indexes passed to
        // setCurrentItem by the tab clicks.
        RedBagPagerAdapter pagerAdapter = new RedBagPagerAdapter(getActivity(), pages);

        viewPager.setAdapter(pagerAdapter);
        levelAdapter = new LevelRewardAdapter(getActivity(), levelRewards);
        levelListView.setAdapter(levelAdapter);
        payAdapter = new PayRewardAdapter(getActivity(), payRewards);
        // When payBonusStatus is 0 the rebate list gets no adapter, matching the hidden rebate
        // tab.
        if (session.loginResult.getPayBonusStatus()!=0)
            payListView.setAdapter(payAdapter);
    }

    private void loadRewards() {
        // Both lists are recreated before the request, so they are empty rather than null when the
        // answer is missing, not code 1, or malformed.
        levelRewards = new ArrayList<>();
        payRewards = new ArrayList<>();
        ApiResult resultData = new ActivityService().getUserGain(session.extraData);
        try {
            // A missing state counts as code 0; only code 1 fills the lists.
            int code = resultData.state == null ? 0 : resultData.state.getInt("code");
            String msg = resultData.state == null ? "网络异常，请稍后再试" : resultData.state.getString("msg");
            if (code == 1) {
                JSONObject obj = new JSONObject(resultData.data.toString());
                JSONObject config = obj.getJSONObject("config");
                // The rule text is stored with every double quote removed. These config values go
                // into the shared login result, where onViewCreated and setupPages later read
                // payBonusStatus.
                PlatformManager.getInstance().getSdkConfig().loginResult.setRule(config.getString("rule").replaceAll("\"", ""));
                PlatformManager.getInstance().getSdkConfig().loginResult.setShareLink(config.getString("shareLink"));
                PlatformManager.getInstance().getSdkConfig().loginResult.setCode((config.getString("code")));
                PlatformManager.getInstance().getSdkConfig().loginResult.setPayBonusStatus(config.getInt("payBonusStatus"));
                JSONArray payArray = obj.getJSONArray("pay");
                JSONArray levelArray = obj.getJSONArray("level");
                for (int i = 0; i < levelArray.length(); i++) {
                    ServerInfo info = new ServerInfo();
                    JSONObject item = levelArray.getJSONObject(i);
                    int id = item.getInt("rewardId");
                    int gainStatus = item.getInt("gainState");
                    int days = item.getInt("levelRoleDay");
                    int level = item.getInt("level");
                    String award = item.getString("levelAward");
                    // Example: 7 days, level 30 and award "5" give "创角7天内等级达到30级，奖励5元"; a
                    // non-empty levelBackUp is appended in parentheses.
                    String tips = item.getString("levelBackUp");
                    if (tips.equals(""))
                        info.setPath("创角" + days + "天内等级达到" + level + "级，奖励" + award + "元");
                    else
                        info.setPath("创角" + days + "天内等级达到" + level + "级，奖励" + award + "元(" + tips + ")");

                    // ServerInfo fields carry the reward data: version is the reward id, name is
                    // the award, count is the claim state, and limit is 3 for level rows.
                    info.setVersion(id);
                    info.setName(award);
                    info.setCount(gainStatus);//领取的标志
                    info.setLimit(3);
                    this.levelRewards.add(info);
                }
                // The new-player row gets limit 1, its claim flag from "new", and its title and
                // text from the login result. With flag 1 it goes last, otherwise first.
                int newerEnable = obj.getInt("new");
                ServerInfo newBonus = new ServerInfo();
                newBonus.setLimit(1);
                newBonus.setCount(newerEnable);
                newBonus.setName(PlatformManager.getInstance().getSdkConfig().loginResult.getNewBonus());
                newBonus.setPath(PlatformManager.getInstance().getSdkConfig().loginResult.getNewBounsContent());
                if (newerEnable == 1) {
                    this.levelRewards.add(newBonus);
                } else {
                    this.levelRewards.add(0, newBonus);
                }
                for (int i = 0; i < payArray.length(); i++) {
                    ServerInfo info = new ServerInfo();
                    JSONObject item = payArray.getJSONObject(i);
                    int id = item.getInt("rewardId");
                    int gainStatus = item.getInt("gainState");
                    String award = item.getString("payAward");
                    String tips = item.getString("payBackUp");
                    int days = item.getInt("payRoleDay");
                    int money = item.getInt("pay");
                    // Example: 30 days, 100 paid and award "10" give "创角30日内累充100元，返还10元". Rebate
                    // rows keep the award in url and use limit 2.
                    if (tips.equals(""))
                        info.setPath("创角" + days + "日内累充" + money + "元，返还" + award + "元");
                    else
                        info.setPath("创角" + days + "日内累充" + money + "元，返还" + award + "元(" + tips + ")");
                    info.setVersion(id);
                    info.setUrl(award);
                    info.setLimit(2);
                    info.setCount(gainStatus);//领取的标志
                    this.payRewards.add(info);
                }
            }
        } catch (JSONException e1) {
            // A parse error keeps the rows added before it. The level rows are complete before
            // "new" and the rebate items are read, but a missing "pay" array fails before any row
            // is added.
            e1.printStackTrace();
        }
    }

    protected View findViewByName(View root, String name) {
        return root.findViewById(ResourceUtils.getViewId(getActivity(), name));
    }


    @Override
    public void onClick(View v) {
        if (v == actRulesButton) {
            // Dialogs are created on the first click and reused afterwards.
            if(actRulesDialog==null)
                actRulesDialog=new RulesDialog(this.getActivity());
            actRulesDialog.showDialog();
        } else if (v == shareButton) {
            if(shareDialog==null)
                shareDialog=new ShareGameDialog(this.getActivity());
            shareDialog.showDialog();
        } else if (v == levelBagText) {
            // The level tab sets scroll mode 1 and the rebate tab mode 0, and the selected label
            // follows the page shown.
            viewPager.setScrollMode(1);
            levelBagText.setSelected(true);
            payBagText.setSelected(false);
            viewPager.setCurrentItem(0);
        } else if (v == payBagText) {
            viewPager.setScrollMode(0);
            levelBagText.setSelected(false);
            payBagText.setSelected(true);
            viewPager.setCurrentItem(1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        session = PlatformManager.getInstance().getSdkConfig();
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "fragment_red_bag"), container, false);

        // Runs synchronously before onViewCreated, so payBonusStatus and both lists are set by the
        // time the views are configured.
        loadRewards();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gameNameText = (TextView) findViewByName(view, "tv_game_name");
        levelText = (TextView) findViewByName(view, "tv_game_level");


        viewPager = (NoScrollViewPager) findViewByName(view, "viewPager");
        levelBagText = (TextView) findViewByName(view, "tv_level_bag");
        payBagText = (TextView) findViewByName(view, "tv_pay_bag");

        // Mode 1 matches the level tab, which starts selected.
        viewPager.setScrollMode(1);

        if (session.loginResult.getPayBonusStatus() == 0) {
            payBagText.setVisibility(View.GONE);
        }

        levelBagText.setOnClickListener(this);
        payBagText.setOnClickListener(this);
        levelBagText.setSelected(true);

        actRulesButton = (Button) findViewByName(view, "btn_act_rules");
        shareButton = (Button) findViewByName(view, "btn_share_game");
        actRulesButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Must follow loadRewards and the binding of viewPager, since it sets the pager adapter
        // and attaches list adapters over levelRewards and payRewards.
        setupPages();

        showRoleInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("redBagFragment hidden:" + hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
