/*
 * Holds a shared link or content item with no setters, so every field stays as received from the
 * data. Event timing fields sit beside the general ones, as on PostedOn and Campaign.
 */
package com.oblalin.aurora.Model.feed.reply;

import com.oblalin.aurora.Model.Activity.Site;
import com.oblalin.aurora.Model.feed.AuthoredBy;

/**
 * Content (page, event, album, blog post) shared in a post, or a plain URL with a title.
 */
public class Link {

    private String id;
    private String type;
    private String url;
    private String title;
    private AuthoredBy authoredBy;
    private Site site;
    private String createdAt;
    /**
     * Thumbnail URL at 720x480, the only image field here.
     */
    private String imgTHUMB720BY480URL;
    private String startsAt;
    private String endsAt;
    /**
     * Booleans read false when absent; unlike PostedOn and Campaign, their getters are named
     * isAllDay and isMultiDay rather than getIsAllDay.
     */
    private boolean isAllDay;
    private boolean isMultiDay;
    private String timezoneName;
    private String timezoneIso;
    /**
     * Boxed Integer; null means no offset was sent.
     */
    private Integer timezoneOffset;
    /**
     * Read through isFromPromoteModal; false when absent.
     */
    private boolean isFromPromoteModal;


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public Site getSite() {
        return site;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getImgTHUMB720BY480URL() {
        return imgTHUMB720BY480URL;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public boolean isMultiDay() {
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

    public boolean isFromPromoteModal() {
        return isFromPromoteModal;
    }
}
