/*
 * Starts the image pager activity for a list of record images, using the adapter's activity as the
 * launching context and passing the list with a start position of 0 and editing turned off.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.ImagesViewPagerActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Opens the full-screen image pager at the first image in read-only mode for rows of
 * PatientArchiveRecordListAdapter.
 */
class ImageGalleryClickListener implements View.OnClickListener {
	public ImageGalleryClickListener(
        PatientArchiveRecordListAdapter adapter,
        final List<ImageBean> archiveImages) {
        this.adapter = adapter;
		images = archiveImages;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(
            adapter.activity, 
            ImagesViewPagerActivity.class);
		// The cast needs the list object to be Serializable at runtime, or it throws
		// ClassCastException; a null list passes the cast.
		i.putExtra("data", (Serializable)images);
		i.putExtra("image_position", 0);
		i.putExtra("image_editable", false);
		adapter.activity.startActivity(i);
	}

    final private PatientArchiveRecordListAdapter adapter;
	private List<ImageBean> images;
}
