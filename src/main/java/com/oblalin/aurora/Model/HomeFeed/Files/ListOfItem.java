package com.oblalin.aurora.Model.HomeFeed.Files;

/**
 * A file or folder (isFolder 1, or isDir) that can be attached to a post; "loadmore" rows are
 * added by the app. rootDirectory is the folder it was picked from.
 */
public class ListOfItem {

    private String id;
    private String postType;
    private String title;
    private String type;
    private long size;
    private int isFolder;
    private boolean isDir;
    private boolean isImage;
    private String imgTHUMB240BY180URL;
    private String rootDirectory;

    public String getId() {
        return id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public int getIsFolder() {
        return isFolder;
    }

    public boolean isDir() {
        return isDir;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public String getImgTHUMB240BY180URL() {
        return imgTHUMB240BY180URL;
    }

    public void setRootDirectory(String rootDirectory) {
        this.rootDirectory = rootDirectory;
    }
}
