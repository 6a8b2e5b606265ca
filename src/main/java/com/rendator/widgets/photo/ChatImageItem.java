package com.rendator.widgets.photo;

/**
 * A picked image to send in a chat: its file, its thumbnail file and its size in bytes.
 */
public class ChatImageItem {
    private final String imagePath;
    private final String thumbnailPath;
    private final long imageSize;

    public ChatImageItem(String imagePath, String thumbnailPath, long imageSize) {
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.imageSize = imageSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public long getImageSize() {
        return imageSize;
    }
}
