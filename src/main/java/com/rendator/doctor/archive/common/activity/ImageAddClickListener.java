/*
 * Handles a tap on the add cell of an ImageGridAdapter. It first reports the adapter's
 * selectedPosition to the listener, then either shows a toast when nine or more images are present
 * or asks the hosting ArchiveRecordActivity to open the image chooser.
 */
package com.rendator.doctor.archive.common.activity;

import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.ArchiveRecordActivity;

class ImageAddClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    ImageAddClickListener(ImageGridAdapter adapterimages) {
        super();
        this.adapter = adapterimages;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPositionSelected(adapter.selectedPosition);
        }
        // Limit of nine: with 8 images the chooser opens, with 9 the toast is shown. The adapter's
        // context must be an ArchiveRecordActivity or the cast in the else branch throws.
        if (adapter.getImages().size() >= 9) {
            Toast.makeText(adapter.context,
                    adapter.context.getString(R.string.maxcount_picture_upload),
                    Toast.LENGTH_SHORT).show();
        } else {
            ((ArchiveRecordActivity) adapter.context).showImageChooser(
                    adapter.images, adapter.selectedPosition);
        }
    }
}
