/*
 * Handles a tap on a row of the album popup. It keeps at most one row checked through the
 * activity's choosedIndex, switches the shown album when the tapped folder differs, then updates
 * the title and closes the popup. Afterwards the activity's allAlbum field holds the tapped album
 * and currentAlbum holds the one shown before. The grid adapter is reloaded only when the folder
 * name changes.
 */
package com.rendator.widgets.photo;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.rendator.widgets.StringRes;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    private final PopupWindow popupWindow;
    final ChooseMultiImageGridViewActivity activity;
    
    AlbumItemClickListener(ChooseMultiImageGridViewActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        
        if (activity.choosedIndex != -1 && activity.choosedIndex != position) {  
            // Child views exist only for visible rows, so the adapter position is shifted by the
            // first visible position. For example, choosedIndex 7 with first visible 4 reads child
            // 3, and an off-screen row gives null and is skipped.
            if (parent.getChildAt(activity.choosedIndex - parent.getFirstVisiblePosition()) != null) {  
                AlbumViewHolder lastHolder = (AlbumViewHolder) parent.getChildAt(activity.choosedIndex - parent.getFirstVisiblePosition()).getTag();
                lastHolder.checkBox.setChecked(false);  
                activity.choosedIndex = -1;
            }
        }  
        
        // Tapping the row that is already checked clears the selection instead of checking it
        // again.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            activity.choosedIndex = -1;
        } else {
            activity.choosedIndex = position;
            holder.checkBox.setChecked(true);
        }
        
        activity.currentAlbum = activity.allAlbum;
        activity.allAlbum = (AlbumBean) parent.getItemAtPosition(position);
        if (!TextUtils.equals(activity.allAlbum.folderName, activity.currentAlbum.folderName)) {
            if (!activity.allAlbum.getFolderName().equals(activity.getString(StringRes.all_pictures))) {
                // Counts images checked outside the tapped folder as the checked count in
                // albums.get(0) minus the checked count in the tapped album; for example, 5 and 2
                // give 3.
                activity.otherFolderSelectedCount = activity.getCheckedImages(activity.albums.get(0)).size() - activity.getCheckedImages(activity.allAlbum).size(); 
            } else {
                activity.otherFolderSelectedCount = 0;
            }
            // Re-tapping the album already shown skips this reload, since the folder names are
            // equal.
            activity.adapter.setAlbum(activity.allAlbum, activity.otherFolderSelectedCount);
        }
        activity.albumNameText.setText(activity.allAlbum.folderName);
        popupWindow.dismiss();
    }
}
