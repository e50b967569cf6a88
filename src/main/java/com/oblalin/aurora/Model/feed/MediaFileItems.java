package com.oblalin.aurora.Model.feed;

/**
 * A photo or video picked on the device and attached to a post that is being sent.
 */
public class MediaFileItems {

    private String filePath;
    private String mimeType;

    public MediaFileItems(String filePath, String mimeType) {
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
