/*
 * Holds a link preview that the app can also build or edit, since type, url, html, thumbnailUrl,
 * providerName and the video URL field have setters, while title, description, thumbnailUri and
 * playbacks stay as received.
 */
package com.oblalin.aurora.Model.feed.reply;

import java.util.List;

/**
 * The preview of a link found in a post: title, thumbnail and, for videos, the provider and playbacks.
 * uniqueId and adapterPosition tie an answer to the feed row that asked for it.
 */
public class ExternalLink {

    private String type;
    private String url;
    private String title;
    private String html;
    private String description;
    private String thumbnailUrl;
    /**
     * Separate from thumbnailUrl and without a setter, so only received data fills it.
     */
    private String thumbnailUri;
    private String providerName;
    /**
     * Each Playback pairs a format with a URL; the getter returns the list as held.
     */
    private List<Playback> playbacks;
    /**
     * Its getter and setter are spelled getvBrickVideoUrl and setvBrickVideoUrl, with a lowercase
     * letter after get and set, and callers must use them as spelled.
     */
    private String vBrickVideoUrl;
    private String uniqueId;
    /**
     * Boxed Integer, so null stands for no position; set through setAdapterPosition.
     */
    private Integer adapterPosition;


    public void setHtml(String html) {
        this.html = html;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public List<Playback> getPlaybacks() {
        return playbacks;
    }

    public String getvBrickVideoUrl() {
        return vBrickVideoUrl;
    }

    public void setvBrickVideoUrl(String vBrickVideoUrl) {
        this.vBrickVideoUrl = vBrickVideoUrl;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(Integer adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
