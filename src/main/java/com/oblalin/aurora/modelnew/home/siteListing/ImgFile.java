package com.oblalin.aurora.modelnew.home.siteListing;

/** A site's uploaded cover image: file id and the thumbnail URL carrying its version. */
public class ImgFile {

    private String id;
    private String thumbnailImg;

    public String getId() {
        return id;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }
}
