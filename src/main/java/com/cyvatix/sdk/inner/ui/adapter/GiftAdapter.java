/*
 * Binds a list of gift records to the rows of a list view. Each row shows the record's token and
 * account text, and its get button opens a GiftDialog for that record. updateData swaps in a whole
 * new list and asks the view to redraw.
 */
package com.cyvatix.sdk.inner.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.AccountInfo;
import com.cyvatix.sdk.inner.ui.dialog.GiftDialog;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import java.util.List;

/**
 * Gift rows: token is the gift name and account its detail. The row's button opens GiftDialog.
 */
public class GiftAdapter extends BaseAdapter {

    private Context context;
    private List<AccountInfo> gifts;

    public GiftAdapter(Context context, List<AccountInfo> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show on the next
     * redraw.
     */
    public void updateData(List<AccountInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view reuses rows, so only a missing row is inflated. Every text and listener
        // below is set again for the new position.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtils.getLayoutId(context, "item_gift"), null);
        }
        final AccountInfo gift = gifts.get(position);
        ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_gift_name"))).setText(gift.getToken());
        ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_gift_detail"))).setText(gift.getAccount());
        // The listener is replaced on each bind, so a reused row opens the dialog for the gift it
        // now shows.
        convertView.findViewById(ResourceUtils.getViewId(context, "btn_gift_get")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GiftDialog(context, gift).showDialog();
            }
        });
        return convertView;
    }
}
