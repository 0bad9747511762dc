/*
 * Shows a dialog listing the user's past red-bag withdrawal records. createView inflates the
 * layout and keeps the close icon, list, hint text and details container. bindData then calls the
 * activity service's withdrawal-detail endpoint with the session's login result, turns each JSON
 * record into a DeviceConfig row and hands the rows to a RedBagDetailAdapter. bindData uses the
 * views found in createView, so it must run after it.
 */
package com.cyvatix.sdk.inner.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatix.sdk.inner.model.DeviceConfig;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.platform.PlatformManager;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.ui.adapter.RedBagDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedBagDetailDialog extends AbstractDialog {


    private Context context;
    private ImageView closeIcon;
    private ListView detailList;
    private RedBagDetailAdapter adapter;
    /**
     * Holds the row built by the latest pass of the loop in bindData; after parsing it refers to
     * the last record.
     */
    private DeviceConfig currentItem;
    private List<DeviceConfig> details;
    private TextView hintText;
    private LinearLayout detailsLayout;

    public RedBagDetailDialog(Context context) {
        super(context);
        this.context = context;

    }

    private void bindAdapter() {
        adapter = new RedBagDetailAdapter(context, details);
        detailList.setAdapter(adapter);
    }

    @Override
    public View createView() {
        View rootView = View.inflate(context, ResourceUtils.getLayoutId(context, "dialog_red_bag_detail"), null);
        closeIcon = rootView.findViewById(ResourceUtils.getViewId(context, "iv_close"));
        detailList = rootView.findViewById(ResourceUtils.getViewId(context, "lv_red_bag_detail"));
        hintText = rootView.findViewById(ResourceUtils.getViewId(context,"textView"));
        detailsLayout = rootView.findViewById(ResourceUtils.getViewId(context, "ll_details"));
        return rootView;
    }

    @Override
    public View getCloseView() {
        return closeIcon;
    }

    @Override
    public Object bindData() {

        // A fresh list on each call, so binding again replaces earlier rows instead of appending
        // to them.
        details = new ArrayList<DeviceConfig>();
        ActivityService activityService = new ActivityService();
        ApiResult resultData = activityService.requestService(PlatformManager.getInstance().getSession().loginResult, "sdk.activity.wdDetail");
        Logger.debug("resultData redDetails:" + resultData);
        try {
            // A missing state object counts as code 0, which skips parsing and leaves the list
            // empty. A state with no code key throws JSONException, which is caught below.
            int code = resultData.state == null ? 0 : resultData.state.getInt("code");
            if (code == 1) {//请求成功
                String reDetailInfo = new JSONObject(resultData.data.toString()).getString("wdList");
                JSONArray reDetailArray = new JSONArray(reDetailInfo);

                // An empty wdList hides the list so the hint text shows; any record hides the hint
                // instead.
                if (reDetailArray.length() == 0) {

                    detailList.setVisibility(View.GONE);
                } else {
                    hintText.setVisibility(View.GONE);
                }
                for (int i = 0; i < reDetailArray.length(); i++) {
                    currentItem = new DeviceConfig();
                    JSONObject object = reDetailArray.getJSONObject(i);
                    String amount = object.getString("withdrawMoney");
                    String requestTime = object.getString("applyTime");
                    String tips = object.getString("msg");
                    int state = object.getInt("isAllow");
                    // Fields map by position, not by name: withdrawMoney goes to channel,
                    // applyTime to secret, isAllow to retries and msg to host.
                    currentItem.setChannel(amount);
                    currentItem.setSecret(requestTime);
                    currentItem.setRetries(state);
                    currentItem.setHost(tips);
                    details.add(currentItem);
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a failed request or a parse error, so the list shows whatever rows were
        // added before the failure, possibly none.
        bindAdapter();
        return true;
    }
}
