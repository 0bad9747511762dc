package com.cyvatix.sdk.inner.ui.adapter;

import android.content.Context;

import com.cyvatix.sdk.inner.model.ServerInfo;

import java.util.List;

/**
 * Pay rows look and claim like level rows; the row's limit tells getReward the type.
 */
public class PayRewardAdapter extends LevelRewardAdapter {

    public PayRewardAdapter(Context context, List<ServerInfo> rewards) {
        super(context, rewards);
    }
}
