/*
 * A plain holder for one listing item; the dashboard adapter shows its title and passes the whole
 * object to the detail screen. Most fields have only getters. Of the fields declared above the
 * favourites section, only hasSeen, hasRead and standardizedEvent have setters, so the seen/read
 * state and the worked-out event dates are the only values screens can change on an item they
 * hold.
 */
package com.oblalin.aurora.modelnew.home.contentListing;

import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;

/**
 * One content item of a listing (page, blog post, event, album), with the reader's seen/read
 * state. Events carry their dates and time zone; standardizedEvent is worked out on the device.
 */
public class Latest {

    private String contentId;
    private String title;
    private String type;
    private String excerpt;
    private String authorName;
    private String publishAt;
    private String modifiedAt;
    private String imgUrl;
    private boolean hasSeen;
    private boolean hasRead;
    private boolean isMustRead;
    /**
     * Start and end are kept as raw strings and are not parsed here.
     */
    private String startsAt;
    private String endsAt;
    private boolean isAllDay;
    private boolean isMultiDay;
    private String timezoneIso;
    private String timezoneName;
    /**
     * The offset is an Integer, so a missing offset stays null rather than reading as 0.
     */
    private Integer timezoneOffset;
    /**
     * This stays null until setStandardizedEvent is called.
     */
    private EventDetailDateModel standardizedEvent;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean getHasSeen() {
        return hasSeen;
    }

    /**
     * These setters change the shared object, and the same instance may sit in the dashboard
     * adapter's rows, so a change shows there on the next bind.
     */
    public void setHasSeen(boolean hasSeen) {
        this.hasSeen = hasSeen;
    }

    public boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * Boolean getters follow two styles, getIsMustRead here and isFavorited below, and callers
     * must use each name as it stands.
     */
    public boolean getIsMustRead() {
        return isMustRead;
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

    public String getTimezoneIso() {
        return timezoneIso;
    }

    public String getTimezoneName() {
        return timezoneName;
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

    // ---- Favourites

    private boolean isFavorited;
    /**
     * imgLandscapeUrl and imgLandscapeFile are separate fields with getters only, and nothing here
     * derives one from the other.
     */
    private String imgLandscapeUrl;

    public boolean isFavorited() {
        return isFavorited;
    }

    public String getImgLandscapeUrl() {
        return imgLandscapeUrl;
    }

    /**
     * The nested ContentDetail type is named in full because it is not imported.
     */
    private com.oblalin.aurora.Model.ContentDetails.ContentDetail.ImgLandscapeFile imgLandscapeFile;

    public com.oblalin.aurora.Model.ContentDetails.ContentDetail.ImgLandscapeFile getImgLandscapeFile() {
        return imgLandscapeFile;
    }
}
