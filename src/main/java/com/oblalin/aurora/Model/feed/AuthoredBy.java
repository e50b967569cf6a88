package com.oblalin.aurora.Model.feed;

/**
 * The person who wrote a feed post, reply or shared content.
 */
public class AuthoredBy {

    private String id;
    private String userId;
    private String name;
    private String img;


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
}
