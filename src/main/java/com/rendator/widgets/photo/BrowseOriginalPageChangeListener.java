/*
 * Keeps the album browser's current position, check boxes and title in step with the pager as the
 * user swipes.
 */
package com.rendator.widgets.photo;

import android.support.v4.view.ViewPager;

import com.rendator.widgets.StringRes;

class BrowseOriginalPageChangeListener implements ViewPager.OnPageChangeListener {


    final BrowseOrignalImageFromAlbumActivity activity;
    BrowseOriginalPageChangeListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Runs on every scroll frame for the leftmost visible page, so both check boxes show that
        // image's selected and original flags.
        activity.position = arg0;
        ImageBean bean = activity.images.get(activity.position);
        activity.pictureCheckBox.setChecked(bean.isSelected());
        activity.originalCheckBox.setChecked(bean.isOriginal());
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: page 0 of 12 images reads as the browse label followed by 1/12.
        activity.centerText.setText(activity.getString(StringRes.browse)+" "+(position+1)+"/"+activity.images.size());
        activity.originalPictureText.setText(StringRes.orignal_picture);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
