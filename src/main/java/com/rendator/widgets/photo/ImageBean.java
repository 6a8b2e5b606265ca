/*
 * Serializable description of one image file, passed between the picker activities in intent
 * extras. Besides name, size, folder and path, it carries flags for external storage, original and
 * selected. It also holds albumIndex and imageIndex, which the grid activity uses to find the
 * matching bean in its album lists. The full constructor and setPath classify a path by the same
 * rule.
 */
package com.rendator.widgets.photo;

import android.os.Environment;

import java.io.Serializable;

/**
 * 图片对象信息
 */
public class ImageBean implements Serializable {

    private String name;

    private long size;

    private String folder;

    private String path;

    // 是否在外部存储器
    private boolean inExternalStorage = false;

    // 是否原图
    private boolean original = false;

    // 图片是否被选中
    private boolean selected;

    public int albumIndex;

    public int imageIndex;

    public ImageBean() {
    }

    public ImageBean(String path) {
        super();
        this.setPath(path);
    }

    public ImageBean(String name, long size, String folder, String path, boolean selected, int albumIndex, int imageIndex) {
        super();
        this.name = name;
        this.size = size;
        this.folder = folder;
        this.path = path;
        // A path containing the external storage directory is marked external. Any other path
        // ending in '1' is also marked original, and original is never cleared here.
        if (path.trim().contains(Environment.getExternalStorageDirectory().getPath())) {
            inExternalStorage = true;
        } else {
            inExternalStorage = false;
            if (path.charAt(path.length() - 1) == '1')
                original = true;
        }

        this.selected = selected;
        this.albumIndex = albumIndex;
        this.imageIndex = imageIndex;
    }

    public String getName() {
        return name;
    }

    public void setAlbumIndex(int index) {
        this.albumIndex = index;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean b) {
        this.selected = b;
    }

    public long getSize() {
        return size;
    }

    public void setImageIndex(int index) {
        this.imageIndex = index;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public String getFolder() {
        return folder;
    }

    public void setPath(String path) {
        // Any exception is swallowed, and path is assigned first. A null path keeps the new null
        // value with the old flags. An empty path has inExternalStorage set to false before charAt
        // fails.
        try {
            this.path = path;
            if (path.trim().contains(Environment.getExternalStorageDirectory().getPath())) {
                inExternalStorage = true;
            } else {
                inExternalStorage = false;
                if (path.charAt(path.length() - 1) == '1')
                    original = true;
            }
        } catch (Exception e) {
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Builds a new bean through the setters, so setPath runs the path check again on the copy.
     */
    public ImageBean copy() {
        ImageBean bean = new ImageBean();
        bean.setFolder(getFolder());
        bean.setOriginal(isOriginal());
        bean.setName(getName());
        bean.setPath(getPath());
        bean.setAlbumIndex(getAlbumIndex());
        bean.setImageIndex(getImageIndex());
        bean.setSelected(isSelected());
        bean.setSize(getSize());
        return bean;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getAlbumIndex() {
        return this.albumIndex;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public boolean isInExternalStorage() {
        return this.inExternalStorage;
    }

    public boolean isOriginal() {
        return original;
    }
}
