/*
 * Takes the finished album list on the handler's thread and wires it into the multi-image chooser.
 * It stores the list, indexes albums by folder name and selects the all-pictures album. It then
 * builds the popup, dismisses the loading dialog and reveals the grid.
 */
package com.rendator.widgets.photo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class AlbumLoadHandler implements Handler.Callback {

    final ChooseMultiImageGridViewActivity activity;
    AlbumLoadHandler(ChooseMultiImageGridViewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Maps each folder name to its list position; a repeated name keeps the later index.
     */
    private void indexAlbums() {
        for ( int i = 0; i < activity.albums.size(); i++ ) {
            activity.albumIndexByName.put(activity.albums.get(i).getFolderName(), i);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
        case 0:
            activity.albums = (List<AlbumBean>) msg.obj;
            indexAlbums();
            // Index 0 is the all-pictures album, which loadAlbums inserts first even when there
            // are no pictures.
            activity.allAlbum = activity.albums.get(0);
            activity.otherFolderSelectedCount = 0;
            activity.adapter.setAlbum(activity.allAlbum, activity.otherFolderSelectedCount);
            activity.albumPopup = activity.createAlbumPopup();
            activity.updateNoMediaView();
            activity.loadingDialog.dismiss();
            activity.showView.setVisibility(View.VISIBLE);
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
    
}
