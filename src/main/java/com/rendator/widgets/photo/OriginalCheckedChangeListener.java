/*
 * Stores the original-picture choice on the image currently shown in the album browser. It shows
 * the image's size when checked and resets the label when unchecked.
 */
package com.rendator.widgets.photo;

import android.widget.CompoundButton;

import com.rendator.widgets.StringRes;

class OriginalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final BrowseOrignalImageFromAlbumActivity activity;

    OriginalCheckedChangeListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.images.get(activity.position).setOriginal(isChecked);
        activity.originalCheckBox.setChecked(isChecked);
        if ( isChecked ) {
            // Uses the size stored in the bean, which is the MediaStore SIZE column when
            // MediaAlbumLoader built it, not a fresh reading of the file.
            activity.showOriginalSize(activity.images.get(activity.position).getSize());
        }
        else {
            activity.originalPictureText.setText(StringRes.orignal_picture);
        }
    }
}
