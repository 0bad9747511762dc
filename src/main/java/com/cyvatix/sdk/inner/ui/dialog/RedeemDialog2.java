/*
 * Lets the user pick a red-bag amount from a grid and exchange it. loadAmounts, run from bindData,
 * turns the session's quota JSON array into DeviceConfig items. Each item's timeout holds the
 * amount and its debug flag marks the selected cell; onItemClick moves that flag and records the
 * amount in selectedAmount. The redeem button checks the amount against the stored balance and the
 * session. It then calls the exchange service or, when this user has no stored redeem flag, opens
 * a RedeemDialog. onDismiss clears the selection.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.util.SpHelper;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.ui.adapter.RedeemAmountAdapter;
import com.cyvatix.sdk.inner.ui.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemDialog2 extends AbstractDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Activity activity;
    private ImageView closeIcon;
    private TextView tipsText;
    private GridView amountGrid;
    private Button redeemButton;

    private RedeemAmountAdapter amountAdapter;
    private RedeemDialog bindDialog;

    /**
     * Amount chosen in the grid; 0 means nothing is chosen and blocks redeeming.
     */
    private int selectedAmount = 0;
    private List<DeviceConfig> amounts;
    private DeviceConfig currentAmount;

    public RedeemDialog2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * For example, a quota of [10,50,100] yields three unselected items with timeouts 10, 50 and
     * 100. optInt gives 0 for a non-numeric entry, and tapping such a cell leaves selectedAmount
     * at 0. A malformed quota string throws in the JSONArray constructor and is caught, leaving
     * the list empty. The adapter is attached either way.
     */
    private void loadAmounts() {
        amounts = new ArrayList<DeviceConfig>();
        String quoArr = PlatformManager.getInstance().getSession().loginResult.getQuota();
        Logger.debug("quota:" + quoArr);
        try {
            JSONArray quoArray = new JSONArray(quoArr);
            for (int i = 0; i < quoArray.length(); i++) {
                currentAmount = new DeviceConfig();
                int amount = quoArray.optInt(i);
                Logger.debug("amount:" + amount);
                currentAmount.setTimeout(amount);
                currentAmount.setDebug(false);
                amounts.add(currentAmount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        amountAdapter = new RedeemAmountAdapter(amounts, activity, redeemButton);
        amountGrid.setAdapter(amountAdapter);
        // A transparent selector hides the grid's default selection highlight.
        amountGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        amountGrid.setOnItemClickListener(this);
    }

    @Override
    public View createView() {

        View rootView = View.inflate(activity, ResourceUtils.getLayoutId(activity, "dialog_red_bag_redeem"), null);
        closeIcon = rootView.findViewById(ResourceUtils.getViewId(activity, "iv_close"));
        tipsText = (TextView) findChildView(rootView, "tv_tips");
        amountGrid = (GridView) findChildView(rootView, "gv_red_bag_redeem");
        redeemButton = (Button) findChildView(rootView, "btn_redeem");
        redeemButton.setOnClickListener(this);

        // The daily count in the tip comes from the login result's withdraw value; the
        // per-exchange cap of 100 is fixed text.
        String tips = "我们将在3个工作日内将您兑换的红包发放到您绑定的微信中，没有实名开通微信支付的用户将无法领取。"
                + "每次兑换金额不能超过100元，每天不能超过" + PlatformManager.getInstance().getSession().loginResult.getWithdraw() + "次。";
        String tipsHtml = "<font color=\"#FE5722\">温馨提示：</font><font color=\"#666666\">" + tips + "</font>";
        tipsText.setText(Html.fromHtml(tipsHtml));
        return rootView;
    }

    protected View findChildView(View rootView, String name) {
        return rootView.findViewById(ResourceUtils.getViewId(activity, name));
    }

    @Override
    public View getCloseView() {
        return closeIcon;
    }

    @Override
    public Object bindData() {
        loadAmounts();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == closeIcon) {// 取消
            dismissDialog();
        } else if (v == redeemButton) {
            // Checks run in order: an amount must be chosen, the balance from DeviceConfig's scale
            // must cover it, and the session's debugMode must be true. For example, a balance of
            // 30.5 with 50 selected stops at the second toast.
            float balance = DeviceConfig.getInstance().getScale();
            if (selectedAmount == 0) {
                ResourceUtils.showToast(activity, "请选择兑换金额");
            } else if (balance < selectedAmount) {
                ResourceUtils.showToast(activity, "未达到提现要求");
            } else if (!PlatformManager.getInstance().getSession().debugMode) {
                ResourceUtils.showToast(activity, "请选择角色后进行兑换操作");
            } else {
                // The redeem flag is stored per user under isRedeem plus the username; only the
                // exact string true goes on to the exchange request.
                SpHelper spHelper = new SpHelper(activity, "isRedeem");
                String isRedeem = spHelper.getString("isRedeem" + PlatformManager.getInstance().getSession().loginResult.getUsername(), "");
                Logger.error("isRedeem:" + isRedeem);
                if (isRedeem.equals("true")) {
                    ActivityService redeemService = new ActivityService();
                    ApiResult result = redeemService.exchangeRedBag(PlatformManager.getInstance().getSession().extraData, selectedAmount);
                    int what = 0;
                    Logger.debug("what:" + what);
                    try {
                        int code = result.state == null ? 0 : result.state.getInt("code");
                        // With no state object the code is 0, so this network-error text becomes
                        // the toast.
                        String msg = result.state == null ? "网络异常，请稍后再试" : result.state.getString("msg");
                        if (code == 1) {//成功
                            String redBagRes = result.data.toString();
                            JSONObject redBagOver = new JSONObject(redBagRes);
                            // On success the response's redBagOver replaces the cached balance.
                            // Message 3 then goes to MyFragment's update handler before the dialog
                            // closes.
                            float redBagOverF = (float) redBagOver.getDouble("redBagOver");
                            DeviceConfig.getInstance().setScale(redBagOverF);
                            ResourceUtils.showToast(activity, "兑换成功");
                            MyFragment.updateHandler.sendEmptyMessage(3);
                            dismissDialog();

                        } else {

                            ResourceUtils.showToast(activity, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The binding dialog is built once and reused on later clicks.
                    if (bindDialog == null) {
                        bindDialog = new RedeemDialog(activity);
                    }
                    bindDialog.showDialog();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the choice, so a later redeem click without a new pick shows the choose-amount
        // toast.
        selectedAmount = 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every item's flag before setting the tapped one, so at most one cell is marked.
        // For example, tapping position 1 of [10,50,100] marks 50 and sets selectedAmount to 50.
        for (DeviceConfig deviceConfig : amounts) {
            deviceConfig.setDebug(false);
        }
        amounts.get(position).setDebug(true);
        amountAdapter.notifyDataSetChanged();
        selectedAmount = amounts.get(position).getTimeout();
    }
}
