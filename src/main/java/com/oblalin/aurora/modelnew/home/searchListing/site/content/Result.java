package com.oblalin.aurora.modelnew.home.searchListing.site.content;

import com.oblalin.aurora.modelnew.home.contentListing.Latest;

import java.util.List;

/** The content of one search page; nextPageToken is 0 on the last page. */
public class Result {

    private List<Latest> listOfItems;
    private int nextPageToken;

    public List<Latest> getListOfItems() {
        return listOfItems;
    }

    public int getNextPageToken() {
        return nextPageToken;
    }
}
