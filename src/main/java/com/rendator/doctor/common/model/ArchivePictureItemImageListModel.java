/*
 * Holds the images of one archive picture item and the item's index. setImagesFromRemote and
 * transformToRemoteValue convert between that image list and remote image names.
 * setImagesFromRemote wraps each name in an ImageBean, and transformToRemoteValue writes each
 * bean's path back out as a Gson JSON array.
 */
package com.rendator.doctor.common.model;

import com.google.gson.Gson;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ArchivePictureItemImageListModel {
    private List<ImageBean> images;
    /**
     * Stays 0 until setItemIndex is called.
     */
    private int itemIndex;

    public List<ImageBean> getImages() {
        return images;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    /**
     * The argument must be non-null, because the loop iterates it directly. An empty list gives an
     * empty image list. Example: ["a.jpg"] becomes one ImageBean built from "a.jpg", and this list
     * replaces any earlier images.
     */
    public void setImagesFromRemote(List<String> imageRemoteNameList) {
        List<ImageBean> result = new ArrayList<ImageBean>();
        for (String imageName : imageRemoteNameList) {
            ImageBean imageBean = new ImageBean(imageName);
            result.add(imageBean);
        }
        this.images = result;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    /**
     * Writes each image's getPath into a JSON array, e.g. ["a.jpg","b.jpg"]. images must be set
     * first.
     */
    public String transformToRemoteValue() {
        // If images is empty, Gson writes "[]".
        List<String> imageNameList = new ArrayList<String>();
        for (ImageBean imageBean : images) {
            imageNameList.add(imageBean.getPath());
        }
        Gson gson = new Gson();
        return gson.toJson(imageNameList);
    }
}
