/*
 * Enforces the selection limit when a grid checkbox changes. It counts the album's selected images
 * plus those chosen in other folders against maxCount, then takes one of three paths. It undoes an
 * over-limit selection, refuses a new check at the limit with a toast, or stores the new state.
 * Each stored change goes to ImageSelectionBridge: by album index alone, or also by name when the
 * folder is the one named by StringRes.all_pictures. The adapter's context must be a
 * ChooseMultiImageGridViewActivity, whose right text then shows finish with the count over the
 * maximum.
 */
package com.rendator.widgets.photo;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.widgets.StringRes;

import java.util.List;

class ImageCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * {@link ImageAlbumAdapter}
     */
    final ImageAlbumAdapter adapter;
    private final int position;
    private final ImageBean bean;
    private final ItemHolder holder;

    ImageCheckedChangeListener(ImageAlbumAdapter adapter, int position,
                               ImageBean bean, ItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        List<ImageBean> selectedImages = adapter.getSelectedImages();

        // This case is over the limit with this image already selected. For example, with maxCount
        // 9, 2 chosen elsewhere and 8 here, 10 > 9, so this image is cleared again.
        if (selectedImages.size() + adapter.otherFolderSelectedCount > adapter.maxCount
                && selectedImages.contains(adapter.album.images
                .get(position))) {
            bean.setSelected(false);

            if (!TextUtils.equals(adapter.album.folderName,
                    adapter.context.getString(StringRes.all_pictures))) {
                adapter.selectionCallback.selectImageAt(
                        bean.albumIndex, bean.isSelected(), bean.isOriginal());
            } else {
                adapter.selectionCallback.selectImageInAlbum(
                        bean.getName(), bean.albumIndex,
                        bean.isSelected(), bean.isOriginal());
            }

            holder.checkBox.setChecked(false);
            TextView finishText = ((ChooseMultiImageGridViewActivity) adapter.context)
                    .getRightText();
            // Subtracts one because selectedImages was counted before this image was cleared: 8 +
            // 2 - 1 shows 9/9.
            finishText.setText(adapter.context
                    .getString(StringRes.finish)
                    + "("
                    + (selectedImages.size() + adapter.otherFolderSelectedCount - 1)
                    + "/" + adapter.maxCount + ")");
        } else if (selectedImages.size() + adapter.otherFolderSelectedCount == adapter.maxCount
                && !selectedImages.contains(adapter.album.images
                .get(position))) {
            // Only a check attempt shows the toast. The setChecked(false) below calls this
            // listener again with false, and that call lands here silently.
            if (isChecked) {
                Toast.makeText(
                        adapter.context,
                        adapter.context
                                .getString(StringRes.maxcount_picture_upload),
                        Toast.LENGTH_SHORT).show();
            }

            holder.checkBox.setChecked(false);
        } else {
            // Below the limit, the checkbox state becomes the image's selection flag.
            bean.setSelected(isChecked);

            if (!TextUtils.equals(adapter.album.folderName,
                    adapter.context.getString(StringRes.all_pictures))) {
                adapter.selectionCallback.selectImageAt(
                        bean.albumIndex, bean.isSelected(), bean.isOriginal());
            } else {
                adapter.selectionCallback.selectImageInAlbum(
                        bean.getName(), bean.albumIndex,
                        bean.isSelected(), bean.isOriginal());
            }

            // The count is taken again after the flag change, so it includes or drops this image.
            holder.checkBox.setChecked(isChecked);
            ((ChooseMultiImageGridViewActivity) adapter.context)
                    .getRightText()
                    .setText(
                            adapter.context
                                    .getString(StringRes.finish)
                                    + "("
                                    + (adapter.getSelectedImages()
                                    .size() + adapter.otherFolderSelectedCount)
                                    + "/" + adapter.maxCount + ")");
        }
    }
}
