/*
 * Feeds a fixed list of prebuilt views to a ViewPager. Each view serves as its own key object, so
 * isViewFromObject compares by identity.
 */
package com.cyvatix.sdk.inner.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the money tab, one ready-made view each.
 */
public class RedBagPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public RedBagPagerAdapter(Context context, List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is handed out every time. destroyItem detaches it, so it can be
        // added to the container again later.
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
