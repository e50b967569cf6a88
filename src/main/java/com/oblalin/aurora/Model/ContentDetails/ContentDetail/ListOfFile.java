/*
 * Maps one attached file from the JSON answer with Gson, binding each field to the key in its
 * SerializedName, with a getter and a setter for every field. A missing string key reads as null,
 * and a missing isFavorited reads as false.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A file attached to a content item. */
public class ListOfFile {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;

    /**
     * Kept as the string the answer sends rather than a number, so any arithmetic on it needs
     * parsing first.
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize;

    @SerializedName("context")
    @Expose
    private String context;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("isFavorited")
    @Expose
    private boolean isFavorited;

    public boolean isFavorited() {
        return isFavorited;
    }

    /**
     * Only updates this object's flag; the class itself sends nothing anywhere.
     */
    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
