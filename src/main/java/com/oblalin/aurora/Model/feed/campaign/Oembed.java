package com.oblalin.aurora.Model.feed.campaign;

/**
 * Link preview of a campaign's shared URL: its type ("video", "link", ...), title, description
 * and thumbnail.
 */
public class Oembed {

    private String type;
    private String title;
    private String description;
    private String thumbnailUrl;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
