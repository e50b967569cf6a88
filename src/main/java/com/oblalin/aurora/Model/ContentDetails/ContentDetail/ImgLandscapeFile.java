/*
 * Binds the img_THUMB_720BY480_URL key of a cover image object to one field with Gson; the field
 * is read and written through its getter and setter.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The cover image of a content item. */
public class ImgLandscapeFile {

    @SerializedName("img_THUMB_720BY480_URL")
    @Expose
    private String imgTHUMB720BY480URL;

    public String getImgTHUMB720BY480URL() {
        return imgTHUMB720BY480URL;
    }

    public void setImgTHUMB720BY480URL(String imgTHUMB720BY480URL) {
        this.imgTHUMB720BY480URL = imgTHUMB720BY480URL;
    }
}
