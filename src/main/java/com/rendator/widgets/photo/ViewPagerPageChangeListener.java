/*
 * Tracks the page shown in the image pager as a 1-based position and shows it in the title; the
 * scroll callbacks do nothing.
 */
package com.rendator.widgets.photo;

import android.support.v4.view.ViewPager;

import com.rendator.widgets.StringRes;

class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagesViewPagerActivity activity;

    ViewPagerPageChangeListener(ImagesViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored 1-based, which is why DeleteImageClickListener subtracts one;
        // page 1 of 5 images reads 2/5.
        activity.currentPosition = position+1;
        activity.centerText.setText(activity.getString(StringRes.browse)+" "+activity.currentPosition+"/"+activity.images.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
