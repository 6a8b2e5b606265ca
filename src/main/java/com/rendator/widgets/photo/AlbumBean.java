/*
 * Holds one image folder for the picker: its name, a count, its ImageBean entries and a thumbnail
 * path. ImageAlbumAdapter sizes the grid from count and reads images for each cell, so count must
 * not exceed images.size().
 */
package com.rendator.widgets.photo;

import java.util.ArrayList;
import java.util.List;

public class AlbumBean {
    public String folderName;
    public int count;
    public List<ImageBean> images;
    public String thumbnail;

    /**
     * Starts with an empty list so the adapter can scan images without a null check.
     */
    public AlbumBean() {
        images = new ArrayList<ImageBean>();
    }

    public AlbumBean(String folderName, int count, List<ImageBean> images,
                     String thumbnail) {
        this.images = new ArrayList<ImageBean>();
        this.folderName = folderName;
        this.count = count;
        this.images = images;
        this.thumbnail = thumbnail;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "AlbumBean [folderName=" + folderName + ", count=" + count
                + ", sets=" + images + ", thumbnail=" + thumbnail + "]";
    }
}
