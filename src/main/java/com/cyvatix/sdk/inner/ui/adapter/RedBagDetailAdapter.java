/*
 * Renders withdrawal records into list rows, reusing the rows the list view hands back. Each bind
 * writes the amount with a yuan sign, the apply time, a review state chosen from the isAllow code,
 * and the server's note. findText looks up each text view by its resource name.
 */
package com.cyvatix.sdk.inner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import java.util.List;

/**
 * Withdrawal record rows as RedBagDetailDialog stores them: amount in channel, apply time in
 * secret, isAllow in retries, the server's note in host.
 */
public class RedBagDetailAdapter extends ArrayAdapter<DeviceConfig> {

    private Context context;

    public RedBagDetailAdapter(Context context, List<DeviceConfig> details) {
        super(context, 0, details);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot set to false keeps the layout's own row
            // size parameters without adding the row to the parent.
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "item_red_bag_detail"), parent, false);
        }
        DeviceConfig detail = getItem(position);
        // A stored amount of 10 shows as "10元".
        findText(convertView, "tv_amount").setText(detail.getChannel() + "元");
        findText(convertView, "tv_time").setText(detail.getSecret());
        // isAllow: 0 waiting for review, 1 paid out, anything else refused.
        String state;
        // Every branch sets the text, so a reused row never keeps the state of its earlier record.
        if (detail.getRetries() == 0) {
            state = "审核中";
        } else if (detail.getRetries() == 1) {
            state = "已发放";
        } else {
            state = "未通过";
        }
        findText(convertView, "tv_state").setText(state);
        findText(convertView, "tv_msg").setText(detail.getHost());
        return convertView;
    }

    private TextView findText(View row, String name) {
        return row.findViewById(ResourceUtils.getViewId(context, name));
    }
}
