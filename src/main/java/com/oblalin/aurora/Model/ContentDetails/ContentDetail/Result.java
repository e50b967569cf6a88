/*
 * Holds one content item parsed from JSON with Gson: each field takes the value of the JSON key
 * named in its @SerializedName, and the nested site, category, author, image, list, must-read and
 * RSVP types are filled the same way from nested objects and arrays. Any key missing from the JSON
 * leaves its field at its default: null for objects, strings, lists and the Long fields, false or
 * 0 for the primitive booleans and ints. The accessors only read or replace fields and derive
 * nothing; one transient field is filled on the device after parsing.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page, blog post, album or event with its site, author, files, media, must-read and RSVP parts. */
public class Result {

    /**
     * id and contentId come from two separate JSON keys and are kept as they are; nothing here
     * relates one to the other.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("contentId")
    @Expose
    private String contentId;

    /**
     * type stays a raw string, not an enum, so any value the server sends, including an unknown
     * one, is kept unchanged.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("site")
    @Expose
    private Site site;

    /**
     * Category and the other unqualified model types here resolve to classes of this same package,
     * since none is imported; the site Category in the SiteAbout package is a different class.
     */
    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("authoredBy")
    @Expose
    private AuthoredBy authoredBy;

    @SerializedName("imgLandscapeFile")
    @Expose
    private ImgLandscapeFile imgLandscapeFile;

    /**
     * Lists are stored and returned by reference: the getters hand out the very list the parse
     * built and the setters keep the caller's list, so editing a returned list changes this item.
     * An absent key leaves the list null, not empty.
     */
    @SerializedName("listOfTopics")
    @Expose
    private List<ListOfTopic> listOfTopics;

    @SerializedName("listOfFiles")
    @Expose
    private List<ListOfFile> listOfFiles;

    @SerializedName("listOfMedia")
    @Expose
    private List<AlbumMedia> listOfMedia;

    @SerializedName("listOfInlineVideos")
    @Expose
    private List<ListOfInlineVideo> listOfInlineVideos;

    @SerializedName("listOfOrganizers")
    @Expose
    private List<ListOfOrganizer> listOfOrganizers;

    @SerializedName("publishAt")
    @Expose
    private String publishAt;

    @SerializedName("modifiedAt")
    @Expose
    private String modifiedAt;

    /**
     * lastModifiedDateTimeStamp is the only timestamp held as a number; as a boxed Long it is null
     * when the key is missing, so unboxing it to long without a check throws NullPointerException.
     */
    @SerializedName("lastModifiedDateTimeStamp")
    @Expose
    private Long lastModifiedDateTimeStamp;

    /**
     * Primitive flags and counts cannot be null: a missing key leaves isLiked, isFavorited,
     * hasRead and the other booleans false and likeCount or postCount 0, the same as an explicit
     * false or 0.
     */
    @SerializedName("isLiked")
    @Expose
    private boolean isLiked;

    @SerializedName("likeCount")
    @Expose
    private int likeCount;

    @SerializedName("isFavorited")
    @Expose
    private boolean isFavorited;

    @SerializedName("feedEnabled")
    @Expose
    private boolean feedEnabled;

    @SerializedName("postCount")
    @Expose
    private int postCount;

    /**
     * isMustRead and mustReadDetails come from separate keys and are set independently; the class
     * does not tie one to the other, so mustReadDetails can be null whatever the flag holds.
     */
    @SerializedName("isMustRead")
    @Expose
    private boolean isMustRead;

    @SerializedName("mustReadDetails")
    @Expose
    private MustReadDetails mustReadDetails;

    @SerializedName("hasRead")
    @Expose
    private boolean hasRead;

    @SerializedName("readAt")
    @Expose
    private String readAt;

    @SerializedName("timezoneIso")
    @Expose
    private String timezoneIso;

    @SerializedName("timezoneName")
    @Expose
    private String timezoneName;

    /**
     * timezoneOffset is also a boxed Long, so it is null when the key is absent and must be
     * checked before unboxing.
     */
    @SerializedName("timezoneOffset")
    @Expose
    private Long timezoneOffset;

    @SerializedName("startsAt")
    @Expose
    private String startsAt;

    @SerializedName("endsAt")
    @Expose
    private String endsAt;

    @SerializedName("allDay")
    @Expose
    private boolean allDay;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * directions is a list of strings, so the JSON value has to be an array; Gson rejects a single
     * plain string here with a parse error.
     */
    @SerializedName("directions")
    @Expose
    private List<String> directions;

