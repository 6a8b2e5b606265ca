/*
 * Handles the local-pictures option of the choose dialog under request code 1102, which
 * PhotoPicker.onPickResult handles. Mode 1 opens the in-app multi-select grid with the number
 * already chosen. Any other mode opens the system content picker limited to images.
 */
package com.rendator.widgets.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

class ChooseOptionClickListener implements View.OnClickListener {

    private final int mode;
    private final Context context;
    private final List list;

    ChooseOptionClickListener(int mode, Context context, List list) {
        this.mode = mode;
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (mode == 1) {
            intent = new Intent(
                    context,
                    ChooseMultiImageGridViewActivity.class);
            // A null list is sent as zero pictures already chosen.
            if (list == null) {
                intent.putExtra("choosedPictureNumber", 0);
            } else {
                intent.putExtra("choosedPictureNumber",
                        list.size());
            }
        } else {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        ((Activity) context).startActivityForResult(intent, 1102);
        // Dismissing the static dialog requires PhotoPicker.showChooseDialog to have run and
        // stored it.
        PhotoPicker.chooseDialog.dismiss();
    }
}
