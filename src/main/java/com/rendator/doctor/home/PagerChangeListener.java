package com.rendator.doctor.home;

import android.support.v4.view.ViewPager;

/**
 * Page 1 is the selected day; settling on page 0 or 2 moves the calendar a day back or forward,
 * and its date change re-centres the pager.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final TodoFragment fragment;
    private int settledPosition = 1;

    PagerChangeListener(TodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE || settledPosition == 1) {
            return;
        }
        if (settledPosition < 1) {
            fragment.calendar.animateToPrevious();
        } else {
            fragment.calendar.animateToNext();
        }
        settledPosition = 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        settledPosition = position;
    }
}
