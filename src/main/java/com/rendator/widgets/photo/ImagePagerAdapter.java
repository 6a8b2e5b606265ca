/*
 * Supplies full-size pages for the album browser's pager, one for each entry of the activity's
 * image list, and loads each image through ImageCache.
 */
package com.rendator.widgets.photo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.LayoutRes;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {

    final BrowseOrignalImageFromAlbumActivity activity;

    public ImagePagerAdapter(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.getLayoutInflater().inflate(LayoutRes.common_iamge_viewpager_item_for_choose_original, container,false);
        ImageBean bean = activity.images.get(position);
        assert view != null;
        PhotoView photoView = (PhotoView) view.findViewById(IdRes.image);
        ImageCache.getInstance().displayLargeDefault(bean.getPath(), photoView);
        // The inflated view doubles as the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        View view = (View)object;
        ((ViewPager)container).removeView(view);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // Reads the live list size; after the list changes, the pager needs notifyDataSetChanged
        // to pick up the new size.
        return activity.images.size();
    }
}
