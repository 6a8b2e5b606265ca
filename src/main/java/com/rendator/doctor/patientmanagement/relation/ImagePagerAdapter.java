/*
 * Shows the accept screen's images in a pager, one inflated layout per page, with the page's
 * PhotoView filled through the shared ImageCache. An ImageLoadingProgressListener drives each
 * page's spinner during the load. The page count follows the activity's images list. The page view
 * itself serves as the pager's key object, which isViewFromObject compares and destroyItem
 * removes.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.rendator.doctor.R;
import com.rendator.widgets.ImageCache;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
    final AcceptPatientActivity activity;
    private final LayoutInflater inflater;

    ImagePagerAdapter(AcceptPatientActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return activity.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        final View imageLayout = inflater.inflate(R.layout.patientmanagement_relation_tobeconfirmed_viewpager_item, view, false);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        assert imageLayout != null;
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);

        // The listener built here is what hides this page's spinner once the medium-size load of
        // the image's path ends.
        ImageCache.getInstance().displayMedium(activity.images.get(position).getPath(), imageView, new ImageLoadingProgressListener(this, spinner));

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so after a restore the pager builds its pages again from the images
        // list.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
