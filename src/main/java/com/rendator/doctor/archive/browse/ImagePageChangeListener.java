/*
 * Keeps the picture viewer's page counter and title in step with the pager.
 */
package com.rendator.doctor.archive.browse;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final BrowseRecordDetailsThroughPicturesActivity activity;

    ImagePageChangeListener(BrowseRecordDetailsThroughPicturesActivity browseRecordDetailsThroughPicturesActivity) {
        this.activity = browseRecordDetailsThroughPicturesActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Pager positions start at 0 and the counter starts at 1. Selecting position 2 of 5 images
        // sets currentPage to 3 and the title to the fixed prefix plus "3/5".
        this.activity.currentPage = position + 1;
        this.activity.tvCustomTitle.setText("查看    " + this.activity.currentPage + "/" + this.activity.imagePaths.size());
    }
}
