/*
 * Toggles selection of the image on screen in the album browser. It enforces the choosable limit
 * across this folder and other folders, then rewrites the finish label with the new total.
 */
package com.rendator.widgets.photo;

import android.view.View;
import android.widget.Toast;

import com.rendator.widgets.StringRes;

class ImageSelectClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromAlbumActivity activity;

    ImageSelectClickListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int donotCount = activity.selectedImages.size();
        // The limit counts selections made in other folders too: 2 here plus 3 elsewhere is 5.
        int totalCount = donotCount+activity.otherFolderSelectedCount;
        // At the limit only deselecting is allowed; trying to select another image shows a toast
        // and leaves the box unchecked.
        if ( totalCount == activity.choosableCount  ) {
            if ( activity.selectedImages.contains(activity.images.get(activity.position))) {
                activity.images.get(activity.position).setSelected(false);
                activity.pictureCheckBox.setChecked(false);
                activity.removeSelected(activity.images.get(activity.position));
                totalCount--;
            }
            else {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(StringRes.maxcount_picture_upload), Toast.LENGTH_SHORT).show();
                activity.pictureCheckBox.setChecked(false);
            }
        }
        else {
            // Below the limit the bean's flag flips, and the box, the selected list and the
            // running total follow it.
            boolean isOn = !activity.images.get(activity.position).isSelected();
            activity.pictureCheckBox.setChecked(isOn);
            activity.images.get(activity.position).setSelected(isOn);
            if ( isOn ) {
                activity.addSelected(activity.images.get(activity.position));
                totalCount++;
            }
            else {
                activity.removeSelected(activity.images.get(activity.position));
                totalCount--;
            }
        }
        // With no selections the label drops the counter; otherwise a limit of 9 and a total of 6
        // read finish(6/9).
        if ( totalCount == 0 ) {
            activity.rightText.setText(activity.getString(StringRes.finish));
        }
        else {
            activity.rightText.setText(activity.getString(StringRes.finish)+"("+( totalCount )+"/"+activity.choosableCount+")");
        }
    }
}
