/*
 * Every field is read-only except standardizedEvent, so a campaign or carousel item is filled from
 * the received data and only its standardized event date is attached afterwards. The fields fall
 * into three groups, campaign fields, content fields and event timing fields, and which ones are
 * set depends on the kind of item.
 */
package com.oblalin.aurora.Model.feed.campaign;


import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;

import java.util.List;

/**
 * A social campaign as the feed, the campaign list and the home carousel receive it. The carousel
 * also carries its content items (pages, events, albums) in this shape, so the content fields sit
 * beside the campaign ones. oembed is the preview of the shared link; networks tells where the
 * user has shared it.
 */
public class Campaign {

    private String campaignId;
    private boolean isActive;
    private String url;
    private String html;
    private String providerName;
    private String excerpt;
    private String defaultDescription;
    /**
     * Null when the data carries no networks; each network inside may be null too.
     */
    private Networks networks;
    private ExternalLink oembed;
    /**
     * Fully qualified to name the feed package's AuthoredBy and the Activity package's Site
     * directly, without imports.
     */
    private com.oblalin.aurora.Model.feed.AuthoredBy authoredBy;
    private com.oblalin.aurora.Model.Activity.Site site;

    /**
     * Content fields for carousel items begin here; id and type identify the content, apart from
     * campaignId.
     */
    private String id;
    private String type;
    private String status;
    private String title;
    private String thumbnailUrl;
    /**
     * Two image variants of the same item, each an ImageFile with a full URL and a 720x480
     * thumbnail URL.
     */
    private ImageFile imgFile;
    private ImageFile imgLandscapeFile;
    /**
     * Holds AlbumImage entries, each of which only says whether it is a video.
     */
    private List<AlbumImage> listOfTopAlbumImages;
    private String createdAt;
    private String publishAt;
    private String modifiedAt;

    /**
     * Event timing fields; the booleans read false when absent.
     */
    private String startsAt;
    private String endsAt;
    private boolean isAllDay;
    private boolean isMultiDay;
    private String timezoneName;
    private String timezoneIso;
    /**
     * Boxed Integer, so null means no offset was sent, unlike CurrentUserInfo's long offset, which
     * reads 0 when absent.
     */
    private Integer timezoneOffset;
    /**
     * Not transient, so it can arrive with the data as well as be set through
     * setStandardizedEvent; ListOfItem keeps its own transient field of the same type.
     */
    private EventDetailDateModel standardizedEvent;

    public String getCampaignId() {
        return campaignId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getDefaultDescription() {
        return defaultDescription;
    }


    public Networks getNetworks() {
        return networks;
    }

    public com.oblalin.aurora.Model.feed.AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public com.oblalin.aurora.Model.Activity.Site getSite() {
        return site;
    }

    public ExternalLink getOembed() {
        return oembed;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public ImageFile getImgFile() {
        return imgFile;
    }

    public ImageFile getImgLandscapeFile() {
        return imgLandscapeFile;
    }

    public List<AlbumImage> getListOfTopAlbumImages() {
        return listOfTopAlbumImages;
    }



    public String getCreatedAt() {
        return createdAt;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public boolean getIsAllDay() {
        return isAllDay;
    }

    public boolean getIsMultiDay() {
        return isMultiDay;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public String getTimezoneIso() {
        return timezoneIso;
    }

    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }



    public EventDetailDateModel getStandardizedEvent() {
        return standardizedEvent;
    }

    public void setStandardizedEvent(EventDetailDateModel standardizedEvent) {
        this.standardizedEvent = standardizedEvent;
    }
}
