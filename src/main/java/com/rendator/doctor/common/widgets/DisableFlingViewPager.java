/*
 * A ViewPager that never intercepts touches and swallows its own without passing them to
 * ViewPager, so swiping never turns pages and only code can change the current page.
 */
package com.rendator.doctor.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁用滑动
 *
 */
public class DisableFlingViewPager extends ViewPager {
    protected DisableFlingViewPager() {
        super(null);
    }
    public DisableFlingViewPager(Context context) {
        super(context);
    }
    public DisableFlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super consumes the gesture and keeps ViewPager's drag
        // handling from running.
        return true;
    }
}
