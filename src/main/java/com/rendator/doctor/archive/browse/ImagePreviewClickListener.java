/*
 * Opens the full-screen image pager for one record's images, always starting at the first image
 * with editing off.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.ImagesViewPagerActivity;

import java.io.Serializable;
import java.util.List;

class ImagePreviewClickListener
    implements
        android.view.View.OnClickListener
{

    public ImagePreviewClickListener(PatientInfoArchiveAdapter owner, List images)
    {
        this.owner = owner;
        this.images = images;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(owner.context, ImagesViewPagerActivity.class);
        // The list is cast to Serializable to travel in the intent, so its runtime class must
        // implement Serializable or this line throws ClassCastException.
        intent.putExtra("data", (Serializable)images);
        intent.putExtra("image_position", 0);
        intent.putExtra("image_editable", false);
        owner.context.startActivity(intent);
    }

    final PatientInfoArchiveAdapter owner;
    private final List<ImageBean> images;
}
