package com.cyvatix.sdk.inner.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping is off in scroll mode 1 (the level tab, where the pay page may be
 * hidden) and on in mode 0; pages still change through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private int scrollMode;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollMode != 1 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollMode != 1 && super.onTouchEvent(ev);
    }
}
