/*
 * A mutable author record: every field has a setter, so the app can build or patch one as well as
 * read it from feed data.
 */
package com.oblalin.aurora.Model.feed;

/**
 * The person who wrote a feed post, reply or shared content.
 */
public class AuthoredBy {

    private String id;
    private String userId;
    private String name;
    private String img;
    private String url;
    private String type;
    /**
     * Boxed Integer, so it stays null until set or received; the setter takes an int, which is
     * boxed on assignment, and no getter in this class reads it back.
     */
    private Integer isPrivateSite;


    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsPrivateSite(int isPrivateSite) {
        this.isPrivateSite = isPrivateSite;
    }
}
