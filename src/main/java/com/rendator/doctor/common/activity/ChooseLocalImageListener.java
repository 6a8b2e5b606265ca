/*
 * Opens the multi-image picker from the chooser dialog, tells it how many pictures are already
 * selected, and closes the dialog.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ChooseMultiImageGridViewActivity;

import java.util.List;

class ChooseLocalImageListener implements View.OnClickListener {
    final ArchiveRecordActivity activity;
    /**
     * Pictures already chosen; may be null, in which case the picker is told zero.
     */
    private final List selectedPictures;

    ChooseLocalImageListener(ArchiveRecordActivity activity,
                             List selectedPictures) {
        this.activity = activity;
        this.selectedPictures = selectedPictures;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ChooseMultiImageGridViewActivity.class);
        if (selectedPictures != null) {
            i.putExtra("choosedPictureNumber", selectedPictures.size());
        } else {
            i.putExtra("choosedPictureNumber", 0);
        }
        // The picker's result returns to the activity's onActivityResult under request code 1102,
        // so the handler there has to check that same code.
        activity.startActivityForResult(i, 1102);
        activity.chooserDialog.dismiss();
    }
}
