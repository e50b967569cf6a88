package com.oblalin.aurora.modelnew.home.siteListing;

import java.util.List;

/** A page of site categories; nextPageToken is empty or absent on the last page. */
public class Result {

    private List<Category> category;
    private String nextPageToken;

    public List<Category> getCategory() {
        return category;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
