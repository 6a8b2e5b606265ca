/*
 * Supplies the pages of the record picture viewer, one zoomable image per path in the activity's
 * imagePaths. Each page is inflated on demand and its image is loaded through ImageCache at large
 * size. The page view itself is the key the pager uses to match the page and later remove it.
 */
package com.rendator.doctor.archive.browse;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.R;
import com.rendator.widgets.ImageCache;

import uk.co.senab.photoview.PhotoView;

class RecordImagePagerAdapter extends PagerAdapter {
    final BrowseRecordDetailsThroughPicturesActivity activity;
    private final LayoutInflater inflater;

    RecordImagePagerAdapter(BrowseRecordDetailsThroughPicturesActivity browseRecordDetailsThroughPicturesActivity) {
        this.activity = browseRecordDetailsThroughPicturesActivity;
        this.inflater = browseRecordDetailsThroughPicturesActivity.getLayoutInflater();
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * The count is read from the activity's list on every call, so it follows changes to
     * imagePaths.
     */
    public int getCount() {
        return this.activity.imagePaths.size();
    }

    /**
     * No state is saved or restored; pages are rebuilt from imagePaths.
     */
    public Parcelable saveState() {
        return null;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = this.inflater.inflate(R.layout.patientmanagement_relation_tobeconfirmed_viewpager_item, container, false);
        assert imageLayout != null;
        ImageCache.getInstance().displayLarge(this.activity.imagePaths.get(position), (PhotoView) imageLayout.findViewById(R.id.image), null);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated page view itself as the key.
        return view.equals(object);
    }
}
