/*
 * Holds one carousel slide as plain mutable state: each setter stores its value and the matching
 * getter returns it unchanged, with no checks, copies or defaults. A field never set reads as
 * null, or as false for the video flag, so a slide is only as complete as the setters its builder
 * calls.
 */
package com.oblalin.aurora.Model.Activity.Carousal_new;

import com.oblalin.aurora.Model.feed.campaign.Campaign;

/**
 * A carousel slide as the slider adapters bind it, built by HomeViewModel from a ListOfItem: the
 * image (or "noImageUrlFound"), title, item type, content type and id, and the item itself.
 */
public class CarousalItemsModel {

    private String sliderType;
    private String title_;
    private String type_;
    private String contentType_;
    private String contentid_;
    private String contentUrl_;
    private String image_;
    private boolean video_;
    /**
     * campaignData and listOfItem are set separately, and nothing here keeps campaignData equal to
     * listOfItem's own item, so the two can differ if they are set from different sources.
     */
    private Campaign campaignData;
    private ListOfItem listOfItem;

    public String getSliderType() {
        return sliderType;
    }

    public void setSliderType(String sliderType) {
        this.sliderType = sliderType;
    }

    public String getTitle_() {
        return title_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public String getType_() {
        return type_;
    }

    public void setType_(String type_) {
        this.type_ = type_;
    }

    public String getContentType_() {
        return contentType_;
    }

    public void setContentType_(String contentType_) {
        this.contentType_ = contentType_;
    }

    public String getContentid_() {
        return contentid_;
    }

    public void setContentid_(String contentid_) {
        this.contentid_ = contentid_;
    }

    public String getContentUrl_() {
        return contentUrl_;
    }

    public void setContentUrl_(String contentUrl_) {
        this.contentUrl_ = contentUrl_;
    }

    public String getImage_() {
        return image_;
    }

    public void setImage_(String image_) {
        this.image_ = image_;
    }

    public boolean isVideo_() {
        return video_;
    }

    /**
     * Returns the same flag as isVideo_; both names read one field, so they never disagree.
     */
    public boolean getVideo_() {
        return video_;
    }

    public void setVideo_(boolean video_) {
        this.video_ = video_;
    }

    public Campaign getCampaignData() {
        return campaignData;
    }

    public void setCampaignData(Campaign campaignData) {
        this.campaignData = campaignData;
    }

    public ListOfItem getListOfItem() {
        return listOfItem;
    }

    public void setListOfItem(ListOfItem listOfItem) {
        this.listOfItem = listOfItem;
    }
}
