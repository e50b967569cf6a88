package com.oblalin.aurora.Model.feed;

/**
 * One of the latest replies shown under a feed post.
 */
public class ListOfRecentComment {

    private String id;
    private AuthoredBy authoredBy;
    private String body;
    private String createdAt;


    public String getId() {
        return id;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
