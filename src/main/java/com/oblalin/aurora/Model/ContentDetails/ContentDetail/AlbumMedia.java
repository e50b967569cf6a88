/*
 * Maps one album entry from the JSON answer with Gson, binding each field to the key in its
 * SerializedName, so a field can be renamed freely but the key strings must match the answer
 * exactly. Only the first seven fields have setters; the rest are read-only here and change only
 * when Gson fills them.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An image or video of an album; a video also names its provider and id. */
public class AlbumMedia {

    /**
     * Expose only takes effect on a Gson built with excludeFieldsWithoutExposeAnnotation; on a
     * default Gson every field here maps anyway.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * Reads false when the key is missing, so isVideo() then reports an image.
     */
    @SerializedName("isVideo")
    @Expose
    private boolean isVideo;

    @SerializedName("videoProvider")
    @Expose
    private String videoProvider;

    @SerializedName("videoId")
    @Expose
    private String videoId;

    /**
     * The field name drops the key's underscores, so only the SerializedName value ties it to the
     * answer.
     */
    @SerializedName("img_THUMB_720BY480_URL")
    @Expose
    private String imgTHUMB720BY480URL;

    @SerializedName("img_THUMB_240BY180_URL")
    @Expose
    private String imgTHUMB240BY180URL;

    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    /** The video host's status of a native video: 1 still processing, 2 playable. */
    @SerializedName("videoStatus")
    @Expose
    private int videoStatus;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("authoredBy")
    @Expose
    private AuthoredBy authoredBy;

    /**
     * isLiked and likeCount arrive as separate keys: a missing count reads 0 and a missing flag
     * reads false, and nothing here keeps the two in step.
     */
    @SerializedName("isLiked")
    @Expose
    private boolean isLiked;

    @SerializedName("likeCount")
    @Expose
    private int likeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getImgTHUMB720BY480URL() {
        return imgTHUMB720BY480URL;
    }

    public void setImgTHUMB720BY480URL(String imgTHUMB720BY480URL) {
        this.imgTHUMB720BY480URL = imgTHUMB720BY480URL;
    }

    public String getImgTHUMB240BY180URL() {
        return imgTHUMB240BY180URL;
    }

    public void setImgTHUMB240BY180URL(String imgTHUMB240BY180URL) {
        this.imgTHUMB240BY180URL = imgTHUMB240BY180URL;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public String getDescription() {
        return description;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