    @SerializedName("mapUrl")
    @Expose
    private String mapUrl;

    /**
     * hasRsvp and rsvp are likewise read from separate keys, so rsvp needs its own null check
     * rather than relying on hasRsvp.
     */
    @SerializedName("hasRsvp")
    @Expose
    private boolean hasRsvp;

    @SerializedName("rsvp")
    @Expose
    private Rsvp rsvp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public void setAuthoredBy(AuthoredBy authoredBy) {
        this.authoredBy = authoredBy;
    }

    public ImgLandscapeFile getImgLandscapeFile() {
        return imgLandscapeFile;
    }

    public void setImgLandscapeFile(ImgLandscapeFile imgLandscapeFile) {
        this.imgLandscapeFile = imgLandscapeFile;
    }

    public List<ListOfTopic> getListOfTopics() {
        return listOfTopics;
    }

    public void setListOfTopics(List<ListOfTopic> listOfTopics) {
        this.listOfTopics = listOfTopics;
    }

    public List<ListOfFile> getListOfFiles() {
        return listOfFiles;
    }

    public void setListOfFiles(List<ListOfFile> listOfFiles) {
        this.listOfFiles = listOfFiles;
    }

    public List<AlbumMedia> getListOfMedia() {
        return listOfMedia;
    }

    public void setListOfMedia(List<AlbumMedia> listOfMedia) {
        this.listOfMedia = listOfMedia;
    }

    public List<ListOfInlineVideo> getListOfInlineVideos() {
        return listOfInlineVideos;
    }

    public void setListOfInlineVideos(List<ListOfInlineVideo> listOfInlineVideos) {
        this.listOfInlineVideos = listOfInlineVideos;
    }

    public List<ListOfOrganizer> getListOfOrganizers() {
        return listOfOrganizers;
    }

    public void setListOfOrganizers(List<ListOfOrganizer> listOfOrganizers) {
        this.listOfOrganizers = listOfOrganizers;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public Long getLastModifiedDateTimeStamp() {
        return lastModifiedDateTimeStamp;
    }

    public void setLastModifiedDateTimeStamp(Long lastModifiedDateTimeStamp) {
        this.lastModifiedDateTimeStamp = lastModifiedDateTimeStamp;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    /**
     * setIsLiked only changes this local object; nothing here sends the change anywhere.
     */
    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Changing isLiked does not adjust likeCount, so a like made on the device needs both setters,
     * e.g. liking an item at 4 likes means setIsLiked(true) and setLikeCount(5).
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public boolean getFeedEnabled() {
        return feedEnabled;
    }

    public void setFeedEnabled(boolean feedEnabled) {
        this.feedEnabled = feedEnabled;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public boolean getIsMustRead() {
        return isMustRead;
    }

    public void setIsMustRead(boolean isMustRead) {
        this.isMustRead = isMustRead;
    }

    public MustReadDetails getMustReadDetails() {
        return mustReadDetails;
    }

    public void setMustReadDetails(MustReadDetails mustReadDetails) {
        this.mustReadDetails = mustReadDetails;
    }

    public boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getReadAt() {
        return readAt;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public String getTimezoneIso() {
        return timezoneIso;
    }

    public void setTimezoneIso(String timezoneIso) {
        this.timezoneIso = timezoneIso;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public Long getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(Long timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<String> getDirections() {
        return directions;
    }

    public void setDirections(List<String> directions) {
        this.directions = directions;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public boolean getHasRsvp() {
        return hasRsvp;
    }

    public void setHasRsvp(boolean hasRsvp) {
        this.hasRsvp = hasRsvp;
    }

    public Rsvp getRsvp() {
        return rsvp;
    }

    public void setRsvp(Rsvp rsvp) {
        this.rsvp = rsvp;
    }

    /** Worked out on the device from the event's dates (PageViewModel). */
    private transient com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel eventDetailDateModel;

    /**
     * Returns null until setEventDetailDateModel has been called, because the field is transient
     * and Gson neither fills it on parse nor writes it when serializing.
     */
    public com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel getEventDetailDateModel() {
        return eventDetailDateModel;
    }

    public void setEventDetailDateModel(com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel eventDetailDateModel) {
        this.eventDetailDateModel = eventDetailDateModel;
    }
}
