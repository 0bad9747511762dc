package com.cyvatix.sdk.inner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import java.util.List;

/**
 * Redeem amount cells: the amount is kept in timeout and the chosen one has debug set.
 */
public class RedeemAmountAdapter extends BaseAdapter {

    private List<DeviceConfig> amounts;
    private Activity activity;
    private Button redeemButton;

    public RedeemAmountAdapter(List<DeviceConfig> amounts, Activity activity, Button redeemButton) {
        this.amounts = amounts;
        this.activity = activity;
        this.redeemButton = redeemButton;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "item_redeem_amount"), parent, false);
        }
        DeviceConfig amount = amounts.get(position);
        TextView amountText = (TextView) convertView.findViewById(ResourceUtils.getViewId(activity, "tv_amount"));
        amountText.setText(amount.getTimeout() + "元");
        amountText.setSelected(amount.isDebug());
        return convertView;
    }
}
