/*
 * Forwards image selection changes to the multi-image chooser activity. The position, path,
 * checked flag and notify flag pass through unchanged to setSelectedState or
 * setSelectedStateInAlbum.
 */
package com.rendator.widgets.photo;

public class ImageSelectionBridge {

    final ChooseMultiImageGridViewActivity activity;
    
    public ImageSelectionBridge(ChooseMultiImageGridViewActivity activity) {
        this.activity = activity;
    }
    
    public void selectImageAt(int position, boolean isChecked, boolean notify) {
        activity.setSelectedState(position, isChecked, notify);
    }
    
    public void selectImageInAlbum(String path, int position, boolean isChecked, boolean notify) {
        activity.setSelectedStateInAlbum(path, position, isChecked, notify);
    }
}
