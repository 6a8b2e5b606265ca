/*
 * Opens ImagesViewPagerActivity on the tapped thumbnail, passing the whole image list, the tapped
 * position and the adapter's editable flag. When editable it starts the viewer for a result with
 * request code 1103, which the hosting activity must match in its result handling; otherwise it
 * just starts it.
 */
package com.rendator.doctor.archive.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ImagesViewPagerActivity;

import java.io.Serializable;

class ImageClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    private final int position;

    ImageClickListener(ImageGridAdapter adapterImage, int position) {
        super();
        this.adapter = adapterImage;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Reports the adapter's selectedPosition, not this cell's position.
        if (adapter.listener != null) {
            adapter.listener.onPositionSelected(adapter.selectedPosition);
        }
        Intent intent = new Intent(adapter.context, ImagesViewPagerActivity.class);

        // The cast needs the list to be Serializable, as ArrayList is.
        intent.putExtra("data", (Serializable) adapter.images);
        intent.putExtra("image_position", position);
        intent.putExtra("image_editable", adapter.editable);

        // startActivityForResult needs an Activity, so in editable mode the context must be one.
        if (adapter.editable) {
            ((Activity) adapter.context).startActivityForResult(intent, 1103);
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
