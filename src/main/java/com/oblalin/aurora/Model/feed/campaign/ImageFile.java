package com.oblalin.aurora.Model.feed.campaign;

/**
 * Image of a carousel item: the full image and its 720x480 thumbnail.
 */
public class ImageFile {

    private String imgFullURL;
    private String imgTHUMB720BY480URL;

    public String getImgFullURL() {
        return imgFullURL;
    }

    public String getImgTHUMB720BY480URL() {
        return imgTHUMB720BY480URL;
    }
}
