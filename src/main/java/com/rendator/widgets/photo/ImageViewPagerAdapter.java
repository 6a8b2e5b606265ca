/*
 * Builds the pages of a full-screen image pager, each with a zoomable PhotoView, a progress bar
 * and a button for loading the original. instantiateItem inflates a page and stores its views in
 * fields. It then asks ImageCache whether a large copy is cached, loads the large or medium
 * version to match, and wires the button with that page's views. Every page is rebuilt after a
 * data change, and no pager state is saved.
 */
package com.rendator.widgets.photo;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageViewPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    /**
     * These fields point to the views of the page built last; each instantiateItem overwrites them
     * before using them.
     */
    private Button showOriginalButton;
    private ProgressBar loadingBar;
    private PhotoView photoView;
    private Context context;
    List<ImageBean> images;
    /**
     * Set per page by updateOriginalButton and read by loadImage, so those two must run in that
     * order.
     */
    private boolean originalCached = false;
    private boolean editable;

    ImageViewPagerAdapter(Context context, List<ImageBean> images, boolean isEditable) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.editable = isEditable;
    }

    private void setupOriginalButton(int position, PhotoView photoView, ProgressBar loadingBar, Button seeOriginal) {
        String lookup_original = context.getString(StringRes.lookup_orignal_picture);
        seeOriginal.setOnClickListener(new OriginalImageClickListener(this, seeOriginal, lookup_original, position, photoView, loadingBar));
    }

    private void updateOriginalButton(ImageBean image) {
        originalCached = false;
        // Images in external storage, or images not marked original, never show the button.
        if (image.isInExternalStorage() || !image.isOriginal()) {
            showOriginalButton.setVisibility(View.GONE);
        } else {
            // When a large copy is already cached it is shown directly, so the button appears only
            // when none exists.
            originalCached = ImageCache.getInstance().hasLargeCache(image.getPath());
            if (!originalCached) {
                showOriginalButton.setVisibility(View.VISIBLE);
            } else {
                showOriginalButton.setVisibility(View.GONE);
            }
        }
    }

    private void loadImage(PhotoView photoView, ProgressBar loadingBar, ImageBean image) {
        // With a large copy cached, the full image loads. Otherwise the medium copy loads with a
        // progress listener on loadingBar.
        if (originalCached) {
            ImageCache.getInstance().displayLarge(image.getPath(), photoView, new PagerLoadingListener(this, loadingBar));
        } else {
            ImageCache.getInstance().displayMedium(image.getPath(), photoView, new PagerLoadingProgressListener(this, loadingBar));
        }
    }

    private void findViews(View container) {
        assert container != null;

        photoView = (PhotoView) container.findViewById(IdRes.image);
        loadingBar = (ProgressBar) container.findViewById(IdRes.loading);
        showOriginalButton = (Button) container.findViewById(IdRes.showorignal_or_undraw);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page objects are the inflated containers themselves, as instantiateItem returns
        // them.
        return view.equals(object);
    }

    /**
     * Every page is built again when the list changes, so the page of a deleted image never stays
     * in place of the image after it.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View container = inflater.inflate(LayoutRes.common_image_viewpager_item_for_edit_scrawl, view, false);
        findViews(container);
        updateOriginalButton(images.get(position));
        loadImage(photoView, loadingBar, images.get(position));
        // The listener receives this page's views directly, so later pages overwriting the fields
        // do not change its target.
        setupOriginalButton(position, photoView, loadingBar, showOriginalButton);
        // add to the viewpager at index 0
        view.addView(container, 0);
        return container;
    }
}
