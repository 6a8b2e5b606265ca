package com.rendator.doctor.common.widgets;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 禁用滑动
 *
 */
public class DisableFlingViewPager extends ViewPager {
    protected DisableFlingViewPager() {
        super(null);
    }
    /**
     * Never intercepting, and consuming every touch here, means the user can't swipe between
     * pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
