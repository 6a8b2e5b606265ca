/*
 * Opens ImagesViewPagerActivity for a record's images, starting at the first image with editing
 * turned off.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.ImagesViewPagerActivity;

import java.io.Serializable;
import java.util.List;

class OpenImagesClickListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;
    private final List<ImageBean> images;

    public OpenImagesClickListener(CaseHistoryAdapter caseHistoryAdapter, List list) {
        this.adapter = caseHistoryAdapter;
        this.images = list;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ImagesViewPagerActivity.class);
        // The cast requires the list object itself to implement Serializable. Otherwise a
        // ClassCastException is thrown here at click time.
        intent.putExtra("data", (Serializable) this.images);
        intent.putExtra("image_position", 0);
        intent.putExtra("image_editable", false);
        this.adapter.activity.startActivity(intent);
    }
}
