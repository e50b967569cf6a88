/*
 * Describes one attached file with read-only fields apart from context, which
 * toListOfImageViewerModelFeed compares with "native_video", ignoring case, to decide whether the
 * file opens as a video.
 */
package com.oblalin.aurora.Model.feed;

/**
 * A file attached to a feed post: images and native videos show as tiles, others in the file list.
 */
public class ListOfFile {

    private String id;
    private String name;
    private String title;
    private String type;
    private String fileExtension;
    private String provider;
    private String context;
    private String thumbnail;
    private String rootDirectory;
    /**
     * Boxed Long, so it is null when the size is absent rather than 0.
     */
    private Long size;
    /**
     * isImage and isAccessible read false when the data omits them.
     */
    private boolean isImage;
    private boolean isAccessible;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getProvider() {
        return provider;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getRootDirectory() {
        return rootDirectory;
    }

    public Long getSize() {
        return size;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isAccessible() {
        return isAccessible;
    }
}
