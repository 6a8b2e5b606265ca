/*
 * Opens BrowseOrignalImageFromAlbumActivity for a tapped thumbnail with request code 1. It passes
 * the album's image list, the tapped position, the count already chosen in other folders and the
 * maximum.
 */
package com.rendator.widgets.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class BrowseOriginalClickListener implements View.OnClickListener {

    /**
     * {@link ImageAlbumAdapter}
     */
    final ImageAlbumAdapter adapter;
    private final int position;

    BrowseOriginalClickListener(ImageAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                BrowseOrignalImageFromAlbumActivity.class);
        // The album list must be an ArrayList for this cast. With no album, only the position and
        // the two counts are sent.
        if (adapter.album != null) {
            intent.putExtra("data", (ArrayList<ImageBean>) adapter.album.images);
        }
        intent.putExtra("position", position);
        intent.putExtra("otherFolderSelectedPictures",
                adapter.otherFolderSelectedCount);
        intent.putExtra("canChoosedPicturesNumber", adapter.maxCount);
        ((Activity) adapter.context).startActivityForResult(intent, 1);
    }
}
