/*
 * Fills an adapter view with redeem amounts, one cell per record. The chosen amount is marked
 * through the text view's selected state.
 */
package com.cyvatix.sdk.inner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import java.util.List;

/**
 * Redeem amount cells: the amount is kept in timeout and the chosen one has debug set.
 */
public class RedeemAmountAdapter extends ArrayAdapter<DeviceConfig> {

    private Activity activity;
    private Button redeemButton;

    public RedeemAmountAdapter(List<DeviceConfig> amounts, Activity activity, Button redeemButton) {
        super(activity, 0, amounts);
        this.activity = activity;
        this.redeemButton = redeemButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing cell is inflated. A reused cell gets its text and selected state set
            // again below.
            convertView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "item_redeem_amount"), parent, false);
        }
        DeviceConfig amount = getItem(position);
        TextView amountText = convertView.findViewById(ResourceUtils.getViewId(activity, "tv_amount"));
        amountText.setText(amount.getTimeout() + "元");
        // The selected state follows debug on every bind, so moving debug to another record and
        // calling notifyDataSetChanged moves the highlight.
        amountText.setSelected(amount.isDebug());
        return convertView;
    }
}
