/*
 * Finishes the album browser with result code 1001. It returns the selected images as afterData
 * and the previously chosen ones as beforeData.
 */
package com.rendator.widgets.photo;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.StringRes;

class FinishClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromAlbumActivity activity;

    FinishClickListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,ChooseMultiImageGridViewActivity.class);
        // With nothing selected, the image on screen is selected automatically and becomes the
        // selection.
        if ( activity.selectedImages.size() == 0 ) {
            activity.images.get(activity.position).setSelected(true);
            activity.addSelected(activity.images.get(activity.position));
            activity.pictureCheckBox.setChecked(true);
            // The label counts this folder plus other folders: 1 here, 2 elsewhere and a limit of
            // 9 give finish(3/9).
            activity.rightText.setText(activity.getString(StringRes.finish)+"("+( (activity.selectedImages.size()+activity.otherFolderSelectedCount ) )+"/"+activity.choosableCount+")");
        }
        intent.putExtra("afterData",activity.selectedImages);
        intent.putExtra("beforeData", activity.choosedImages);
        activity.setResult(1001, intent);
        activity.finish();
    }
}
