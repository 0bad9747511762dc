/*
 * Shows a paged list of gift entries, and copies a fixed text to the clipboard before opening an
 * external app. onViewCreated fetches the first page through loadGifts and only then calls
 * initList, so the adapter starts with that page. After that, each scroll that reaches the bottom
 * calls loadGifts again and hands the grown gifts list to the adapter. pagingState is shared by
 * the loader, which sets the page total and advances the index, and by the scroll listener, which
 * stops loading once the index passes that total.
 */
package com.cyvatix.sdk.inner.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvatix.sdk.inner.model.AccountInfo;
import com.cyvatix.sdk.inner.model.Counter;
import com.cyvatix.sdk.inner.log.Logger;
import com.cyvatix.sdk.inner.c.ApiResult;
import com.cyvatix.sdk.inner.util.ResourceUtils;
import com.cyvatix.sdk.inner.service.ActivityService;
import com.cyvatix.sdk.inner.ui.adapter.GiftAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Counter pagingState=new Counter();
    private ListView listView;
    private GiftAdapter adapter;
    private TextView copyButton;

    private AccountInfo currentGift;
    private List<AccountInfo> gifts=new ArrayList<>();

    /**
     * Fetches one page, appends its entries to gifts and advances the page index. If parsing
     * throws, the index is not advanced, so the next scroll requests the same page again, and
     * none of the page's entries are kept.
     */
    private void loadGifts(){
        ActivityService activityService=new ActivityService();
        ApiResult resultData=activityService.getGiftList(pagingState.getCounter());
        Logger.debug("GiftList resultData:" + resultData);
        // No answer, or one without data, leaves the list and the page index as they were.
        if (resultData.data == null) return;
        try {
            int code = resultData.state.getInt("code");
            int count=resultData.data.getInt("count");
            // The page total assumes ten entries per page, rounded up: a count of 25 gives
            // ceil(2.5) = 3, and a count of 0 gives 0.
            pagingState.setValue((int) Math.ceil(count/10.0));
            JSONArray giftArray=resultData.data.getJSONArray("list");
            List<AccountInfo> page=new ArrayList<>();
            for(int i=0;i<giftArray.length();i++){
                JSONObject gift=giftArray.getJSONObject(i);

                // currentGift is rebuilt for each entry, so after the loop it holds the page's
                // last entry. Fields are stored as mapped here: gId to code, giftName to token,
                // giftDetail to account.
                currentGift=new AccountInfo();
                currentGift.setCode(gift.getInt("gId"));
                currentGift.setToken(gift.getString("giftName"));
                currentGift.setAccount(gift.getString("giftDetail"));
                page.add(currentGift);
            }
            this.gifts.addAll(page);
            pagingState.increment();
        }catch (JSONException e1){
            e1.printStackTrace();
        }

    }

    /*
    判断是否安装微信
     */
    private static boolean isWechatInstalled(Context context) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Returns true at the first installed package named com.tencent.mm; a null package list
        // gives false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) return true;
            }
        }
        return false;
    }

    private void initList(){
        adapter=new GiftAdapter(getActivity(),gifts);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The bottom is reached when the first visible index plus the visible count equals
                // the total, e.g. 6 + 4 = 10 rows. totalItemCount > 0 keeps an empty list from
                // starting a load.
                if(firstVisibleItem+visibleItemCount==totalItemCount&&totalItemCount>0){
                    // With a page total of 3, scrolling keeps fetching while the counter is 3 or
                    // less, and stops once it passes 3.
                    if(pagingState.getCounter()<=pagingState.getValue()){
                        loadGifts();
                        // The adapter gets the same gifts list it was built on, which now holds
                        // the new page.
                        adapter.updateData(gifts);
                    }
                }
            }
        });
    }
    protected View findViewByName(View root, String name) {
        return root.findViewById(ResourceUtils.getViewId(getActivity(), name));
    }

    @Override
    public void onClick(View view) {
        // Copies the fixed text, then opens the launcher activity of com.tencent.mm in a new task
        // if that package is installed; otherwise a short toast asks the user to install the
        // client.
        if(view==copyButton){
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData= ClipData.newPlainText("simple text","example-account");
            clipboardManager.setPrimaryClip(clipData);
            if(isWechatInstalled(getActivity())) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                getActivity().startActivity(intent);
            }else {
                Toast.makeText(getActivity(),"请安装微信客户端",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "fragment_gift"), container,false);
        // listView must be found here because initList, called from onViewCreated, sets its
        // adapter and scroll listener.
        listView = rootView.findViewById(ResourceUtils.getViewId(getActivity(), "lt_gift_list"));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        copyButton=(TextView)findViewByName(view,"tv_copy");
        copyButton.setOnClickListener(this);

        // loadGifts runs before initList so the adapter is created over a list that already holds
        // the first page.
        loadGifts();
        initList();
    }

}
