/*
 * Describes the content item a post sits under, with read-only fields except two that the app
 * fills after parsing: the author list and the standardized event date. The event timing fields
 * repeat the ones on Campaign and Link.
 */
package com.oblalin.aurora.Model.feed.getFeedData;

import com.oblalin.aurora.Model.Activity.Site;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;
import java.util.List;

/**
 * The content a post was made on (its comments). listOfAutherCommented is filled in by the app: the distinct authors of the posts grouped under it.
 */
public class PostedOn {

    private String id;
    private String type;
    private String title;
    private String url;
    private String description;
    private AuthoredBy authoredBy;
    private Site site;
    private String createdAt;
    private String imgUrl;
    /**
     * Thumbnail URL at 720x480, as on Link; imgUrl is a separate image URL.
     */
    private String imgTHUMB720BY480URL;
    /**
     * Plain int, so it reads 0 when the count is absent.
     */
    private int postCount;
    /**
     * Not transient, so a value could also come in the data; setListOfAutherCommented replaces the
     * whole list.
     */
    private List<AuthoredBy> listOfAutherCommented;
    private String startsAt;
    private String endsAt;
    private boolean isAllDay;
    /**
     * isAllDay and isMultiDay read false when absent.
     */
    private boolean isMultiDay;
    private String timezoneName;
    private String timezoneIso;
    /**
     * Boxed Integer; null means no offset was sent.
     */
    private Integer timezoneOffset;
    /**
     * Null until setEventStandardDate is called, unless the data carries it; its name differs from
     * standardizedEvent on ListOfItem and Campaign.
     */
    private EventDetailDateModel eventStandardDate;


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgTHUMB720BY480URL() {
        return imgTHUMB720BY480URL;
    }

    public int getPostCount() {
        return postCount;
    }

    public List<AuthoredBy> getListOfAutherCommented() {
        return listOfAutherCommented;
    }

    public void setListOfAutherCommented(List<AuthoredBy> listOfAutherCommented) {
        this.listOfAutherCommented = listOfAutherCommented;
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

    public EventDetailDateModel getEventStandardDate() {
        return eventStandardDate;
    }

    public void setEventStandardDate(EventDetailDateModel eventStandardDate) {
        this.eventStandardDate = eventStandardDate;
    }
}
