package com.oblalin.aurora.BackendOperations.database_room.Tables;

import java.util.Date;

/**
 * A stored search: a term the user searched for (type "nothing"), or a result the user opened
 * (type people, site, Page, Event, Album, BlogPost) with the ids needed to open it again.
 * name_type (name followed by type) is the key, so the same entry is stored once. recent_orlocal
 * marks entries the search screen offers while typing, as against those read back from storage.
 */
public class Recent_search {
    private String name_type;
    private String name;
    private String type;
    private Date date;
    private boolean recent_orlocal;
    private String img;
    private String peopleId;
    private String siteId;
    private String contentId;
    private String startsAt;
    private String access;

    public String getName_type() {
        return name_type;
    }

    public void setName_type(String name_type) {
        this.name_type = name_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isRecent_orlocal() {
        return recent_orlocal;
    }

    public void setRecent_orlocal(boolean recent_orlocal) {
        this.recent_orlocal = recent_orlocal;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }
}
