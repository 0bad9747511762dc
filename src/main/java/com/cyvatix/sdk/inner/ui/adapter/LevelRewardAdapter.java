/*
 * Shows reward rows in a list and claims a reward when its button is pressed. getView sets the
 * text, the button label and its enabled state from the row's gain state. claim posts the reward
 * with the session's extraData; on a code of 1 it marks the row as claimed and redraws. It then
 * shows either the server's message or the network message. PayRewardAdapter reuses all of this
 * behaviour.
 */
package com.cyvatix.sdk.inner.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.model.ServerInfo;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import java.util.List;

import org.json.JSONException;

/**
 * Reward rows: the text in path and a claim button by the gain state in count (1 claimable, as
 * the newcomer row's "newerEnable"; 2 claimed; otherwise not reached). limit is the reward type
 * and version the reward id sent to getReward.
 */
public class LevelRewardAdapter extends ArrayAdapter<ServerInfo> {

    public LevelRewardAdapter(Context context, List<ServerInfo> rewards) {
        super(context, 0, rewards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), ResourceUtils.getLayoutId(getContext(), "item_reward"), null);
        }
        final ServerInfo info = getItem(position);
        TextView pathText = convertView.findViewById(ResourceUtils.getViewId(getContext(), "tv_reward_path"));
        Button claimButton = convertView.findViewById(ResourceUtils.getViewId(getContext(), "btn_reward_claim"));
        pathText.setText(info.getPath());
        // State 1 gives the claim label, 2 the claimed label, and any other value the not-reached
        // label.
        if (info.getCount() == 1) {
            claimButton.setText("领取");
        } else if (info.getCount() == 2) {
            claimButton.setText("已领取");
        } else {
            claimButton.setText("未达成");
        }
        // Only state 1 enables the button, so claimed and unreached rows do not respond to clicks.
        claimButton.setEnabled(info.getCount() == 1);
        // Set on every bind, so a reused row claims the reward it now shows.
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claim(info);
            }
        });
        return convertView;
    }

    private void claim(ServerInfo info) {
        // The row's limit is sent as the reward type and its version as the reward id, along with
        // extraData as it stands when the button is clicked.
        ApiResult result = new ActivityService().getReward(PlatformManager.getInstance().getSdkConfig().extraData, info.getLimit(), info.getVersion());
        try {
            // Unlike optInt, getInt and getString throw when code or msg is missing. That
            // JSONException skips both the row update and the toast.
            int code = result.state == null ? 0 : result.state.getInt("code");
            String msg = result.state == null ? "网络异常，请稍后再试" : result.state.getString("msg");
            if (code == 1) {
                // Setting state 2 on the row's object turns its button into the disabled claimed
                // label on the next redraw.
                info.setCount(2);
                notifyDataSetChanged();
            }
            ResourceUtils.showToast(getContext(), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
