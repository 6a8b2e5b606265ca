/*
 * Opens ImagesViewPagerActivity for a list of images on click, passing the list as the data extra,
 * starting at image 0 and with editing turned off.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.ImagesViewPagerActivity;

import java.io.Serializable;
import java.util.List;

class SearchMoreImagePreviewClickListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    private List<ImageBean> images;

    public SearchMoreImagePreviewClickListener(SearchMoreRecordAdapter adapter, List images) {
        this.adapter = adapter;
        this.images = images;
    }

    public void onClick(View v) {
        Intent params = new Intent(adapter.context, ImagesViewPagerActivity.class);
        // An Intent extra of this kind needs a Serializable value, so the list is cast; the cast
        // throws at run time if the given list is not Serializable.
        params.putExtra("data", (Serializable) images);
        params.putExtra("image_position", 0);
        params.putExtra("image_editable", false);
        adapter.context.startActivity(params);
    }
}
